package com.netease.yunxin.meeting

import android.os.Looper
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import localserver.RoomServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Plays the Dart app for the tests and the example: starts the launcher activity as Android would,
 * then talks to the plugins over the engine's messenger, from the Dart isolate's end.
 */
class DartSide {
    /**
     * setup() drives the activity through create, start and resume, so it is attached to the
     * engine before any call.
     */
    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    /**
     * The Dart executor's messenger sends from the Dart end, so messages reach the platform
     * handlers.
     */
    val messenger: BinaryMessenger =
        MeetingApplication.getApplication().engine.dartExecutor.dartMessenger

    /** Every call the platform side made to Dart, as "channel/method" to its arguments, in order. */
    val events = CopyOnWriteArrayList<Pair<String, Any?>>()

    /** Answers the platform's method calls on the channel, recording each. */
    fun listen(channel: String) {
        MethodChannel(messenger, channel).setMethodCallHandler { call, result ->
            events.add("$channel/${call.method}" to call.arguments)
            // Replies null so that the platform's call completes.
            result.success(null)
        }
    }

    /** Calls a method on the channel and waits for its reply: the result, or the error as a triple. */
    fun invoke(channel: String, method: String, arguments: Any?): Any? {
        // NONE means no reply yet. It is kept apart from a null result by comparing identity.
        var reply: Any? = NONE
        MethodChannel(messenger, channel).invokeMethod(method, arguments, object : MethodChannel.Result {
            // A null result is turned into "null" so that it still ends the wait.
            override fun success(result: Any?) { reply = result ?: "null" }
            override fun error(code: String, message: String?, details: Any?) {
                reply = Triple(code, message, details)
            }
            override fun notImplemented() { reply = "notImplemented" }
        })
        await { reply.takeIf { it !== NONE } }
        return reply
    }

    /** Calls a method of a Pigeon host API and waits for its reply: [result], or [message, class, details]. */
    fun pigeon(api: String, method: String, vararg arguments: Any?): List<*> {
        var reply: Any? = NONE
        BasicMessageChannel(messenger, "dev.flutter.pigeon.$api.$method", Pigeon.getCodec())
            .send(arrayListOf(*arguments)) { reply = it ?: "no handler" }
        await { reply.takeIf { it !== NONE } }
        return reply as List<*>
    }

    /** Initializes the kit as the Dart app does, from the asset config that names the room server replacement. */
    fun initializeKit(): Pigeon.SimpleResponse {
        // Reading the lazy server starts it before the kit first tries to reach it.
        server
        val request = Pigeon.InitializeRequest.Builder().setAppKey(APP_KEY).setUseAssetServerConfig(true)
            .setServerConfigJson("").build()
        return pigeon("RoomKitApi", "initialize", request)[0] as Pigeon.SimpleResponse
    }

    /** Calls a method whose reply is a SimpleResponse and gives its code and message. */
    fun simple(api: String, method: String, vararg arguments: Any?): Pair<Long, String?> =
        (pigeon(api, method, *arguments)[0] as Pigeon.SimpleResponse).let { it.code to it.msg }

    /** The arguments of joinRoom as the Dart app sends them for alice in the role. */
    fun joinArguments(uuid: String, role: String): Array<Any> = arrayOf(
        Pigeon.JoinRoomParams.Builder().setRoomUuid(uuid).setUserName("Alice").setRole(role).build(),
        Pigeon.JoinRoomOptions.Builder().setEnableMyAudioDeviceOnJoinRtc(false).build(),
    )

    /** Signs alice in, creates a room with every resource and joins it as host, as the Dart app does; gives the joined room. */
    fun enterRoom(uuid: String, seats: Long = 2): Pigeon.RoomSnapshot {
        check(initializeKit().code == 0L)
        pigeon("AuthServiceApi", "login", "alice", "alice-token")
        val options = Pigeon.CreateRoomOptions.Builder().setEnableRtc(true).setEnableChatroom(true)
            .setEnableWhiteboard(true).setEnableLive(true).setEnableRecord(false).build()
        val seatParams = Pigeon.SeatInitParams.Builder().setSeatCount(seats).setSeatRequestApprovalMode(1L)
            .setSeatInvitationConfirmMode(1L).build()
        pigeon("RoomServiceApi", "createRoom", Pigeon.CreateRoomParams.Builder().setRoomUuid(uuid).setRoomName("Room $uuid")
            .setTemplateId(18L).setSeatInitParams(seatParams).setInitialProperties(mapOf("topic" to "news")).build(), options)
        val reply = pigeon("RoomServiceApi", "joinRoom", *joinArguments(uuid, "host")).let { it[0] as? Pigeon.JoinRoomResponse ?: error(it) }
        check(reply.code == 0L) { reply.msg }
        pause(100) // the room context starts listening to the room's events
        return reply.snapshot
    }

    /** Answers the events of a Pigeon sink's methods (all of them by default), recording each as "sink.method" to its arguments. */
    fun listenPigeon(sink: String, vararg methods: String) {
        // With no methods named, the nested sink class is searched by reflection for every method
        // whose last parameter is a Reply.
        val names = methods.ifEmpty {
            Class.forName("${Pigeon::class.java.name}\$$sink").declaredMethods
                .filter { it.parameterTypes.lastOrNull()?.simpleName == "Reply" }.map { it.name }.toTypedArray()
        }
        for (method in names) BasicMessageChannel(messenger, "dev.flutter.pigeon.$sink.$method", Pigeon.getCodec())
            .setMessageHandler { message, reply ->
                events.add("$sink.$method" to message)
                reply.reply(null)
            }
    }

    /** Runs the main thread's queue, its clock going as the real one does, until the condition gives a value, for at most ten seconds. */
    fun <T> await(condition: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            // Runs whatever is due before the first check, so a condition that is already met
            // returns without sleeping.
            shadowOf(Looper.getMainLooper()).idle()
            condition()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "timed out" }
            // Sleeps in real time and then moves the looper clock by the same 5 ms. That way both
            // background threads and posted delays make progress.
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5))
        }
    }

    /** Lets the main thread's queue run for a while, as the app would meanwhile. */
    fun pause(millis: Long) {
        val end = System.currentTimeMillis() + millis
        await { true.takeIf { System.currentTimeMillis() >= end } }
    }

    companion object {
        /**
         * A private sentinel that no reply can equal.
         */
        private val NONE = Any()
        const val APP_KEY = "test-app-key"

        /** The room server replacement, at the address the app's asset config names. */
        val server: RoomServer by lazy { RoomServer().start() }

        /** A Pigeon data object as its class and its getters' values, for printing and comparing. */
        fun describe(value: Any?): Any? = when {
            value is List<*> -> value.map(::describe)
            value is Map<*, *> -> value.mapValues { describe(it.value) }
            // Anything not nested in Pigeon, and any Pigeon enum, is returned unchanged.
            value?.javaClass?.enclosingClass != Pigeon::class.java || value is Enum<*> -> value
            else -> value.javaClass.simpleName + value.javaClass.methods
                .filter { it.name.startsWith("get") && it.parameterCount == 0 && it.name != "getClass" }
                .sortedBy { it.name }
                .associate { it.name.removePrefix("get").replaceFirstChar(Char::lowercase) to describe(it.invoke(value)) }
        }
    }
}
