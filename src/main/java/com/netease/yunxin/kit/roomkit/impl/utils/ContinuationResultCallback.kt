/*
 * Bridges an NECallback into a suspended coroutine: onResult packs the code, message and data into
 * an NEResult and resumes the continuation with it, never with an exception.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ContinuationResultCallback<T>(continuation: Continuation<in NEResult<T>>) :
  NECallback<T> {
  private val continuation: Continuation<in NEResult<T>> = continuation

  override fun onResult(code: Int, msg: String?, data: T?) {
    continuation.resume(NEResult(code = code, msg = msg, data = data))
  }
}
