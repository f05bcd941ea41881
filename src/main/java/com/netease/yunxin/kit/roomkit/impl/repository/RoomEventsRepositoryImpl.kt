/*
 * Merges room events from two IM sources, pass-through data and chatroom custom messages, into one
 * hot flow exposed as roomEvents. Both callbacks feed the same callbackFlow channel. The flow is
 * built once per repository and shared in a global scope, so all collectors see one stream and the
 * IM callbacks stay registered only while someone collects.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomCustomMessage
import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomMessage
import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomMessageListener
import com.netease.yunxin.kit.roomkit.impl.im.IMRepository
import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomEventFactory
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.shareIn

internal class RoomEventsRepositoryImpl(private val imRepository: IMRepository) :
  RoomEventsRepository {

  companion object {
    private const val TAG = "RoomEventsRepository"
  }

  /**
   * Created on first access and then reused. WhileSubscribed starts the upstream for the first
   * collector and cancels it, running awaitClose, after the last one leaves. Replay is zero, so
   * events sent before a collector subscribes never reach it. DROP_OLDEST discards the oldest
   * pending event when collectors fall behind, instead of blocking the IM callbacks.
   */
  private val roomEventFlow: Flow<RoomEvent> by lazy {
    callbackFlow {
        /** 通过透传通道接收房间事件 */
          imRepository.observePassThroughData { data ->
              RoomEventFactory.parseEvent(data)?.let {
                  RoomLog.i(TAG, "receive passthrough channel room event: ${it.javaClass.simpleName}")
                  // trySend never suspends inside the callback, so a failed send is only logged
                  // and that event is lost.
                  trySend(it).apply {
                      if (isFailure) {
                          RoomLog.i(TAG, "send passthrough channel room event fail: ${exceptionOrNull()?.message}")
                      }
                  }
              }
          }

        /** 通过聊天室通道接收房间事件 */
        val listener =
          object : IMChatroomMessageListener {
              override fun onReceiveIMChatroomMessage(
                  roomId: String,
                  messages: List<IMChatroomMessage>
              ) {
                // Only custom messages are considered, and attachments that parse to null are
                // skipped. A batch of three messages may therefore yield zero to three events.
                messages
                  .filterIsInstance<IMChatroomCustomMessage>()
                  .mapNotNull { message ->
                    RoomEventFactory.parseEventFromChatroomChannel(
                      message.attachStr
                    )
                  }
                  .forEach {
                    RoomLog.i(
                      TAG,
                      "receive chatroom channel room event: ${it.javaClass.simpleName}"
                    )
                    trySend(it).apply {
                      if (isFailure) {
                        RoomLog.i(
                          TAG,
                          "send chatroom channel room event fail: ${exceptionOrNull()?.message}"
                        )
                      }
                    }
                  }
              }

            // Attachment progress carries no room events and is ignored.
            override fun onIMMessageAttachmentProgress(messageUuid: String, total: Long, progress: Long) {
            }
          }
        imRepository.addChatroomMessageListener(listener)

        // Runs once collection is cancelled and detaches both sources, so neither keeps sending
        // into the closed channel.
        awaitClose {
          RoomLog.i(TAG, "stop observe pass through data")
          imRepository.observePassThroughData(null)
          imRepository.removeChatroomMessageListener(listener)
        }
      }
      .buffer(onBufferOverflow = BufferOverflow.DROP_OLDEST)
      .shareIn(CoroutineRunner.globalScope, started = SharingStarted.WhileSubscribed())
  }

  override val roomEvents: Flow<RoomEvent>
    get() = roomEventFlow
}
