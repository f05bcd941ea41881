/*
 * Runs suspend work on a shared main-thread scope and turns its outcome into NEResult values for
 * callbacks. The callback form of launch wraps the action in executeCatching, which first runs the
 * overridable beforeLaunchAction hook and maps thrown exceptions to a code and message before the
 * callback receives them. The other launch, post and postLaunch run work with no result mapping.
 * post and postLaunch go through a main-looper Handler dispatcher with an optional delay.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import android.os.Handler
import android.os.Looper
import com.netease.yunxin.kit.roomkit.R
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.SDKContext
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.NEResultException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.android.asCoroutineDispatcher
import retrofit2.HttpException

internal abstract class CoroutineRunner {

    companion object {

        private const val TAG = "CoroutineRunner"

        /**
         * coroutine global launch
         */
        val globalScope: CoroutineScope by lazy {
            // SupervisorJob keeps one failed child from cancelling the others, and Main.immediate
            // runs code inline when already on the main thread. Exceptions that escape a launched
            // coroutine are logged rather than thrown to the thread.
            CoroutineScope(
                SupervisorJob() + Dispatchers.Main.immediate +
                    CoroutineExceptionHandler { _, ex -> RoomLog.e("", "coroutine exception", ex) })
        }

        /**
         * post action in Main Thread
         */
        private val postActionHandler: CoroutineDispatcher by lazy {
            // Unlike Main.immediate, this dispatcher queues each block on the main looper instead
            // of running it inline.
            Handler(Looper.getMainLooper()).asCoroutineDispatcher()
        }
    }

    open fun beforeLaunchAction() {

    }

    /**
     * execute a coroutine func and return result
     */
    suspend fun <T> executeCatching(block: suspend () -> NEResult<T>): NEResult<T> {
        return runCatching { block() }.also {
            it.exceptionOrNull()?.run {
                RoomLog.e(TAG, "execute exception", this)
            }
        }.getOrElse { t ->
            var code: Int
            // Keeps the throwable's own message unless a branch below replaces it.
            var msg: String? = t.message
            when (t) {
                is NEResultException -> {
                    code = t.code
                    msg = t.message
                }
                is HttpException -> {
                    code = t.code()
                    msg = t.message()
                }
                is UnknownHostException -> {
                    code = -1
                    msg = SDKContext.current.localizationContext
                        .getString(R.string.roomkit_net_error)
                }
                is CancellationException -> {
                    RoomLog.e(TAG, "cancelled", t)
                    // Rethrown so that cancelling the coroutine still cancels it rather than
                    // producing an error result.
                    throw t
                }
                else -> {
                    code = -1
                }
            }

            // Example: an HttpException with code 404 gives a result with code 404 and the HTTP
            // message. Unknown-host and unlisted exceptions give code -1.
            NEResult(code, "", msg)
        }
    }

    /**
     * start a coroutine and set callback
     */
    fun <T> launch(
        callback: NECallback<in T>?,
        action: suspend CoroutineScope.() -> NEResult<T>
    ): Job {
        return globalScope.launch {
            val result = executeCatching {
                // Runs inside the catching block, so an exception from the hook becomes an error
                // result too.
                beforeLaunchAction()
                action()
            }
            // Runs on the main thread via globalScope's dispatcher, even when the action fails.
            callback?.onResult(result.code, result.msg, result.data)
        }
    }

    /**
     * start a coroutine
     */
    fun launch(action: suspend CoroutineScope.() -> Unit): Job {
        return globalScope.launch { action.invoke(this) }
    }

    /**
     * post a run task in Main Thread
     */
    suspend fun post(delay: Long = 0L, action: suspend () -> Unit) {
        withContext(postActionHandler) {
            // A zero or negative delay skips suspending.
            if (delay > 0) {
                delay(delay)
            }
            action.invoke()
        }
    }

    /**
     * launch a task in Main Thread after an optional delay
     */
    fun postLaunch(delay: Long = 0L, action: suspend CoroutineScope.() -> Unit) {
        // Returns at once, unlike post, which suspends the caller until the action finishes.
        globalScope.launch(postActionHandler) {
            if (delay > 0) {
                delay(delay)
            }
            action.invoke(this)
        }
    }
}
