package com.netease.yunxin.meeting

import android.os.Looper
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Plays the Dart app for the tests and the example: starts the launcher activity as Android would,
 * then talks to the plugins over the engine's messenger, from the Dart isolate's end.
 */
class DartSide {
    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val messenger: BinaryMessenger =
        MeetingApplication.getApplication().engine.dartExecutor.dartMessenger

    /** Every call the platform side made to Dart, as "channel/method" to its arguments, in order. */
    val events = CopyOnWriteArrayList<Pair<String, Any?>>()

    /** Answers the platform's method calls on the channel, recording each. */
    fun listen(channel: String) {
        MethodChannel(messenger, channel).setMethodCallHandler { call, result ->
            events.add("$channel/${call.method}" to call.arguments)
            result.success(null)
        }
    }

    /** Calls a method on the channel and waits for its reply: the result, or the error as a triple. */
    fun invoke(channel: String, method: String, arguments: Any?): Any? {
        var reply: Any? = NONE
        MethodChannel(messenger, channel).invokeMethod(method, arguments, object : MethodChannel.Result {
            override fun success(result: Any?) { reply = result }
            override fun error(code: String, message: String?, details: Any?) {
                reply = Triple(code, message, details)
            }
            override fun notImplemented() { reply = "notImplemented" }
        })
        await { reply.takeIf { it !== NONE } }
        return reply
    }

    /** Runs the main thread's queue until the condition gives a value, for at most ten seconds. */
    fun <T> await(condition: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            condition()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(5)
        }
    }

    private companion object {
        val NONE = Any()
    }
}
