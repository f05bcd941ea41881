/*
 * Holds one room's mutable state: name, remaining time, live info, whiteboard sharer, lock flag
 * and custom properties, plus member lookup maps keyed by user uuid and by RTC id. Assigning an
 * observed field publishes a RoomInfoChangeEvent through the inherited registry. Batched updates
 * go through editor(), whose commit writes the staged values back onto this object.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.common.utils.removeWhen
import com.netease.yunxin.kit.roomkit.impl.live.RoomLiveInfo
import com.netease.yunxin.kit.roomkit.impl.utils.ObservableState
import com.netease.yunxin.kit.roomkit.impl.utils.PropertyChangeRegistry
import kotlin.properties.Delegates

/* 房间信息 */
internal class RoomData(
  val roomUuid: String,
  roomName: String,
  val password: String?,
  rtcCid: String?,
  remainingSeconds: Long,
  val eventBuffMillis: Long,
  roomProperties: RoomProperties
) : PropertyChangeRegistry<RoomInfoChangeEvent>(), RoomStatesHolder {

  /* 录制ID */
  val recordId: String? = roomProperties.record?.recordId
  val rtcCid: String? = rtcCid

  /* 房间名称 */
  var roomName: String by ObservableState(roomName) { old, new ->
    notifyPropertyChanged(RoomNameChange(this, old, new))
  }

  var remainingSeconds: Long by ObservableState(remainingSeconds) { old, new ->
    notifyPropertyChanged(RoomRemainingSecondsRenew(this, old, new))
  }

  var sip: SipCidProperty? = roomProperties.sip

  /* 房间类型信息 */
  val roomProfile: RoomProfileProperty? = roomProperties.roomProfile

  /**
   * Has no initial value; reading it before the first assignment throws IllegalStateException.
   */
  var localMember: LocalRoomMemberImpl by Delegates.notNull()

  val uid2members = HashMap<String, RoomMemberImpl>()

  /**
   * Keyed by the RTC id in decimal string form, so getMember(12345L) looks up "12345".
   */
  val rtcId2members = HashMap<String, RoomMemberImpl>()

  val pendingJoinedRtcIds = HashSet<String>()

  private var whiteboardSharingMember by ObservableState<RoomMemberImpl?>(null) { old, new ->
    notifyPropertyChanged(RoomWhiteboardStateChange(this, old, new))
  }

  override var liveState: RoomLiveInfo? by ObservableState(roomProperties.live) { old, new ->
    notifyPropertyChanged(RoomLiveStateChange(this, old, new))
  }

  /**
   * The callback refreshes derived state first, so the lock flag follows property edits even when
   * every changed key is internal.
   */
  override val propertyHolder =
    PropertyHolder(roomProperties.extraProperties) { propertyOld, propertyNew, change ->
      updateStates()
      change.apply {
        // Internal keys are filtered out before the event is built, and hasChange is checked
        // afterwards, so an edit touching only internal keys raises no RoomPropertyChange.
        added.removeWhen { e -> PropertyKeys.internalUseKeys.contains(e.key) }
        removed.removeWhen { e -> PropertyKeys.internalUseKeys.contains(e.key) }
        updated.removeWhen { e -> PropertyKeys.internalUseKeys.contains(e.key) }
        if (hasChange) {
          notifyPropertyChanged(RoomPropertyChange(this@RoomData, propertyOld, propertyNew, this))
        }
      }
    }

  var isLocked by
    ObservableState(computeLockState()) { old, new ->
      notifyPropertyChanged(RoomLockStateChange(this, old, new))
    }

  var whiteboardSharingUuid: String? = null

  private var _whiteboardStateOperator: String? = null

  // Reading the operator consumes it
  var whiteboardStateOperator: String?
    get() {
      // apply returns the value held before the reset, so the caller receives the pending operator
      // while the field is cleared.
      return _whiteboardStateOperator.apply {
        _whiteboardStateOperator = null
      }
    }
    set(value) {
      _whiteboardStateOperator = value
    }

  init {
    // Re-derives the lock flag once every delegate has been set up.
    updateStates()
  }

  private fun computeLockState(): Boolean {
    // A missing lock entry yields null, which never equals the compared string, so the room then
    // reads as unlocked.
    return propertyHolder.value["lock"]?.value == ""
  }

  private fun updateStates() {
    isLocked = computeLockState()
  }

  override fun updateWhiteboardSharingInfo(
    whiteboardSharingUuid: String?,
    whiteboardStateOperator: String?
  ) {
    this.whiteboardSharingUuid = whiteboardSharingUuid
    this.whiteboardStateOperator = whiteboardStateOperator
  }

  override fun updateWhiteboardSharingMember() {
    // Resolves the uuid stored by updateWhiteboardSharingInfo, so it must run after that call; an
    // unknown uuid leaves no sharer.
    this.whiteboardSharingMember = uid2members[whiteboardSharingUuid]
  }

  fun editor(): RoomDataEditor {
    return RoomDataEditor(this)
  }

  fun getMember(rtcId: Long): RoomMemberImpl? {
    return rtcId2members[rtcId.toString()]
  }

  fun hasMember(rtcId: Long): Boolean {
    return rtcId2members.containsKey(rtcId.toString())
  }

  fun hasMember(uuid: String): Boolean {
    return uid2members.containsKey(uuid)
  }

  fun getMember(uuid: String): RoomMemberImpl? {
    return uid2members[uuid]
  }
}
