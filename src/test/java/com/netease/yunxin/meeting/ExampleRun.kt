package com.netease.yunxin.meeting

import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The example: plays the Dart app against the real plugins, from the start of the app, and prints
 * each call, its reply and the events the plugins send back. Run: mvn -q test -Dtest=ExampleRun
 */
@RunWith(RobolectricTestRunner::class)
class ExampleRun {
    private val dart = DartSide()

    @Test
    fun run() {
        uploadFiles()
    }

    private fun call(channel: String, method: String, arguments: Any?): Any? {
        val seen = dart.events.size
        val reply = dart.invoke(channel, method, arguments)
        println("-> $channel.$method $arguments\n<- $reply")
        return reply.also { printEventsAfter(seen) }
    }

    private fun printEventsAfter(seen: Int) {
        dart.events.drop(seen).forEach { (name, arguments) -> println("   event $name $arguments") }
    }

    /** Job 1: two files that exist, and a path that doesn't. */
    private fun uploadFiles() {
        println("== Upload files (nos_sdk)")
        dart.listen("nos_sdk")
        val files = listOf(
            File(dart.activity.cacheDir, "agenda.txt").apply { writeText("1. Welcome\n2. Roadmap\n") },
            File(dart.activity.cacheDir, "slides.bin").apply { writeBytes(ByteArray(150_000) { (it % 251).toByte() }) },
        )
        (files.map { it.path } + "/sdcard/missing.png").forEachIndexed { i, path ->
            call(
                "nos_sdk", "uploadSync",
                mapOf(
                    "sdkType" to "meeting", "sdkVersionName" to BuildConfig.VERSION_NAME,
                    "appKey" to "example-app-key", "path" to path, "receiptId" to "upload-$i",
                ),
            )
        }
    }
}
