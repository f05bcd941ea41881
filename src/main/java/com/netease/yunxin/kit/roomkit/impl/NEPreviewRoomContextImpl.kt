/*
 * Holds a preview room's inputs and builds its controller on first use. Listeners added here go
 * into a registry that the controller also receives, so listeners added before or after the
 * controller exists share the same registry.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NEPreviewRoomContext
import com.netease.yunxin.kit.roomkit.api.NEPreviewRoomListener
import com.netease.yunxin.kit.roomkit.api.model.NEServerConfig
import com.netease.yunxin.kit.roomkit.api.service.NEPreviewRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEPreviewRoomParams
import com.netease.yunxin.kit.roomkit.impl.rtc.PreviewControllerImpl

internal class NEPreviewRoomContextImpl(
  private val params: NEPreviewRoomParams,
  private val options: NEPreviewRoomOptions,
  private val serverConfig: NEServerConfig?
) : NEPreviewRoomContext {

  private val previewRoomListenerRegistry = ListenerRegistry<NEPreviewRoomListener>()

  /**
   * Built once, on first read. It gets only the RTC part of the server config, or null when no
   * server config was given.
   */
  override val previewController by lazy {
    PreviewControllerImpl(
      params,
      options,
      serverConfig?.rtcServerConfig,
      previewRoomListenerRegistry
    )
  }

  override fun addPreviewRoomListener(listener: NEPreviewRoomListener) {
    previewRoomListenerRegistry.addListener(listener)
  }

  override fun removePreviewRoomListener(listener: NEPreviewRoomListener) {
    previewRoomListenerRegistry.removeListener(listener)
  }
}
