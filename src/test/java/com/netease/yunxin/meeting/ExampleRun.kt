/*
 * Drives the room kit's Android plugins the way the Flutter app would, inside one Robolectric
 * test, and prints every call, its reply and the events that come back. The test method runs a
 * fixed sequence of jobs. Each job sends messages through the DartSide helper, lets OtherDevice
 * instances act as further members, and reads the events DartSide collects. The three helpers
 * pigeon, call and other share one pattern: note how many events are held, do the step, then print
 * only the events added since. Later jobs rely on earlier ones, such as the initialize in job 2,
 * alice's login from job 4 and the sinks registered along the way, so the order of run matters.
 */
package com.netease.yunxin.meeting

import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.netease.yunxin.kit.roomkit.impl.whiteboard.bridge.WhiteboardJsBridge
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.StandardMessageCodec
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The example: plays the Dart app against the real plugins, from the start of the app, and prints
 * each call, its reply and the events the plugins send back. Run: mvn -q test -Dtest=ExampleRun
 */
@RunWith(RobolectricTestRunner::class)
class ExampleRun {
    /**
     * Shared by every job and helper for the whole test: its messenger and activity are used
     * directly, and its events list of name and arguments pairs is what every helper indexes into
     * by count.
     */
    private val dart = DartSide()

    @Test
    fun run() {
        // The order is load-bearing: initializeKit runs before any room job, rooms() logs alice
        // back in and returns the room uuid that inRoom works in, and later jobs read events from
        // sinks registered by earlier ones.
        uploadFiles()
        initializeKit()
        signInAndOut()
        val room = rooms()
        inRoom(room)
        chat()
        audioVideo()
        audioProcessing()
        previewAndBeauty()
        whiteboard()
        live()
        seats()
        customMessages()
    }

    /**
     * Sends one Pigeon call through DartSide, prints the call and the reply list, then waits 200
     * ms so events the call triggers later can arrive before the new ones are printed. The reply
     * is returned so callers can read fields from it, as audioVideo does with the renderer ids.
     */
    private fun pigeon(api: String, method: String, vararg arguments: Any?): List<*> {
        // The count before the call; printEventsAfter skips that many entries. For example, 12
        // events before and 15 after prints the last 3.
        val seen = dart.events.size
        val reply = dart.pigeon(api, method, *arguments)
        println("-> $api.$method ${DartSide.describe(arguments.toList())}\n<- ${DartSide.describe(reply)}")
        // also hands back the same reply after the pause and the printing.
        return reply.also {
            dart.pause(200)
            printEventsAfter(seen)
        }
    }

    /** What another member's device does, its outcome, and the events that reach the app. */
    private fun other(what: String, action: () -> Any?) {
        // The action runs inside the string template, so it executes after this snapshot and
        // before the pause. Any exception it throws ends the test, so callers that expect a
        // refusal wrap the action in runCatching. Actions end in a value such as a role or "ok",
        // so the printed line reads as an outcome.
        val seen = dart.events.size
        println("$what: ${action()}")
        dart.pause(200)
        printEventsAfter(seen)
    }

    /**
     * For plain method channels such as nos_sdk and flutter/platform_views rather than Pigeon
     * channels. Unlike pigeon it does not pause, so only events already recorded when invoke
     * returns are printed.
     */
    private fun call(channel: String, method: String, arguments: Any?): Any? {
        val seen = dart.events.size
        val reply = dart.invoke(channel, method, arguments)
        println("-> $channel.$method $arguments\n<- $reply")
        return reply.also { printEventsAfter(seen) }
    }

    /**
     * Prints each event from index seen onward as its name and described arguments. A seen equal
     * to the size prints nothing, and seen = size - 1 prints only the newest event.
     */
    private fun printEventsAfter(seen: Int) {
        dart.events.drop(seen).forEach { (name, arguments) -> println("   event $name ${DartSide.describe(arguments)}") }
    }

    /** Job 1: two files that exist, and a path that doesn't. */
    private fun uploadFiles() {
        println("== Upload files (nos_sdk)")
        // Listens on nos_sdk before the first upload, so whatever the plugin sends back on that
        // channel during the uploads can be among the printed events.
        dart.listen("nos_sdk")
        // Two files written fresh into the activity's cache: a short text, and 150,000 bytes
        // cycling through 0..250. A third path is never written. This gives three uploads whose
        // receipt ids, upload-0 to upload-2, follow the list index.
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
        // Registered first, so the login that follows and every later login or logout can show up
        // as onAuthStatusChanged events.
        dart.listenPigeon("AuthStatusEventSink", "onAuthStatusChanged")
        // A login before initialize, to print how the plugin answers a call made before the kit is
        // set up.
        pigeon("AuthServiceApi", "login", "alice", "alice-token")
        // The two requests differ only in where the server config comes from: the bundled asset,
        // or the serverUrl extra. The JSON config is empty in both.
        fun request(useAsset: Boolean, extras: Map<String, Any>) = Pigeon.InitializeRequest.Builder()
            .setAppKey(DartSide.APP_KEY).setUseAssetServerConfig(useAsset).setServerConfigJson("").setExtras(extras).build()
        pigeon("RoomKitApi", "initialize", request(true, emptyMap()))
        // The second initialize turns the asset config off and passes the test server's base URL,
        // printed above, as the serverUrl extra.
        pigeon("RoomKitApi", "initialize", request(false, mapOf("serverUrl" to DartSide.server.baseUrl)))
        pigeon("RoomKitApi", "sdkVersions")
        // Each language is a separate call, so the reply and events for each switch are printed on
        // their own.
        listOf("en", "zh", "ja").forEach { pigeon("RoomKitApi", "switchLanguage", it) }
    }

    /** Job 3: an empty token, then two accounts in turn: login, isLoggedIn, logout. */
    private fun signInAndOut() {
        println("== Sign in and out (AuthServiceApi)")
        // An empty token, to print how login answers it before the two valid accounts.
        pigeon("AuthServiceApi", "login", "alice", "")
        // For each account, isLoggedIn is checked after login and again after logout. bob ends
        // logged out, so nobody is logged in when this job returns.
        listOf("alice" to "alice-token", "bob" to "bob-token").forEach { (account, token) ->
            pigeon("AuthServiceApi", "login", account, token)
            pigeon("AuthServiceApi", "isLoggedIn")
            pigeon("AuthServiceApi", "logout")
            pigeon("AuthServiceApi", "isLoggedIn")
        }
    }

    /** Job 4: two rooms created (one with a password), a wrong password, two joins, a preview. */
    private fun rooms(): String {
        println("== Rooms (RoomServiceApi)")
        // Logs alice in again, because job 3 ended with a logout. Nothing later in this test logs
        // her out.
        pigeon("AuthServiceApi", "login", "alice", "alice-token")
        // RoomEventSink is registered here, and later jobs depend on it; chat, for example,
        // filters the events for RoomEventSink.onReceiveChatroomMessages.
        dart.listenPigeon("RoomEventSink")
        // One set of options with every feature on except recording, shared by both rooms created
        // below.
        val options = Pigeon.CreateRoomOptions.Builder().setEnableRtc(true).setEnableChatroom(true)
            .setEnableWhiteboard(true).setEnableLive(true).setEnableRecord(false).build()
        // Two seats, with the request approval mode and the invitation confirmation mode both set
        // to 1.
        val seats = Pigeon.SeatInitParams.Builder().setSeatCount(2L).setSeatRequestApprovalMode(1L)
            .setSeatInvitationConfirmMode(1L).build()
        // weekly-sync has a null password and design-review has 4321. Each room gets a topic
        // property built from its name, for example "Design review agenda".
        listOf(Triple("weekly-sync", "Weekly sync", null), Triple("design-review", "Design review", "4321")).forEach { (uuid, name, password) ->
            pigeon(
                "RoomServiceApi", "createRoom",
                Pigeon.CreateRoomParams.Builder().setRoomUuid(uuid).setRoomName(name).setTemplateId(18L)
                    .setPassword(password).setSeatInitParams(seats).setInitialProperties(mapOf("topic" to "$name agenda")).build(),
                options,
            )
        }
        // Every join uses the name Alice, the host role, a team property and audio enabled on RTC
        // join; only the room and the password vary.
        fun join(uuid: String, password: String?) = pigeon(
            "RoomServiceApi", "joinRoom",
            Pigeon.JoinRoomParams.Builder().setRoomUuid(uuid).setUserName("Alice").setRole("host").setPassword(password)
                .setInitialProperties(mapOf("team" to "design")).build(),
            Pigeon.JoinRoomOptions.Builder().setEnableMyAudioDeviceOnJoinRtc(true).build(),
        )
        // 1234 is not the 4321 set when design-review was created, so this prints the reply to a
        // mismatched password. The next call joins with the matching one.
        join("design-review", "1234")
        join("design-review", "4321")
        join("weekly-sync", null)
        // A preview with params and options built empty, with nothing set.
        pigeon("RoomServiceApi", "previewRoom", Pigeon.PreviewRoomParams.Builder().build(), Pigeon.PreviewRoomOptions.Builder().build())
        // weekly-sync, the room without a password, is the one handed on to inRoom.
        return "weekly-sync"
    }

    /** Job 5: other members join and act; the app's member runs every room call, then ends one room and leaves the other. */
    private fun inRoom(room: String) {
        println("== In a room (RoomContextApi and room events)")
        val bob = OtherDevice("bob")
        val carol = OtherDevice("carol")
        // Each join returns a JSON object; the member's role from it is printed as the outcome.
        listOf(bob, carol).forEach { other("${it.account} joins as") { it.join(room)["member"].asJsonObject["role"] } }
        // bob's member uuid is taken to be his account name, just as alice and carol are addressed
        // by account name in the calls below.
        val bobUuid = "bob"
        pigeon("RoomContextApi", "updateRoomProperty", room, "topic", "Roadmap", null)
        // A second property, notes, is set so that its deletion can be printed without touching
        // topic.
        pigeon("RoomContextApi", "updateRoomProperty", room, "notes", "Bring numbers", null)
        pigeon("RoomContextApi", "deleteRoomProperty", room, "notes")
        // handsUp is set on bob and on the app's own member, and then only bob's copy is deleted.
        pigeon("RoomContextApi", "updateMemberProperty", room, bobUuid, "handsUp", "1")
        pigeon("RoomContextApi", "updateMemberProperty", room, "alice", "handsUp", "0")
        pigeon("RoomContextApi", "deleteMemberProperty", room, bobUuid, "handsUp")
        // dave's device is created before the lock, but he first tries to join only after it.
        val dave = OtherDevice("dave")
        pigeon("RoomContextApi", "lockRoom", room)
        // runCatching turns the expected refusal into its message, so the test goes on. A printed
        // null would mean the join succeeded.
        other("dave joins the locked room") { runCatching { dave.join(room) }.exceptionOrNull()?.message }
        pigeon("RoomContextApi", "unlockRoom", room)
        other("dave joins") { dave.join(room)["room"].asJsonObject["roomName"] }
        // dave leaves through a DELETE on his own member path in the room.
        other("dave leaves") { dave.call("DELETE", "v1/rooms/$room/members/dave") }
        pigeon("RoomContextApi", "changeMyName", room, "Alice L.")
        pigeon("RoomContextApi", "changeMemberRole", room, bobUuid, "cohost")
        pigeon("RoomContextApi", "changeMemberRole", room, "carol", "host")
        // bob is cohost and carol host at this point; alice then hands her own role to bob.
        pigeon("RoomContextApi", "handOverMyRole", room, bobUuid)
        // A room the kit has not joined, to print the reply for it.
        pigeon("RoomContextApi", "lockRoom", "no-such-room")
        other("carol leaves") { carol.call("DELETE", "v1/rooms/$room/members/carol") }
        // carol has already left, so bob is the only other member left to kick.
        pigeon("RoomContextApi", "kickMemberOut", room, bobUuid)
        // Ends weekly-sync, passing true as its flag. The separate leaveRoom then leaves
        // design-review, which was joined in job 4.
        pigeon("RoomContextApi", "endRoom", room, true)
        pigeon("RoomContextApi", "leaveRoom", "design-review")
    }

    /** Job 6: two members chat in a room: texts to all, to one and to a group, files and images, a download. */
    private fun chat() {
        println("== Chat (RoomChatControllerApi)")
        val room = "chat-room"
        dart.enterRoom(room)
        val bob = OtherDevice("bob")
        val carol = OtherDevice("carol")
        // Each member joins the room first and enters its chatroom second; only the chat entry is
        // printed.
        listOf(bob, carol).forEach { member ->
            member.join(room)
            other("${member.account} enters the chat room") { member.enterChat(room).let { "ok" } }
        }
        pigeon("RoomChatControllerApi", "joinChatroom", room)
        // A room that was never set up, to print the reply for it.
        pigeon("RoomChatControllerApi", "joinChatroom", "no-such-room")
        // Page index and size vary across the three calls (1 and 10, 3 and 10, 2 and 1) to print
        // how the member list reply changes with them.
        pigeon("RoomChatControllerApi", "fetchChatRoomMembers", room, 1L, 10L)
        pigeon("RoomChatControllerApi", "fetchChatRoomMembers", room, 3L, 10L)
        pigeon("RoomChatControllerApi", "fetchChatRoomMembers", room, 2L, 1L)
        pigeon("RoomChatControllerApi", "sendBroadcastTextMessage", room, "Hello everyone")
        pigeon("RoomChatControllerApi", "sendBroadcastTextMessage", room, "Slides follow")
        pigeon("RoomChatControllerApi", "sendDirectTextMessage", room, "bob", "Bob, can you present?")
        pigeon("RoomChatControllerApi", "sendDirectTextMessage", room, "carol", "Carol, notes please")
        // The first group text goes to both members and the second to carol alone.
        pigeon("RoomChatControllerApi", "sendGroupTextMessage", room, listOf("bob", "carol"), "Both of you: 5 minutes each")
        pigeon("RoomChatControllerApi", "sendGroupTextMessage", room, listOf("carol"), "Carol only")
        // A short text file and 40,000 bytes whose values wrap every 256, both written fresh into
        // the cache.
        val files = listOf(
            File(dart.activity.cacheDir, "minutes.txt").apply { writeText("Decisions: ship on Friday\n") },
            File(dart.activity.cacheDir, "chart.png").apply { writeBytes(ByteArray(40_000) { it.toByte() }) },
        )
        // Each kind is sent once with an empty recipient list and once to one member; file-N and
        // image-N are the ids given to each send. A path that was never written comes last.
        pigeon("RoomChatControllerApi", "sendFileMessage", room, "file-1", files[0].path, emptyList<String>())
        pigeon("RoomChatControllerApi", "sendFileMessage", room, "file-2", files[0].path, listOf("bob"))
        pigeon("RoomChatControllerApi", "sendImageMessage", room, "image-1", files[1].path, emptyList<String>())
        pigeon("RoomChatControllerApi", "sendImageMessage", room, "image-2", files[1].path, listOf("carol"))
        pigeon("RoomChatControllerApi", "sendFileMessage", room, "file-3", "/sdcard/missing.pdf", emptyList<String>())
        // Prints what the other devices recorded for the sends above, using an empty string when a
        // message has no content.
        listOf(bob, carol).forEach { member ->
            println("${member.account} received: " + member.received.map { "${it.msgType} from ${it.fromAccount}: ${it.content ?: ""}" })
        }
        // The send's own result is replaced by a fixed string, so the printed outcome is the
        // message text.
        other("bob says") { bob.send(room, "Sure, sharing now").let { "Sure, sharing now" } }
        other("carol says to alice") { carol.send(room, "Notes are ready", to = listOf("alice")).let { "Notes are ready" } }
        other("bob says to carol") { bob.send(room, "Carol, after me", to = listOf("carol")).let { "(to carol only)" } }
        // A header line followed by 20,000 lines of the form Qn,n, from Q1,1 up to Q20000,20000.
        val report = File(dart.activity.cacheDir, "report.csv").apply { writeText("quarter,revenue\n" + (1..20_000).joinToString("\n") { "Q$it,$it" }) }
        other("bob sends a file") { bob.send(room, "report.csv", report).let { report.name } }
        other("carol sends an image") { carol.send(room, "photo.jpg", files[1], image = true).let { "photo.jpg" } }
        // Takes every chat event the app has received so far and keeps only the messages that
        // carry an attachment. received[0] and received[1] are therefore the first two attachments
        // in arrival order.
        val received = dart.events.filter { it.first == "RoomEventSink.onReceiveChatroomMessages" }
            .flatMap { ((it.second as List<*>)[0] as Pigeon.RoomMessageEvent).messages }.filter { it.attachment != null }
        received.forEach { pigeon("RoomChatControllerApi", "downloadAttachment", room, it.uuid) }
        // Cancels the second attachment after its download call has already returned, to print
        // that reply.
        pigeon("RoomChatControllerApi", "cancelDownloadAttachment", room, received[1].uuid)
        println("download the file again, and cancel it before it is done:")
        // Sent straight on the Pigeon channel because pigeon() returns only once it has the reply.
        // Here the callback prints whenever the reply arrives, so the cancel below can run while
        // the download is still going.
        BasicMessageChannel(dart.messenger, "dev.flutter.pigeon.RoomChatControllerApi.downloadAttachment", Pigeon.getCodec())
            .send(arrayListOf(room, received[0].uuid)) { println("<- download ${DartSide.describe(it)}") }
        pigeon("RoomChatControllerApi", "cancelDownloadAttachment", room, received[0].uuid)
        // An id that matches no message, to print the reply for it.
        pigeon("RoomChatControllerApi", "downloadAttachment", room, "no-such-message")
        pigeon("RoomChatControllerApi", "leaveChatroom", room)
        pigeon("RoomContextApi", "leaveRoom", room)
    }

    /** Job 7: the RTC channel with two members, muting, screen share (allowed once, denied once), renderers. */
    private fun audioVideo() {
        println("== Audio and video: channel, muting, screen share, renderers (RoomRtcControllerApi, RoomRtcVideoRender)")
        val room = "av-room"
        dart.enterRoom(room)
        val bob = OtherDevice("bob")
        // bob's RTC uid comes from his join reply. It is needed for his own joinRtc call below.
        val rtcUid = bob.join(room)["member"].asJsonObject["rtcUid"].asLong
        println("bob joins with RTC uid $rtcUid")
        val rtc = "RoomRtcControllerApi"
        pigeon(rtc, "joinRtcChannel", room)
        // A room that was never entered, to print the reply.
        pigeon(rtc, "joinRtcChannel", "no-such-room")
        other("bob joins the RTC channel") { bob.joinRtc(room, rtcUid) }
        // Only the audio calls take the extra boolean; the video calls take the room alone.
        pigeon(rtc, "unmuteMyAudio", room, true)
        pigeon(rtc, "muteMyAudio", room, true)
        pigeon(rtc, "unmuteMyVideo", room)
        pigeon(rtc, "muteMyVideo", room)
        pigeon(rtc, "unmuteMemberAudio", room, "bob")
        pigeon(rtc, "muteMemberAudio", room, "bob")
        pigeon(rtc, "unmuteMemberVideo", room, "bob")
        pigeon(rtc, "muteMemberVideo", room, "bob")
        // nobody is not a member, to print the reply for an unknown member.
        pigeon(rtc, "muteMemberAudio", room, "nobody")
        other("bob turns his video on") {
            // bob sets value 1 on his video stream path, and then the same on subVideo for his
            // screen share.
            bob.call("PUT", "v1/rooms/$room/members/bob/streams/video", com.google.gson.JsonObject().apply { addProperty("value", 1) })
        }
        other("bob shares his screen") {
            bob.call("PUT", "v1/rooms/$room/members/bob/streams/subVideo", com.google.gson.JsonObject().apply { addProperty("value", 1) })
        }
        // A Robolectric shadow of the activity, used to catch the activity the plugin starts for a
        // result and to feed back the user's answer.
        val activity = shadowOf(dart.activity)
        val share = Pigeon.StartScreenShareRequest.Builder().setRoomUuid(room).build()
        // Denied first, then allowed, so both outcomes of startScreenShare are printed. Each round
        // repeats the request, the answer and the wait for the reply.
        listOf(Activity.RESULT_CANCELED, Activity.RESULT_OK).forEach { answer ->
            val seen = dart.events.size
            var reply: Any? = null
            // Sent asynchronously because the reply can only come after the activity result below.
            // The callback stores it in reply.
            BasicMessageChannel(dart.messenger, "dev.flutter.pigeon.$rtc.startScreenShare", Pigeon.getCodec())
                .send(arrayListOf(share)) { reply = it }
            // The request the plugin started; it is printed by component class name, or by action
            // when there is no component.
            val asked = activity.nextStartedActivityForResult
            println("-> $rtc.startScreenShare [$room]: the app asks for screen capture: ${asked?.intent?.component?.className ?: asked?.intent?.action}")
            println("   the user ${if (answer == Activity.RESULT_OK) "allows it" else "denies it"}")
            // Feeds back the result with the same intent. Only the allow case carries a data
            // Intent; the deny case passes null.
            activity.receiveResult(asked.intent, answer, if (answer == Activity.RESULT_OK) Intent("screen-capture-grant") else null)
            // Waits on the reply lambda until the callback has filled it in, then prints it and
            // the events of this round.
            dart.await { reply }
            println("<- ${DartSide.describe(reply)}")
            dart.pause(200)
            printEventsAfter(seen)
        }
        pigeon(rtc, "stopMemberScreenShare", room, "bob")
        pigeon(rtc, "stopScreenShare", room)
        val render = "RoomRtcVideoRender"
        // Creates two renderers and keeps each id from the code field of the SimpleResponse, the
        // first reply element. Index 0 is used for local video and index 1 for bob.
        val textures = (1..2).map { (pigeon(render, "createVideoRenderer", room)[0] as Pigeon.SimpleResponse).code }
        pigeon(render, "setupLocalVideoRenderer", textures[0])
        pigeon(render, "setMirror", textures[0], true)
        pigeon(render, "setupRemoteVideoRenderer", "bob", textures[1])
        // The same renderer id is used for bob's main stream and then for his sub stream.
        pigeon(render, "setupRemoteSubStreamVideoRenderer", "bob", textures[1])
        // A member who does not exist, to print the reply for it.
        pigeon(render, "setupRemoteVideoRenderer", "nobody", textures[1])
        pigeon(rtc, "switchCamera", room)
        // The long is 0 with subscribe true, then 1 with false.
        pigeon(rtc, "subscribeRemoteVideoStream", room, "bob", 0L, true)
        pigeon(rtc, "subscribeRemoteVideoStream", room, "bob", 1L, false)
        pigeon(rtc, "subscribeRemoteSubStreamVideo", room, "bob", true)
        // Both renderers are detached with true as the flag, and then each id is disposed.
        pigeon(render, "detachLocalVideoRenderer", true, textures[0])
        pigeon(render, "detachRemoteVideoRenderer", "bob", true, textures[1])
        textures.forEach { pigeon(render, "disposeVideoRenderer", it) }
        other("bob leaves the RTC channel") { bob.leaveRtc(room) }
        pigeon(rtc, "leaveRtcChannel", room)
        pigeon("RoomContextApi", "leaveRoom", room)
    }

    /** Job 7: audio mixing and effects, volumes and devices, volume indication and statistics, in a joined channel. */
    private fun audioProcessing() {
        println("== Audio and video: mixing, effects, volumes, statistics (RoomRtcControllerApi, RoomStatsSink)")
        val room = "audio-room"
        dart.enterRoom(room)
        // Listened to before joining, so volume indication and statistics for this room can show
        // up among the events.
        dart.listenPigeon("RoomStatsSink")
        val rtc = "RoomRtcControllerApi"
        pigeon(rtc, "joinRtcChannel", room)
        val bob = OtherDevice("bob")
        // bob joins the room and then the RTC channel, using the uid from his join reply.
        other("bob joins the RTC channel") { bob.joinRtc(room, bob.join(room)["member"].asJsonObject["rtcUid"].asLong) }
        pigeon(rtc, "unmuteMyAudio", room, true)
        // 16,000 zero bytes written as music.mp3.
        val music = File(dart.activity.cacheDir, "music.mp3").apply { writeBytes(ByteArray(16_000)) }
        // A missing path with one loop, then the written file with two. The volumes scale with the
        // loop count: send is 50 then 100, and playback is 40 then 80.
        listOf("/sdcard/missing.mp3" to 1L, music.path to 2L).forEach { (path, loops) ->
            pigeon(rtc, "startAudioMixing", room, Pigeon.CreateAudioMixingOption.Builder().setPath(path).setLoopCount(loops)
                .setSendEnabled(true).setSendVolume(50L * loops).setPlaybackEnabled(true).setPlaybackVolume(40L * loops)
                .setStartTimeStamp(0L).setSendWithAudioType(Pigeon.AudioStreamType.AUDIO_STREAM_TYPE_MAIN).build())
        }
        pigeon(rtc, "pauseAudioMixing", room)
        pigeon(rtc, "resumeAudioMixing", room)
        // Both mixing volumes are set to 30 and then to 80.
        listOf(30L, 80L).forEach { pigeon(rtc, "setAudioMixingSendVolume", room, it); pigeon(rtc, "setAudioMixingPlaybackVolume", room, it) }
        // Holds for two seconds of test time while the mixing runs, then reports done.
        other("the music plays out (two loops of one second)") { dart.pause(2000).let { "done" } }
        pigeon(rtc, "stopAudioMixing", room)
        // Effects 1 and 2 play the same file. After each play, the send volume is set to 20 times
        // the id (20, 40) and playback to 30 times the id (30, 60).
        listOf(1L, 2L).forEach { id ->
            pigeon(rtc, "playEffect", room, id, Pigeon.CreateAudioEffectOption.Builder().setPath(music.path).setLoopCount(1L)
                .setSendEnabled(true).setSendVolume(60L).setPlaybackEnabled(true).setPlaybackVolume(70L).setStartTimeStamp(0L)
                .setProgressInterval(1000L).setSendWithAudioType(Pigeon.AudioStreamType.AUDIO_STREAM_TYPE_MAIN).build())
            pigeon(rtc, "setEffectSendVolume", room, id, 20L * id)
            pigeon(rtc, "setEffectPlaybackVolume", room, id, 30L * id)
        }
        // Stops effect 1 alone, then everything left.
        pigeon(rtc, "stopEffect", room, 1L)
        pigeon(rtc, "stopAllEffects", room)
        // 50 and then 150 for the recording volume, the playback volume and bob's playback volume.
        listOf(50L, 150L).forEach {
            pigeon(rtc, "adjustRecordingSignalVolume", room, it)
            pigeon(rtc, "adjustPlaybackSignalVolume", room, it)
            pigeon(rtc, "adjustUserPlaybackSignalVolume", room, "bob", it)
        }
        // A member who does not exist, to print the reply.
        pigeon(rtc, "adjustUserPlaybackSignalVolume", room, "nobody", 10L)
        // Every setting is turned off in the first pass and on in the second. isSpeakerphoneOn
        // prints the state just set.
        listOf(false, true).forEach { on ->
            pigeon(rtc, "setSpeakerphoneOn", room, on)
            pigeon(rtc, "isSpeakerphoneOn", room)
            pigeon(rtc, "enableEarBack", room, on, 80L)
            pigeon(rtc, "enableLoopbackRecording", room, on)
            pigeon(rtc, "setRecordDeviceMute", room, on)
            pigeon(rtc, "enableAudioAINS", room, on)
            pigeon(rtc, "enableMediaPub", room, 0L, on)
        }
        pigeon(rtc, "pauseLocalAudioRecording", room)
        pigeon(rtc, "resumeLocalAudioRecording", room)
        pigeon(rtc, "pauseLocalVideoCapture", room)
        pigeon(rtc, "resumeLocalVideoCapture", room)
        // Profile and scenario pairs (1, 2) and then (3, 5).
        listOf(1L to 2L, 3L to 5L).forEach { (profile, scenario) -> pigeon(rtc, "setLocalAudioProfile", room, profile, scenario) }
        // 0 and then 1 for both the channel profile and the client role.
        listOf(0L, 1L).forEach { pigeon(rtc, "setChannelProfile", room, it); pigeon(rtc, "setClientRole", room, it) }
        // Each dump start is followed by a stop before the next start.
        listOf(0L, 1L).forEach { pigeon(rtc, "startAudioDump", room, it); pigeon(rtc, "stopAudioDump", room) }
        pigeon(rtc, "startRtcChannelMediaRelay", room)
        // A second start before any stop, to print how it is answered.
        pigeon(rtc, "startRtcChannelMediaRelay", room)
        pigeon(rtc, "stopRtcChannelMediaRelay", room)
        // Taken before the indication is enabled, so the count below covers everything from here
        // through the call that disables it.
        val seen = dart.events.size
        pigeon(rtc, "enableAudioVolumeIndication", room, true, 500L, true)
        dart.pause(2500)
        pigeon(rtc, "enableAudioVolumeIndication", room, false, 500L, false)
        // Prints a map from each event name to how many times it arrived in that window.
        println("   (the events of the 2.5 s above: ${dart.events.drop(seen).groupingBy { it.first }.eachCount()})")
        // A room that was never entered, to print the reply.
        pigeon(rtc, "enableAudioVolumeIndication", "no-such-room", true, 100L, false)
        pigeon(rtc, "leaveRtcChannel", room)
        pigeon("RoomContextApi", "leaveRoom", room)
    }

    /** Job 7: camera preview, beauty and virtual background, in the preview and in a room. */
    private fun previewAndBeauty() {
        println("== Audio and video: preview, beauty, virtual background (PreviewRoomRtcControllerApi, RoomRtcControllerApi)")
        dart.listenPigeon("PreviewRoomEventSink")
        val preview = "PreviewRoomRtcControllerApi"
        val room = "beauty-room"
        dart.enterRoom(room)
        // The preview is opened through RoomServiceApi before the preview controller calls.
        pigeon("RoomServiceApi", "previewRoom", Pigeon.PreviewRoomParams.Builder().build(), Pigeon.PreviewRoomOptions.Builder().build())
        pigeon(preview, "startPreview")
        pigeon(preview, "switchCamera")
        // Two small files named warm.filter and mono.filter, each holding its own name; their
        // paths are used as the filter and sticker paths below.
        val filters = listOf("warm", "mono").map { File(dart.activity.cacheDir, "$it.filter").apply { writeText(it) }.path }
        fun background(type: Long, color: Long, source: String, blur: Long) = Pigeon.NERoomVirtualBackgroundSource.Builder()
            .setBackgroundSourceType(type).setColor(color).setSource(source).setBlurDegree(blur).build()
        // Source types 1, 2 and 3: the first with a color value, the second with the first filter
        // file as source, the third with blur degree 2.
        val backgrounds = listOf(background(1L, 0xFF2E7D32, "", 0L), background(2L, 0L, filters[0], 0L), background(3L, 0L, "", 2L))
        // The same sequence runs twice: on the preview controller with no leading argument, and on
        // the room controller with the room uuid put before every argument list. For example,
        // call("enableBeauty", true) sends [true] and then [beauty-room, true].
        listOf(preview to emptyList<Any>(), "RoomRtcControllerApi" to listOf(room)).forEach { (api, target) ->
            fun call(method: String, vararg arguments: Any?) = pigeon(api, method, *(target + arguments).toTypedArray())
            call("startBeauty")
            call("enableBeauty", true)
            listOf(0L to 0.3, 4L to 0.8).forEach { (type, level) -> call("setBeautyEffect", type, level) }
            // Each filter is added and set to level 0.5 before the single remove.
            filters.forEach { call("addBeautyFilter", it); call("setBeautyFilterLevel", 0.5) }
            call("removeBeautyFilter")
            call("addBeautySticker", filters[1])
            call("removeBeautySticker")
            call("enableBeauty", false)
            call("stopBeauty")
            // Each background is enabled in turn, and then virtual background is turned off using
            // the first.
            backgrounds.forEach { call("enableVirtualBackground", true, it) }
            call("enableVirtualBackground", false, backgrounds[0])
        }
        pigeon(preview, "stopPreview", true)
        // Two more cases for the reply: a room that was never entered, and beauty type 99 in the
        // entered room.
        pigeon("RoomRtcControllerApi", "startBeauty", "no-such-room")
        pigeon("RoomRtcControllerApi", "setBeautyEffect", room, 99L, 0.5)
        pigeon("RoomContextApi", "leaveRoom", room)
    }

    /** Job 8: the whiteboard view as the Flutter side creates it, shares by two members, the page's calls both ways. */
    private fun whiteboard() {
        println("== Whiteboard (RoomWhiteboardControllerApi and its platform view)")
        val room = "board-room"
        dart.enterRoom(room)
        val bob = OtherDevice("bob")
        other("bob joins") { bob.join(room)["member"].asJsonObject["role"] }
        val board = "RoomWhiteboardControllerApi"
        // The share is started before the view is created, as the Flutter side would do.
        pigeon(board, "startWhiteboardShare", room)
        // 0xFFFAFAFA is a Long literal in Kotlin, so toInt() keeps its low 32 bits as a negative
        // Int.
        val params = StandardMessageCodec.INSTANCE.encodeMessage(mapOf("roomUuid" to room, "backgroundColor" to 0xFFFAFAFA.toInt()))
        // Creates platform view 7 as the engine would. rewind() moves the buffer position back to
        // the start, so remaining() is the full encoded length copied into the byte array.
        call("flutter/platform_views", "create", mapOf("id" to 7, "viewType" to "com.netease.yunxin.flutter.plugins.roomkit/whiteboardView",
            "params" to ByteArray(params!!.rewind().remaining()).also { params.get(it) }))
        // Looks the new view up by the same id 7 in the engine's platform views controller, and
        // expects a WebView.
        val view = MeetingApplication.getApplication().engine.platformViewsController.getView(7)!!.view as WebView
        dart.pause(100)
        val web = shadowOf(view)
        // Shows the URL the view loaded and whether the jsBridge interface was added.
        println("   the view loaded ${web.lastLoadedUrl}; bridge installed: ${web.getJavascriptInterface("jsBridge") != null}")
        // Acts as the web page: calls the bridge's NativeFunction with a JSON string holding
        // action and param, then pauses so the native side can react.
        fun page(action: String, param: String = "{}") {
            println("   the page sends $action $param")
            (web.getJavascriptInterface("jsBridge") as WhiteboardJsBridge).NativeFunction("""{"action":"$action","param":$param}""")
            dart.pause(100)
        }
        // webPageLoaded is sent first; the script the native side evaluates in response is printed
        // after it.
        page("webPageLoaded")
        println("   the page was asked to run: ${web.lastEvaluatedJavascript}")
        // Each whiteboard call is followed by the last script the page was asked to run, so the
        // call's effect on the page can be seen.
        fun run(method: String, vararg arguments: Any?) {
            pigeon(board, method, room, *arguments)
            println("   the page was asked to run: ${web.lastEvaluatedJavascript}")
        }
        run("setEnableDraw", true)
        run("setEnableDraw", false)
        run("setCanvasBackgroundColor", "#FFFFFF")
        run("setCanvasBackgroundColor", "#263238")
        run("lockCameraWithContent", 1280L, 720L)
        val slides = File(dart.activity.cacheDir, "slides.pdf").apply { writeText("%PDF-1.4") }
        // Plays Dart's handler for the file chooser event. It records the event by hand, because
        // this handler replaces the usual event recording on this channel, and replies with the
        // PDF path as the user's pick.
        BasicMessageChannel(dart.messenger, "dev.flutter.pigeon.RoomEventSink.onWhiteboardShowFileChooser", Pigeon.getCodec())
            .setMessageHandler { message, reply ->
                dart.events.add("RoomEventSink.onWhiteboardShowFileChooser" to message)
                println("   the user picks ${slides.name}")
                reply.reply(slides.path)
            }
        // Filled in by the callback given to onShowFileChooser with the Uris handed back to the
        // page.
        var chosen: Array<Uri>? = null
        println("   the page asks to choose a file")
        // Calls onShowFileChooser as the WebView would, with params in open mode that accept
        // images and PDFs.
        web.webChromeClient.onShowFileChooser(view, { chosen = it }, object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*", "application/pdf")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
        })
        dart.pause(100)
        // size - 1 prints only the newest event.
        printEventsAfter(dart.events.size - 1)
        println("   the page got: ${chosen?.toList()}")
        // A load failure reported by the page, with a code and a message.
        page("webError", """{"code":1001,"msg":"document failed to load"}""")
        printEventsAfter(dart.events.size - 1)
        // Disposes view 7; the next line shows what the WebView loaded and whether the bridge is
        // still installed afterwards.
        call("flutter/platform_views", "dispose", mapOf("id" to 7))
        dart.pause(100)
        println("   after dispose the view shows ${web.lastLoadedUrl}; bridge installed: ${web.getJavascriptInterface("jsBridge") != null}")
        pigeon(board, "stopWhiteboardShare", room)
        other("bob shares his whiteboard") {
            // bob sets the wbSharingUuid property to his own account, which is also in the query.
            bob.call("PUT", "v1/rooms/$room/properties/wbSharingUuid?a=bob", JsonObject().apply { addProperty("value", "bob") })
        }
        pigeon(board, "stopMemberWhiteboardShare", room, "bob")
        // A room with every feature off, the whiteboard included, to print what
        // startWhiteboardShare answers there.
        pigeon("RoomServiceApi", "createRoom", Pigeon.CreateRoomParams.Builder().setRoomUuid("plain-room").setRoomName("No board")
            .setTemplateId(18L).setInitialProperties(emptyMap()).build(), Pigeon.CreateRoomOptions.Builder().setEnableRtc(false)
            .setEnableChatroom(false).setEnableWhiteboard(false).setEnableLive(false).setEnableRecord(false).build())
        pigeon("RoomServiceApi", "joinRoom", *dart.joinArguments("plain-room", "host"))
        pigeon(board, "startWhiteboardShare", "plain-room")
        pigeon("RoomContextApi", "leaveRoom", "plain-room")
        pigeon("RoomContextApi", "leaveRoom", room)
    }

    /** Job 9: a live stream with two members shown, updated, read and stopped; two stream tasks. */
    private fun live() {
        println("== Live streaming (RoomLiveControllerApi)")
        val room = "live-room"
        dart.enterRoom(room)
        val bob = OtherDevice("bob")
        other("bob joins and listens") { bob.join(room)["member"].asJsonObject["role"] }
        val live = "RoomLiveControllerApi"
        // Every request uses the same password and puts the title into the extension config as
        // watermark.
        fun request(title: String, layout: Long, users: List<String>) = Pigeon.RoomLiveRequest.Builder().setTitle(title)
            .setLiveLayout(layout).setPassword("2468").setUserUuidList(users).setExtensionConfig("""{"watermark":"$title"}""").build()
        // stopLive before any start, to print that reply.
        pigeon(live, "stopLive", room)
        pigeon(live, "startLive", room, request("Launch day", 1L, listOf("alice", "bob")))
        // A second start after the first, with a new title and only alice.
        pigeon(live, "startLive", room, request("Launch day again", 1L, listOf("alice")))
        pigeon(live, "getLiveInfo", room)
        // The update lists bob before alice and uses layout 2.
        pigeon(live, "updateLive", room, request("Launch day: Q&A", 2L, listOf("bob", "alice")))
        pigeon(live, "getLiveInfo", room)
        pigeon("RoomRtcControllerApi", "joinRtcChannel", room)
        // Each tile is 640 by 360 at x, with zOrder x / 640. Index 0 sits at x 0 with zOrder 0,
        // and index 1 at x 640 with zOrder 1.
        fun user(uuid: String, x: Long) = Pigeon.RoomLiveStreamUserTranscoding.Builder().setUserUuid(uuid).setX(x).setY(0L)
            .setWidth(640L).setHeight(360L).setAdaption(0L).setAudioPush(true).setVideoPush(true).setZOrder(x / 640).build()
        // Only task-2 turns on server recording. The layout is 1280 wide, which holds two 640-wide
        // tiles side by side.
        fun task(id: String, url: String, users: List<String>) = Pigeon.RoomLiveStreamTaskInfo.Builder().setTaskID(id).setStreamURL(url)
            .setServerRecordEnabled(id == "task-2").setLsMode(1L).setExtraInfo("")
            .setLayout(Pigeon.RoomLiveStreamLayout.Builder().setWidth(1280L).setHeight(360L).setBackgroundColor(0x000000L)
                .setUsers(users.mapIndexed { i, uuid -> user(uuid, 640L * i) }).build()).build()
        pigeon(live, "addLiveStreamTask", room, task("task-1", "rtmp://127.0.0.1/live/main", listOf("alice", "bob")))
        pigeon(live, "addLiveStreamTask", room, task("task-2", "rtmp://127.0.0.1/live/backup", listOf("bob")))
        // task-1 is added a second time, now with only alice.
        pigeon(live, "addLiveStreamTask", room, task("task-1", "rtmp://127.0.0.1/live/main", listOf("alice")))
        pigeon(live, "updateLiveStreamTask", room, task("task-1", "rtmp://127.0.0.1/live/main", listOf("bob", "alice")))
        pigeon(live, "removeLiveStreamTask", room, "task-1")
        pigeon(live, "removeLiveStreamTask", room, "task-2")
        // task-9 was never added.
        pigeon(live, "removeLiveStreamTask", room, "task-9")
        pigeon(live, "stopLive", room)
        pigeon(live, "getLiveInfo", room)
        pigeon("RoomRtcControllerApi", "leaveRtcChannel", room)
        pigeon("RoomContextApi", "leaveRoom", room)
    }

    /** Job 10: seats, with the app's member as host of one room and as a member in a room bob hosts. */
    private fun seats() {
        println("== Seats (RoomSeatControllerApi and seat events)")
        dart.listenPigeon("SeatEventSink")
        val seat = "RoomSeatControllerApi"
        val room = "stage-room"
        dart.enterRoom(room)
        val bob = OtherDevice("bob")
        // Posts a seat action as bob. By default it goes to the user action path in stage-room;
        // with host true it goes to the host action path in bobs-stage. seatIndex and toUserUuid
        // are added only when given. A failure prints its message instead of ok. For example,
        // bobDoes("asks for seat 1", 1, index = 1) posts {action:1, seatIndex:1} to
        // v1/rooms/stage-room/seat/user/action.
        fun bobDoes(what: String, action: Int, host: Boolean = false, index: Int? = null, to: String? = null) = other("bob $what") {
            runCatching {
                bob.call("POST", "v1/rooms/${if (host) "bobs-stage" else room}/seat/${if (host) "host" else "user"}/action", JsonObject().apply {
                    addProperty("action", action)
                    index?.let { addProperty("seatIndex", it) }
                    to?.let { addProperty("toUserUuid", it) }
                })
            }.fold({ "ok" }, { it.message })
        }
        other("bob joins") { bob.join(room)["member"].asJsonObject["role"] }
        println("-- the app's member is the host")
        pigeon(seat, "getSeatInfo", room)
        bobDoes("asks for seat 1", 1, index = 1)
        // A second request while the first is still pending.
        bobDoes("asks again", 1, index = 2)
        pigeon(seat, "getSeatRequestList", room)
        pigeon(seat, "rejectSeatRequest", room, "bob")
        bobDoes("asks for seat 2", 1, index = 2)
        bobDoes("cancels his request", 2)
        bobDoes("asks for seat 2 again", 1, index = 2)
        pigeon(seat, "approveSeatRequest", room, "bob")
        pigeon(seat, "kickSeat", room, "bob")
        // An invitation that is then cancelled, followed by a new one that bob rejects, and then
        // one to seat 2 that he accepts.
        pigeon(seat, "sendSeatInvitation", room, 1L, "bob")
        pigeon(seat, "getSeatInvitationList", room)
        pigeon(seat, "cancelSeatInvitation", room, "bob")
        pigeon(seat, "sendSeatInvitation", room, 1L, "bob")
        bobDoes("rejects the invitation", 3)
        pigeon(seat, "sendSeatInvitation", room, 2L, "bob")
        bobDoes("accepts the invitation", 4)
        bobDoes("leaves his seat", 5)
        // Both seats are closed before bob asks for seat 1, and opened again after.
        pigeon(seat, "closeSeats", room, listOf(1L, 2L))
        bobDoes("asks for closed seat 1", 1, index = 1)
        pigeon(seat, "openSeats", room, listOf(1L, 2L))
        pigeon(seat, "getSeatInfo", room)
        pigeon("RoomContextApi", "leaveRoom", room)
        println("-- the app's member is a member of a room bob hosts")
        // bob creates bobs-stage over REST with two seats and mode 1 for both applying and
        // inviting, then joins it as host.
        other("bob creates and joins a room with two seats") {
            bob.call("PUT", "v2/rooms/bobs-stage", JsonParser.parseString("""{"roomName":"Bob's stage","templateId":18,
                "config":{"resource":{"seat":true}},"properties":{"roomSeat":{"seatCount":2,"applyMode":1,"inviteMode":1}}}""").asJsonObject)
            bob.join("bobs-stage", "host")["member"].asJsonObject["role"]
        }
        pigeon("RoomServiceApi", "joinRoom", *dart.joinArguments("bobs-stage", "member"))
        dart.pause(100)
        // A request for seat 1, then one for seat 2 while the first is still pending. After a
        // cancel, seat 2 is requested again for bob to approve.
        pigeon(seat, "submitSeatRequest", "bobs-stage", 1L, false)
        pigeon(seat, "submitSeatRequest", "bobs-stage", 2L, false)
        pigeon(seat, "cancelSeatRequest", "bobs-stage")
        pigeon(seat, "submitSeatRequest", "bobs-stage", 2L, false)
        bobDoes("approves alice's request", 1, host = true, to = "alice")
        pigeon(seat, "leaveSeat", "bobs-stage")
        bobDoes("invites alice to seat 1", 2, host = true, index = 1, to = "alice")
        pigeon(seat, "rejectSeatInvitation", "bobs-stage")
        bobDoes("invites alice to seat 1 again", 2, host = true, index = 1, to = "alice")
        pigeon(seat, "acceptSeatInvitation", "bobs-stage")
        bobDoes("kicks alice off her seat", 5, host = true, to = "alice")
        // -1 as the index, with true as the last flag.
        pigeon(seat, "submitSeatRequest", "bobs-stage", -1L, true)
        // valid 1 and then -1: bob grants alice seat manager rights and then takes them back.
        listOf(1, -1).forEach { valid ->
            other("bob ${if (valid == 1) "makes alice a seat manager" else "takes that back"}") {
                bob.call("POST", "v1/rooms/bobs-stage/seat/manager/switch", JsonObject().apply {
                    addProperty("toUserUuid", "alice")
                    addProperty("valid", valid)
                })
            }
        }
        pigeon(seat, "getSeatInfo", "bobs-stage")
        pigeon("RoomContextApi", "leaveRoom", "bobs-stage")
    }

    /** Job 11: custom messages both ways between the app's member and bob, with and without a cross-app authorization. */
    private fun customMessages() {
        println("== Custom messages (MessageServiceApi and pass-through messages)")
        dart.listenPigeon("MessageEventSink")
        val room = "message-room"
        dart.enterRoom(room)
        val bob = OtherDevice("bob")
        other("bob joins") { bob.join(room)["member"].asJsonObject["role"] }
        // Built from the kit's app key and alice's own account and token.
        val crossApp = Pigeon.CrossAppAuthorization.Builder().setAppKey(DartSide.APP_KEY).setUser("alice").setToken("alice-token").build()
        // Command 10001 without the authorization, 10002 with it, and then a send to a member who
        // does not exist.
        pigeon("MessageServiceApi", "sendCustomMessage", room, "bob", 10001L, """{"type":"raiseHand"}""", null)
        pigeon("MessageServiceApi", "sendCustomMessage", room, "bob", 10002L, """{"type":"poll","question":"Ship on Friday?"}""", crossApp)
        pigeon("MessageServiceApi", "sendCustomMessage", room, "nobody", 10001L, "{}", null)
        // Keeps bob's notifications whose cmd is 10000 or above, which covers the ids sent here,
        // and prints each as its command and message text.
        println("bob's device got: " + bob.notifications.filter { it["cmd"].asInt >= 10000 }.map { it["cmd"].asInt to it["data"].asJsonObject["message"].asString })
        // Two commands from bob to alice, 10003 and 10004, each posted with cmdId and message.
        listOf(10003L to """{"answer":"yes"}""", 10004L to """{"type":"lowerHand"}""").forEach { (command, data) ->
            other("bob sends command $command") {
                bob.call("POST", "v1/rooms/$room/members/alice/send", JsonObject().apply {
                    addProperty("cmdId", command)
                    addProperty("message", data)
                })
            }
        }
        pigeon("RoomContextApi", "leaveRoom", room)
    }
}
