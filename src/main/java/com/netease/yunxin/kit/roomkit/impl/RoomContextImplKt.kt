/*
 * Guards controller operations on the controller's isSupported flag. Callers either get an
 * exception or have error code -1 sent to an optional callback instead of running the action.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NEBaseController
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.model.NEResultException

/**
 * Returns true whenever it returns at all; an unsupported controller ends in NEResultException
 * with code -1, so callers never see false.
 */
fun NEBaseController.ensureSupportedOrThrow(): Boolean {
  if (!isSupported) {
    throw NEResultException(-1, "Feature Unsupported")
  }

  return true
}

/**
 * With an unsupported controller and a null callback, the action is skipped and nothing is
 * reported.
 */
internal inline fun <T> NEBaseController.ensureSupportedThenRun(callback: NECallback<in T>?, action: () -> Unit) {
  if (isSupported) {
    action()
  } else if (callback != null) {
    CallbackExt.run { callback.onResult(-1, "Feature unsupported") }
  }
}

/**
 * The same, with the controller passed first; any callback, or none, may be given.
 */
@JvmName("ensureControllerSupportedThenRun")
internal inline fun ensureSupportedThenRun(
  controller: NEBaseController,
  callback: NECallback<Nothing>?,
  action: () -> Unit
) = controller.ensureSupportedThenRun(callback, action)
