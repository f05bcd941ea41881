/*
 * Sends custom messages to one user or to a whole room, and passes received custom messages on to
 * registered listeners. Each send runs only after initialization, launches a coroutine that
 * reports to the caller's callback, and picks a MessageRepository bound to either the service's
 * own authorization or a given cross-app authorization. Receiving begins only when
 * onInitializeComplete reports success: a collector reads the room events flow, keeps
 * CustomMessageEvent instances, turns each into an NECustomMessage by command type and notifies
 * the listeners held in the shared registry.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.google.gson.Gson
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.service.NECrossAppAuthorization
import com.netease.yunxin.kit.roomkit.api.service.NECustomMessage
import com.netease.yunxin.kit.roomkit.api.service.NEMessageChannelListener
import com.netease.yunxin.kit.roomkit.api.service.NEMessageChannelService
import com.netease.yunxin.kit.roomkit.impl.model.CustomMessageEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomEventDeserializer
import com.netease.yunxin.kit.roomkit.impl.repository.MessageRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.roomkit.impl.repository.RoomEventsRepository
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import kotlinx.coroutines.launch

internal class MessageChannelServiceImpl(private val authorizationProvider: AuthorizationProvider) :
    CoroutineRunner(), InitializeAwareService, NEMessageChannelService {

  companion object {
    const val TAG = "MessageChannelService"
  }

  /**
   * Shared by add/remove calls and by the event collector, which notifies every listener held
   * here.
   */
  private val messageListenerRegistry = ListenerRegistry<NEMessageChannelListener>()
  /**
   * Lazy, so the events repository is looked up only once listening starts.
   */
  private val roomEventsRepository by lazy {
    RepositoryCenter.ofRepo(RoomEventsRepository::class.java)
  }
  private val gson = Gson()

  /**
   * With a null authorization the repository uses the service's own provider; otherwise it is
   * bound to a provider wrapping the given cross-app authorization.
   */
  private fun getMessageRepository(
      authorization: NECrossAppAuthorization?
  ): MessageRepository {
    return RepositoryCenter.ofRepo(
        MessageRepository::class.java,
        if (authorization == null) authorizationProvider
        else CrossAppAuthorizationProvider(authorization),
    )
  }

  override fun addMessageChannelListener(listener: NEMessageChannelListener) {
    messageListenerRegistry.addListener(listener)
  }

  /**
   * Only a successful initialization starts the collector; after a failure no incoming messages
   * reach listeners.
   */
  override fun onInitializeComplete(success: Boolean) {
    if (success) {
      startListeningMessageEvents()
    }
  }

  override fun removeMessageChannelListener(listener: NEMessageChannelListener) {
    messageListenerRegistry.removeListener(listener)
  }

  override fun sendCustomMessage(
      roomUuid: String,
      userUuid: String,
      commandId: Int,
      data: String,
      callback: NECallback<in Unit>
  ) {
    // Passing null authorization makes this overload send with the service's own provider.
    sendCustomMessage(roomUuid, userUuid, commandId, data, null, callback)
  }

  override fun sendCustomMessage(
      roomUuid: String,
      userUuid: String,
      commandId: Int,
      data: String,
      authorization: NECrossAppAuthorization?,
      callback: NECallback<in Unit>
  ) {
    // When the service is not initialized the callback receives the failure and no coroutine is
    // launched.
    performActionIfInitializedOrFail(callback) {
      launch(callback) {
        getMessageRepository(authorization).sendMessage(roomUuid, userUuid, commandId, data)
      }
    }
  }

  override fun sendCustomMessageToRoom(
      roomUuid: String,
      commandId: Int,
      data: String,
      callback: NECallback<in Unit>
  ) {
    sendCustomMessageToRoom(roomUuid, commandId, data, null, callback)
  }

  override fun sendCustomMessageToRoom(
      roomUuid: String,
      commandId: Int,
      data: String,
      authorization: NECrossAppAuthorization?,
      callback: NECallback<in Unit>
  ) {
    performActionIfInitializedOrFail(callback) {
      launch(callback) {
        getMessageRepository(authorization).sendMessageToRoom(roomUuid, commandId, data)
      }
    }
  }

  private fun startListeningMessageEvents() {
    // Events are collected in globalScope and handled one at a time in arrival order.
    globalScope.launch { roomEventsRepository.roomEvents.collect(::handleMessageEvents) }
  }

  private fun handleMessageEvents(event: RoomEvent) {
    if (event is CustomMessageEvent) {
      RoomLog.i(TAG, "receive custom passThrough message: $event")
      // The command decides how the payload is read; a command outside all three branches yields
      // null.
      val message = when (event.cmd) {
        RoomEventDeserializer.TYPE_CUSTOM_PASS_THROUGH_MESSAGE -> {
          var from: String? = null
          // Starts as the raw payload, so a payload that is not a map is forwarded as its
          // toString().
          var data: Any = event.data
          // For a map payload, message.body replaces the data and operatorMember.userUuid becomes
          // the sender, each only when present with the expected shape.
          if (event.data is Map<*, *>) {
            val message = event.data["message"]
            if (message is Map<*, *>) {
              data = message["body"] as String
            }
            val operator = event.data["operatorMember"]
            if (operator is Map<*, *>) {
              val userUuid = operator["userUuid"]
              if (userUuid is String) {
                from = userUuid
              }
            }
          }
          NECustomMessage(
              roomUuid = event.roomUuid,
              senderUuid = from,
              commandId = event.cmd,
              data = data.toJsonString()
          )
        }
        RoomEventDeserializer.TYPE_CUSTOM_PASS_THROUGH_MESSAGE_v2 -> {
          // Command 98 carries no sender, so senderUuid is left at its default.
          NECustomMessage(
              roomUuid = event.roomUuid, commandId = event.cmd, data = event.data.toJsonString())
        }
        in RoomEventDeserializer.MESSAGE_CHANNEL_CUSTOM_MESSAGE_EVENT_TYPE_RANGE -> {
          // Commands in this range expect a map whose operatorMember map holds userUuid and whose
          // message entry is already a string.
          val map = event.data as Map<*, *>
          NECustomMessage(
              roomUuid = event.roomUuid,
              senderUuid = (map["operatorMember"] as Map<*, *>)["userUuid"] as String?,
              commandId = event.cmd,
              data = map["message"] as String)
        }
        else -> {
          null
        }
      }
      // Events with unmatched commands are dropped without notifying anyone.
      if (message == null) return
      messageListenerRegistry.notifyListeners { it.onReceiveCustomMessage(message) }
    }
  }

  // Maps are serialized as JSON, anything else falls back to toString()
  private fun Any.toJsonString(): String {
    return if (this is Map<*, *>) gson.toJson(this) else toString()
  }
}
