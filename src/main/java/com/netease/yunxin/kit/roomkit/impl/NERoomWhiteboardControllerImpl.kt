/*
 * Manages whiteboard sharing for one joined room. Support depends on the whiteboard channel name
 * in the join result, and the current sharer is read from the room data. Starting or stopping a
 * share only writes or deletes the wbSharingUuid room property through the repository; this class
 * never sets roomData.whiteboardSharingUuid itself. Canvas calls go to the shared
 * WhiteboardManager object, which setupWhiteboardCanvas initialises only while someone is sharing.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.text.TextUtils
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.common.utils.toLongOrNull
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.NERoomWhiteboardController
import com.netease.yunxin.kit.roomkit.api.model.NEWhiteboardServerConfig
import com.netease.yunxin.kit.roomkit.api.service.NEAuthService
import com.netease.yunxin.kit.roomkit.api.view.NEWhiteboardView
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.repository.RoomRepository
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.roomkit.impl.whiteboard.WhiteboardManager
import com.netease.yunxin.kit.roomkit.impl.whiteboard.config.NEWbPrivateConf
import com.netease.yunxin.kit.roomkit.impl.whiteboard.config.WhiteboardConfig
import com.netease.yunxin.kit.roomkit.impl.whiteboard.model.NEWbAuth

internal class NERoomWhiteboardControllerImpl(
  private val whiteboardKey: String,
  private val serverConfig: NEWhiteboardServerConfig?,
  joinResult: JoinRoomResult,
  private val roomData: RoomData,
  private val roomListenerRegistry: ListenerRegistry<NERoomListener>,
  private val retrofitRoomService: RoomRepository
) : CoroutineRunner(), NERoomWhiteboardController, IDestroyable {
  companion object {
    const val TAG = "NERoomWhiteboardControllerImpl"
  }

  private val roomId: String = joinResult.room.roomUuid
  /**
   * Empty when the room has no whiteboard properties. That makes isSupported false, so the canvas
   * and start calls return -1.
   */
  private val channelName: String = joinResult.room.properties.whiteboard?.channelName ?: ""
  private val wbAuth = joinResult.member.wbAuth

  /**
   * Needs both support and a sharer. A null or empty whiteboardSharingUuid in the room data means
   * nobody is sharing.
   */
  private fun isWhiteboardSharing(): Boolean {
    return isSupported && !TextUtils.isEmpty(getWhiteboardSharingUserUuid())
  }

  private fun stopWhiteboardShareInner(userUuid: String, callback: NECallback<Unit>) {
    // Each branch ends in an NEResult, which is the block's value handed to launch along with the
    // callback.
    launch(callback) {
      val whiteboardSharingUuid = this@NERoomWhiteboardControllerImpl.getWhiteboardSharingUserUuid()
      RoomLog.i(TAG, "stopMemberWhiteboardShare: user=$userUuid, sharing=$whiteboardSharingUuid")
      // Only the current sharer's share can be removed. For example, if B is sharing and
      // stopMemberWhiteboardShare(A) is called, nothing is deleted and -1 is returned. A null
      // sharer also counts as a mismatch.
      if (whiteboardSharingUuid != userUuid) {
        NEResult<Unit>(-1, msg = "User(${userUuid}) is not sharing whiteboard")
      } else {
        val result = retrofitRoomService.deleteRoomProperty(
          roomId,
          "wbSharingUuid"
        )
        RoomLog.i(TAG, "stopMemberWhiteboardShare: user=$userUuid, result=${result.toShortString()}")
        result
      }
    }
  }

  /**
   * 是否支持白板
   *
   * @return true：支持，false：不支持
   */
  override val isSupported: Boolean
    get() = channelName.isNotEmpty()

  override fun setupWhiteboardCanvas(view: NEWhiteboardView): Int {
    if (!isWhiteboardSharing()) {
      RoomLog.e(TAG, "Failed to set up whiteboard,whiteboard is not sharing")
      return -1
    }
    RoomLog.i(TAG, "setupWhiteboardCanvas,view:$view")
    // A whiteboard key on the member's own whiteboard auth takes priority over the key passed to
    // the constructor.
    val wbKey = wbAuth?.wbKey ?: whiteboardKey
    // The local RTC uid must parse to a Long. If it does not, setup returns -1 before the manager
    // is touched.
    val uid = roomData.localMember.rtcUid.toLongOrNull() ?: return -1
    // Without account info from the auth service, setup returns -1.
    val accountInfo =
      (NERoomKit.getInstance().getService(NEAuthService::class.java) as AuthServiceImpl).accountInfo
        ?: return -1
    val userId = accountInfo.userUuid
    val appKey = accountInfo.userToken
    val secretKey = wbAuth?.checksum.toString()
    val cur = wbAuth?.curTime.toString()
    val nonce = wbAuth?.nonce
    val auth = NEWbAuth(secretKey, cur, nonce)
    // Private server addresses are set only when a server config exists. Otherwise the whiteboard
    // config receives null.
    val nePrivateConfig = serverConfig?.let {
      NEWbPrivateConf().apply {
        roomServerAddr = serverConfig.roomServer
        sdkLogNosAddr = serverConfig.sdkLogNosServer
        dataReportAddr = serverConfig.dataReportServer
        directNosAddr = serverConfig.directNosServer
        mediaUploadAddr = serverConfig.mediaUploadServer
        docTransAddr = serverConfig.docTransServer
        fontDownloadUrl = serverConfig.fontDownloadServer
      }
    }
    // Binds the shared manager to this view and to the room listeners. A later destroy or
    // resetWhiteboardCanvas tears it down.
    WhiteboardManager.init(
      view = view,
      config = WhiteboardConfig(
        wbKey,
        uid,
        auth,
        userId,
        appKey,
        channelName,
        serverConfig?.webServer,
        nePrivateConfig
      ),
      roomListenerRegistry = roomListenerRegistry
    )
    return 0
  }

  override fun startWhiteboardShare(callback: NECallback<Unit>) {
    if (!isSupported) {
      RoomLog.e(TAG, "Failed to start whiteboard share, Not support")
      callback.onResult(-1, "Failed to start whiteboard share, Not support", Unit)
      return
    }
    launch(callback) {
      RoomLog.i(TAG, "startWhiteboardShare")
      val userUuid = roomData.localMember.userUuid
      // The local user's uuid is sent both as the property value and as the last argument.
      val result = retrofitRoomService.updateRoomProperty(
        roomId,
        "wbSharingUuid",
        mapOf("value" to userUuid),
        userUuid
      )
      RoomLog.i(TAG, "startWhiteboardShare: result=${result.toShortString()}")
      result
    }
  }

  /**
   * Follows the same path as stopping a member's share with the local user, so it returns -1
   * unless the local user is the sharer.
   */
  override fun stopWhiteboardShare(callback: NECallback<Unit>) {
    stopWhiteboardShareInner(roomData.localMember.userUuid, callback)
  }

  override fun stopMemberWhiteboardShare(userUuid: String, callback: NECallback<Unit>) {
    stopWhiteboardShareInner(userUuid, callback)
  }

  override fun getWhiteboardSharingUserUuid(): String? {
    return roomData.whiteboardSharingUuid
  }

  /**
   * Finishes whatever view the manager currently holds. resetWhiteboardCanvas instead finishes the
   * view passed to it.
   */
  override fun destroy() {
    WhiteboardManager.finish(WhiteboardManager.whiteboardView)
  }

  /**
   * 设置白板涂鸦使能
   *
   * @param enable 是否涂鸦
   * @return 0：成功，!=0：失败，详见 NEErrorCode
   */
  override fun setEnableDraw(enable: Boolean): Int {
    RoomLog.i(TAG, "setEnableDraw,enable:$enable")
    // These canvas setters check only isSupported, not whether a share is active. They return 0
    // once the call is forwarded.
    if (!isSupported) {
      return -1
    }
    WhiteboardManager.setEnableDraw(enable)
    return 0
  }

  override fun setCanvasBackgroundColor(color: String): Int {
    if (!isSupported) {
      return -1
    }
    RoomLog.i(TAG, "setCanvasBackgroundColor: color=$color")
    WhiteboardManager.setCanvasBackgroundColor(color)
    return 0
  }

  override fun lockCameraWithContent(width: Int, height: Int): Int {
    if (!isSupported) {
      return -1
    }
    RoomLog.i(TAG, "lockCameraWithContent: ${width}x$height")
    WhiteboardManager.lockCameraWithContent(width, height)
    return 0
  }

  override fun resetWhiteboardCanvas(view: NEWhiteboardView?): Int {
    if (!isSupported) {
      RoomLog.e(TAG, "Failed to reset whiteboard. Not support")
      return -1
    }
    WhiteboardManager.finish(view)
    return 0
  }
}
