/*
 * Declares sending a chat message to one member or broadcasting it to the whole room. Both are
 * suspend calls, and serviceType binds the repository to RetrofitMessageService.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.model.NEResult

internal interface MessageRepository : RetrofitRepository<RetrofitMessageService> {

  /** 发送聊天室消息 */
  suspend fun sendMessage(
      roomUuid: String,
      userUuid: String,
      type: Int,
      payload: String
  ): NEResult<Unit>

  /** 发送聊天室广播 */
  suspend fun sendMessageToRoom(
      roomUuid: String,
      type: Int,
      payload: String
  ): NEResult<Unit>

  override val serviceType: Class<RetrofitMessageService>
    get() =
      RetrofitMessageService::class.java
}
