/*
 * Turns each member property change event into a listener callback and queues it on the room
 * context through notifyListenersDelay. A when on the event type builds one lambda per case. Side
 * effects on the context, such as resyncing local RTC state, recomputing permissions or updating
 * the tracked screen-share user, sit inside that lambda, so they run when the queued notification
 * runs, not when the event arrives. Event types with no case are logged but produce no
 * notification.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.AudioStateChange
import com.netease.yunxin.kit.roomkit.impl.model.ChatroomInOutStateChange
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChange
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoleChange
import com.netease.yunxin.kit.roomkit.impl.model.RtcInOutStateChange
import com.netease.yunxin.kit.roomkit.impl.model.ScreenShareStateChange
import com.netease.yunxin.kit.roomkit.impl.model.UserNameChange
import com.netease.yunxin.kit.roomkit.impl.model.VideoStateChange
import com.netease.yunxin.kit.roomkit.impl.model.WhiteboardShareStateChange
import com.netease.yunxin.kit.roomkit.impl.utils.PropertyChangeListener
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class RoomContextImplMemberPropertyChangeListener(val impl: RoomContextImpl) :
    PropertyChangeListener<MemberPropertyChangeEvent> {

  override fun onPropertyChanged(evt: MemberPropertyChangeEvent) {
    RoomLog.i("RoomContext", "member property change: $evt")
    val notification: (listener: NERoomListener) -> Unit =
        when (evt) {
          is UserNameChange -> UserNameChangeNotification(evt)
          is RoleChange -> { listener ->
            impl.handleLocalMemberPermissions(evt.source)
            listener.onMemberRoleChanged(evt.source, evt.oldValue, evt.newValue)
          }
          is AudioStateChange -> { listener ->
            if (evt.source.userUuid == impl.localUserUuid &&
                evt.operator != impl.localUserUuid
            ) {
              impl.rtcController.syncLocalAudioMuteState()
            }
            listener.onMemberAudioMuteChanged(
              evt.source,
              evt.isMute,
              impl.roomData.uid2members[evt.operator]
            )
          }
          is ChatroomInOutStateChange -> { listener ->
            if (evt.isJoined) {
              // Chatroom and RTC join or leave events are reported as one-member lists.
              listener.onMemberJoinChatroom(listOf(evt.source))
            } else {
              listener.onMemberLeaveChatroom(listOf(evt.source))
            }
          }
          is RtcInOutStateChange -> { listener ->
            if (evt.isJoined) {
              listener.onMemberJoinRtcChannel(listOf(evt.source))
            } else {
              listener.onMemberLeaveRtcChannel(listOf(evt.source))
            }
          }
          is ScreenShareStateChange -> { listener ->
            if (evt.source.userUuid ==  impl.localMember.uuid) {
              impl.rtcController.syncLocalScreenShareState()
            }
            // Starting a share always takes over. Stopping clears the tracked sharer only if it is
            // that member, so if B stops while A is tracked, A stays.
            impl.screenShareUserUuid = if (evt.isSharing) {
              evt.source.userUuid
            } else if (impl.screenShareUserUuid == evt.source.userUuid) {
              null
            } else {
              impl.screenShareUserUuid
            }
            listener.onMemberScreenShareStateChanged(
              evt.source,
              evt.isSharing,
              impl.roomData.uid2members[evt.operator]
            )
          }
          is WhiteboardShareStateChange -> { listener ->
            listener.onMemberWhiteboardStateChanged(
              evt.source,
              evt.isSharing,
              impl.roomData.uid2members[evt.operator]
            )
          }
          is VideoStateChange -> { listener ->
            if (evt.source.userUuid == impl.localUserUuid
              && evt.operator != impl.localUserUuid
            ) {
              impl.rtcController.syncLocalVideoMuteState()
            }
            listener.onMemberVideoMuteChanged(
              evt.source,
              evt.isMute,
              impl.roomData.uid2members[evt.operator]
            )
          }
          is MemberPropertyChange -> { listener ->
            if (evt.detail.added.isNotEmpty() || evt.detail.updated.isNotEmpty()) {
              listener.onMemberPropertiesChanged(
                evt.source,
                buildMap {
                      evt.detail.added.forEach {
                          put(it.value.name, it.value.value)
                      }
                      evt.detail.updated.forEach {
                        put(it.value.name, it.value.value)
                      }
                    }
              )
            }
            // Removed properties use a separate callback, so one event can trigger both calls, and
            // an empty detail triggers neither.
            if (evt.detail.removed.isNotEmpty()) {
              listener.onMemberPropertiesDeleted(
                evt.source,
                buildMap {
                      evt.detail.removed.forEach {
                          put(it.value.name, it.value.value)
                      }
                    }
              )
            }
          }
          else -> {
            // This return leaves onPropertyChanged, so unmatched event types are never queued.
            return
          }
        }

    impl.notifyListenersDelay(notification)
  }
}
