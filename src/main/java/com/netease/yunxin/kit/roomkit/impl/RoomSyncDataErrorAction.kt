/*
 * Ends the room through the context's shutdown with reason SYNC_DATA_ERROR each time it is
 * invoked.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomEndReason

internal class RoomSyncDataErrorAction(private val roomContext: RoomContextImpl) : () -> Unit {

  override fun invoke() {
    roomContext.shutdown(NERoomEndReason.SYNC_DATA_ERROR)
  }
}
