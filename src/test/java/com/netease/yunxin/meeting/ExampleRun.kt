package com.netease.yunxin.meeting

import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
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
        initializeKit()
        signInAndOut()
    }

    private fun pigeon(api: String, method: String, vararg arguments: Any?): List<*> {
        val seen = dart.events.size
        val reply = dart.pigeon(api, method, *arguments)
        println("-> $api.$method ${DartSide.describe(arguments.toList())}\n<- ${DartSide.describe(reply)}")
        return reply.also {
            Thread.sleep(200)
            dart.await { true }
            printEventsAfter(seen)
        }
    }

    private fun call(channel: String, method: String, arguments: Any?): Any? {
        val seen = dart.events.size
        val reply = dart.invoke(channel, method, arguments)
        println("-> $channel.$method $arguments\n<- $reply")
        return reply.also { printEventsAfter(seen) }
    }

    private fun printEventsAfter(seen: Int) {
        dart.events.drop(seen).forEach { (name, arguments) -> println("   event $name ${DartSide.describe(arguments)}") }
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

    /** Job 2: a call before initialize, then initialize from the asset config and from the extras, versions, languages. */
    private fun initializeKit() {
        println("== Initialize the kit (RoomKitApi)")
        println("room server: ${DartSide.server.baseUrl}")
        dart.listenPigeon("AuthStatusEventSink", "onAuthStatusChanged")
        pigeon("AuthServiceApi", "login", "alice", "alice-token")
        fun request(useAsset: Boolean, extras: Map<String, Any>) = Pigeon.InitializeRequest.Builder()
            .setAppKey("example-app-key").setUseAssetServerConfig(useAsset).setServerConfigJson("").setExtras(extras).build()
        pigeon("RoomKitApi", "initialize", request(true, emptyMap()))
        pigeon("RoomKitApi", "initialize", request(false, mapOf("serverUrl" to DartSide.server.baseUrl)))
        pigeon("RoomKitApi", "sdkVersions")
        listOf("en", "zh", "ja").forEach { pigeon("RoomKitApi", "switchLanguage", it) }
    }

    /** Job 3: an empty token, then two accounts in turn: login, isLoggedIn, logout. */
    private fun signInAndOut() {
        println("== Sign in and out (AuthServiceApi)")
        pigeon("AuthServiceApi", "login", "alice", "")
        listOf("alice" to "alice-token", "bob" to "bob-token").forEach { (account, token) ->
            pigeon("AuthServiceApi", "login", account, token)
            pigeon("AuthServiceApi", "isLoggedIn")
            pigeon("AuthServiceApi", "logout")
            pigeon("AuthServiceApi", "isLoggedIn")
        }
    }
}
