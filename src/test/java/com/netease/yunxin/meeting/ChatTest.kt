/*
 * Tests the room chat controller through its Pigeon API, with alice driven by the plugin and bob
 * and carol as separate devices in the same chat room. Alice's sends are checked in what the other
 * devices received. Messages to alice are checked in the events recorded on the room event sink,
 * and error cases by the SimpleResponse code and message.
 */
package com.netease.yunxin.meeting

import com.google.gson.JsonParser
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    private val dart = DartSide().apply { listenPigeon("RoomEventSink") }

    private fun call(method: String, vararg arguments: Any?) =
        dart.simple("RoomChatControllerApi", method, *arguments)

    /**
     * Flattens every received-messages event into one list of messages, in arrival order.
     */
    private fun received() = dart.events.filter { it.first == "RoomEventSink.onReceiveChatroomMessages" }
        .flatMap { ((it.second as List<*>)[0] as Pigeon.RoomMessageEvent).messages }

    /** Alice in the room's chat room, with bob and carol there too. */
    private fun chatRoom(uuid: String): List<OtherDevice> {
        dart.enterRoom(uuid)
        // bob and carol join and enter the chat before alice joins it, so each test starts with
        // all three present.
        return listOf(OtherDevice("bob"), OtherDevice("carol")).onEach { it.join(uuid); it.enterChat(uuid) }.also {
            assertEquals(0L to "joinChatroom success", call("joinChatroom", uuid))
        }
    }

    @Test
    fun membersChatThroughThePlugin() {
        val (bob) = chatRoom("c1")
        assertEquals(0L to "Success", call("sendBroadcastTextMessage", "c1", "hello"))
        // Waits for bob's first text message; any other message types he receives are skipped.
        dart.await { bob.received.firstOrNull { it.msgType == MsgTypeEnum.text } }
        assertEquals("hello" to "alice", bob.received.last().let { it.content to it.fromAccount })
        bob.send("c1", "hi alice")
        val message = dart.await { received().firstOrNull() }
        assertEquals(listOf("text", "bob", "hi alice"), listOf(message.type, message.fromAccount, message.content))
    }

    @Test
    fun eachKindOfMessageArrivesWithItsTypeAndFields() {
        val (bob) = chatRoom("c2")
        val file = File(dart.activity.cacheDir, "notes.txt").apply { writeText("twelve bytes") }
        bob.send("c2", "a text")
        bob.send("c2", "notes.txt", file)
        bob.send("c2", "photo.png", file, image = true)
        // bob leaving the chat room produces the fourth message, a notification, after his three
        // sends.
        bob.im.exitChatRoom("chatroom-c2")
        dart.await { received().takeIf { it.size == 4 } }
        assertEquals(listOf("text", "file", "image", "NOTIFACATION"), received().map { it.type })
        assertEquals(listOf("bob", "bob", "bob"), received().take(3).map { it.fromAccount })
        // The file's size is the byte length of its text: twelve characters give 12.
        assertEquals(listOf("notes.txt", 12L), received()[1].attachment.let { listOf(it.displayName, it.size) })
    }

    @Test
    fun directAndGroupMessagesReachOnlyTheMembersTheyName() {
        val (bob, carol) = chatRoom("c3")
        call("sendDirectTextMessage", "c3", "bob", "to bob")
        call("sendGroupTextMessage", "c3", listOf("bob", "carol"), "to both")
        call("sendGroupTextMessage", "c3", listOf("carol"), "to carol")
        carol.send("c3", "carol to bob", to = listOf("bob"))
        carol.send("c3", "carol to alice", to = listOf("alice"))
        dart.await { received().firstOrNull() }
        // Lets late deliveries arrive, so the exact lists below would also show misrouted
        // messages.
        dart.pause(100)
        fun texts(device: OtherDevice) = device.received.filter { it.msgType == MsgTypeEnum.text }.map { it.content }
        assertEquals(listOf("to bob", "to both", "carol to bob"), texts(bob))
        assertEquals(listOf("to both", "to carol"), texts(carol))
        // alice receives only carol's message addressed to her, with its recipients attached.
        assertEquals(listOf("carol to alice" to listOf("alice")), received().map { it.content to it.toAccounts })
    }

    @Test
    fun attachmentsDownloadAndTheMistakesAnswerAnError() {
        val (bob) = chatRoom("c4")
        // The file holds 100,000 bytes, so the last progress event must report that whole size for
        // this message's uuid.
        val file = File(dart.activity.cacheDir, "deck.bin").apply { writeBytes(ByteArray(100_000) { it.toByte() }) }
        bob.send("c4", "deck.bin", file)
        val uuid = dart.await { received().firstOrNull() }.uuid
        assertEquals(0L to "Success", call("downloadAttachment", "c4", uuid))
        val progress = dart.events.filter { it.first == "RoomEventSink.onChatroomMessageAttachmentProgress" }
            .map { ((it.second as List<*>)[0] as Pigeon.CommonEvent).let { e -> e.sArg1 to e.arg2 } }
        assertEquals(uuid to 100_000L, progress.last())
        // The download has already finished, so there is no job left to cancel.
        assertEquals(-1L to "Download job not exists", call("cancelDownloadAttachment", "c4", uuid))
        assertEquals(-1L to "Message not exists", call("downloadAttachment", "c4", "no-such-message"))
        assertEquals(-1L to "File not exists: /no/such.file", call("sendFileMessage", "c4", "m1", "/no/such.file", emptyList<String>()))
        assertEquals(-1L to "Room context not found", call("joinChatroom", "no-such-room"))
    }

    @Test
    fun chatRoomMembersComeBackOnceJoinedAndEveryOtherCaseAnswers() {
        dart.enterRoom("c5")
        val (bob) = listOf(OtherDevice("bob"), OtherDevice("carol")).onEach { it.join("c5"); it.enterChat("c5") }
        // bob creates room c6 directly over the server's HTTP API, and alice joins it as a member;
        // c6 later reports the chat feature as unsupported.
        bob.call("PUT", "v2/rooms/c6", JsonParser.parseString("""{"roomName":"No chat","templateId":18}""").asJsonObject)
        dart.pigeon("RoomServiceApi", "joinRoom", *dart.joinArguments("c6", "member"))
        fun members(uuid: String) = (dart.pigeon("RoomChatControllerApi", "fetchChatRoomMembers", uuid, 3L, 10L)[0]
            as Pigeon.ChatRoomMembersResponse).let { Triple(it.code, it.msg, it.chatRoomMembers.map { m -> m.nick }) }
        // Before alice joins the chat room, fetching members answers 403.
        assertEquals(403L, members("c5").first)
        call("joinChatroom", "c5")
        // Once alice has joined, the others are listed by nick, and alice herself is not in the
        // list.
        assertEquals(Triple(0L, "Success", listOf("bob", "carol")), members("c5"))
        assertEquals(Triple(-1L, "Feature unsupported", emptyList<String>()), members("c6"))
        assertEquals(Triple(-1L, "Room context not found", emptyList<String>()), members("no-such-room"))
    }
}
