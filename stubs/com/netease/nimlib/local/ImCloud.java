// The in-process replacement for the IM SDK and its servers (neither is to be had here). ImCloud
// plays the servers: the accounts online, the chat rooms with their members, the stored attachments,
// and the pass-through notifications another server (the room server replacement) pushes to an
// account. ImClient plays one device's SDK: the app's own (behind NIMClient), or another device that
// the example and the tests act for. Any non-empty account and token sign in: it stands for a
// sign-in service. Observers and callbacks run on the main thread, as the SDK's do.
package com.netease.nimlib.local;

import android.net.Uri;

import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.LongConsumer;

public final class ImCloud {
    public static final int CODE_WRONG_TOKEN = 302;
    public static final int CODE_NO_PERMISSION = 403;
    public static final int CODE_NOT_FOUND = 404;
    public static final int CODE_BAD_PARAMETER = 414;
    public static final int CODE_NOT_LOGGED_IN = 1000;

    private static final ImCloud INSTANCE = new ImCloud();

    private final Map<String, Set<ImClient>> online = new ConcurrentHashMap<>();
    private final Map<String, Room> rooms = new ConcurrentHashMap<>();
    private volatile ChatRoomObserver chatRoomObserver;
    private final File storage = new File(System.getProperty("im.storage.dir",
            new File(System.getProperty("java.io.tmpdir"), "im-cloud").getPath()));

    private ImCloud() {
    }

    public static ImCloud get() {
        return INSTANCE;
    }

    /** Opens a chat room owned by the account (its one fixed member); false where it is open already. */
    public boolean createChatRoom(String roomId, String creator) {
        return rooms.putIfAbsent(roomId, new Room(roomId, creator)) == null;
    }

    /** Closes a chat room: its members are out of it. */
    public void closeChatRoom(String roomId) {
        rooms.remove(roomId);
    }

    /** Pushes a notification to every device the account is online on; gives how many got it. */
    public int pushPassthrough(String account, String body) {
        Set<ImClient> clients = online.getOrDefault(account, Collections.emptySet());
        for (ImClient client : clients) {
            client.receivePassthrough(body);
        }
        return clients.size();
    }

    /** Tells another server (the room server replacement) who enters and leaves the chat rooms. */
    public void setChatRoomObserver(ChatRoomObserver observer) {
        chatRoomObserver = observer;
    }

    public interface ChatRoomObserver {
        void onMembership(String roomId, String account, boolean entered);
    }

    // The servers' side of a device's calls.

    void online(ImClient client) {
        online.computeIfAbsent(client.getAccount(), a -> new CopyOnWriteArraySet<>()).add(client);
    }

    void offline(ImClient client, String account) {
        Set<ImClient> clients = online.get(account);
        if (clients != null) {
            clients.remove(client);
        }
        for (Room room : rooms.values()) {
            exit(client, room.id);
        }
    }

    synchronized ChatRoomMember enter(ImClient client, String roomId, String nick, String avatar) {
        Room room = rooms.get(roomId);
        if (room == null) {
            return null;
        }
        String account = client.getAccount();
        Member old = room.members.remove(account);
        ChatRoomMember member = new ChatRoomMember(roomId, account, nick != null ? nick : account, avatar,
                System.currentTimeMillis());
        room.members.put(account, new Member(client, member));
        if (old == null) {
            notifyMembers(room, NotificationType.ChatRoomMemberIn, member);
            observe(roomId, account, true);
        }
        return member;
    }

    synchronized void exit(ImClient client, String roomId) {
        Room room = rooms.get(roomId);
        Member member = room == null ? null : room.members.get(client.getAccount());
        if (member != null && member.client == client) {
            room.members.remove(client.getAccount());
            notifyMembers(room, NotificationType.ChatRoomMemberExit, member.info);
            observe(roomId, client.getAccount(), false);
        }
    }

    synchronized ChatRoomMember member(ImClient client, String roomId) {
        Room room = rooms.get(roomId);
        Member member = room == null ? null : room.members.get(client.getAccount());
        return member != null && member.client == client ? member.info : null;
    }

    synchronized List<ChatRoomMember> members(String roomId, MemberQueryType type, long time, int limit) {
        Room room = rooms.get(roomId);
        List<ChatRoomMember> result = new ArrayList<>();
        if (room == null) {
            return result;
        }
        boolean fixed = type == MemberQueryType.NORMAL || type == MemberQueryType.ONLINE_NORMAL;
        for (Member member : room.members.values()) {
            boolean isFixed = member.info.getAccount().equals(room.creator);
            boolean inTime = time <= 0 || (type == MemberQueryType.GUEST_DESC
                    ? member.info.getEnterTime() < time : member.info.getEnterTime() > time);
            if (isFixed == fixed && (fixed || inTime)) {
                result.add(member.info);
            }
        }
        Comparator<ChatRoomMember> byEnterTime = Comparator.comparingLong(ChatRoomMember::getEnterTime);
        result.sort(type == MemberQueryType.GUEST_DESC ? byEnterTime.reversed() : byEnterTime);
        return result.size() > limit && limit > 0 ? new ArrayList<>(result.subList(0, limit)) : result;
    }

    /** Delivers a sent message to the room's other members, or to those it names. */
    synchronized void deliver(ChatRoomMessage message) {
        Room room = rooms.get(message.getSessionId());
        List<String> to = message.getToAccounts();
        for (Member member : room.members.values()) {
            boolean addressed = to == null || to.isEmpty() || to.contains(member.info.getAccount());
            if (addressed && !member.info.getAccount().equals(message.getFromAccount())) {
                member.client.receive(message.copyForReceiver());
            }
        }
    }

    /** Stores a sent attachment: its url, size and md5 are the stored copy's. */
    void upload(FileAttachment attachment, String uuid, LongConsumer progress) throws IOException {
        File source = new File(attachment.getPath());
        File target = new File(storage, uuid + "-" + source.getName());
        String md5 = copy(source, target, progress);
        attachment.setUrl(Uri.fromFile(target).toString());
        attachment.setSize(target.length());
        attachment.setMd5(md5);
    }

    /** Copies a file, telling the bytes done after each chunk; gives the md5 of what was copied. */
    static String copy(File source, File target, LongConsumer progress) throws IOException {
        File dir = target.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("can't create " + dir);
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[64 * 1024];
            long done = 0;
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                digest.update(buffer, 0, n);
                done += n;
                progress.accept(done);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    private void observe(String roomId, String account, boolean entered) {
        ChatRoomObserver observer = chatRoomObserver;
        if (observer != null) {
            observer.onMembership(roomId, account, entered);
        }
    }

    private void notifyMembers(Room room, NotificationType type, ChatRoomMember who) {
        ChatRoomMessage notice = new ChatRoomMessage(room.id, MsgTypeEnum.notification, who.getAccount());
        notice.setFromNick(who.getNick());
        notice.setAttachment(new ChatRoomNotificationAttachment(type, who.getAccount(), who.getNick(),
                Collections.singletonList(who.getAccount()), Collections.singletonList(who.getNick())));
        deliver(notice);
    }

    private static final class Room {
        final String id;
        final String creator;
        final Map<String, Member> members = new LinkedHashMap<>();

        Room(String id, String creator) {
            this.id = id;
            this.creator = creator;
        }
    }

    private static final class Member {
        final ImClient client;
        final ChatRoomMember info;

        Member(ImClient client, ChatRoomMember info) {
            this.client = client;
            this.info = info;
        }
    }
}
