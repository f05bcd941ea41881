// Part of the in-process replacement for the IM SDK (not to be had here): one device's SDK, see ImCloud.
package com.netease.nimlib.local;

import android.net.Uri;
import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMemberUpdate;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomTagsInfo;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.passthrough.PassthroughServiceObserve;
import com.netease.nimlib.sdk.passthrough.model.PassthroughNotifyData;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImClient implements AuthService, AuthServiceObserver, SdkLifecycleObserver, PassthroughServiceObserve,
        ChatRoomService, ChatRoomServiceObserver {
    private static final ImClient APP = new ImClient();
    private static final ExecutorService TRANSFERS = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "im-transfer");
        thread.setDaemon(true);
        return thread;
    });

    private final ImCloud cloud = ImCloud.get();
    private final Set<Observer<Boolean>> initObservers = new CopyOnWriteArraySet<>();
    private final Set<Observer<StatusCode>> statusObservers = new CopyOnWriteArraySet<>();
    private final Set<Observer<PassthroughNotifyData>> passthroughObservers = new CopyOnWriteArraySet<>();
    private final Set<Observer<List<ChatRoomMessage>>> messageObservers = new CopyOnWriteArraySet<>();
    private final Set<Observer<ChatRoomMessage>> statusOfMessageObservers = new CopyOnWriteArraySet<>();
    private final Set<Observer<AttachmentProgress>> progressObservers = new CopyOnWriteArraySet<>();
    private volatile SDKOptions options = new SDKOptions();
    private volatile Boolean initResult;
    private volatile String account;
    private volatile StatusCode status = StatusCode.UNLOGIN;

    /** The SDK of this app, the one NIMClient serves. */
    public static ImClient app() {
        return APP;
    }

    public void configure(SDKOptions options) {
        this.options = options != null ? options : new SDKOptions();
    }

    /** Initializes the SDK: it succeeds where an app key is configured. */
    public void initSDK() {
        initResult = !TextUtils.isEmpty(options.appKey);
        post(initObservers, initResult);
    }

    public boolean isInitialized() {
        return Boolean.TRUE.equals(initResult);
    }

    public String getAccount() {
        return account;
    }

    public StatusCode getStatus() {
        return status;
    }

    @Override
    public void observeMainProcessInitCompleteResult(Observer<Boolean> observer, boolean register) {
        if (register(initObservers, observer, register) && register && initResult != null) {
            Boolean result = initResult;
            Call.MAIN.post(() -> observer.onEvent(result));
        }
    }

    /**
     * Sign-in needs no server: any non-empty account and token (or provider token) succeed at
     * once, where the SDK checks the token with its servers; the status goes straight from
     * LOGINING to LOGINED.
     */
    @Override
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        String appKey = TextUtils.isEmpty(info.getAppKey()) ? options.appKey : info.getAppKey();
        String token = info.getAuthType() == LoginInfo.AUTH_TYPE_DYNAMIC && options.authProvider != null
                ? options.authProvider.invoke(info.getAccount()) : info.getToken();
        if (TextUtils.isEmpty(appKey)) {
            return Call.failed(ImCloud.CODE_BAD_PARAMETER);
        }
        if (TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(token)) {
            setStatus(StatusCode.PWD_ERROR);
            return Call.failed(ImCloud.CODE_WRONG_TOKEN);
        }
        logout();
        setStatus(StatusCode.LOGINING);
        account = info.getAccount();
        cloud.online(this);
        setStatus(StatusCode.LOGINED);
        return Call.succeeded(info);
    }

    @Override
    public void logout() {
        String current = account;
        if (current != null) {
            account = null;
            cloud.offline(this, current);
            setStatus(StatusCode.UNLOGIN);
        }
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        register(statusObservers, observer, register);
    }

    @Override
    public void observePassthroughNotify(Observer<PassthroughNotifyData> observer, boolean register) {
        register(passthroughObservers, observer, register);
    }

    @Override
    public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
        register(messageObservers, observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<ChatRoomMessage> observer, boolean register) {
        register(statusOfMessageObservers, observer, register);
    }

    @Override
    public void observeAttachmentProgress(Observer<AttachmentProgress> observer, boolean register) {
        register(progressObservers, observer, register);
    }

    /**
     * retryCount is ignored: entering is one synchronous step against ImCloud, with none of the
     * retries the SDK makes.
     */
    @Override
    public AbortableFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount) {
        if (status != StatusCode.LOGINED) {
            return Call.failed(ImCloud.CODE_NOT_LOGGED_IN);
        }
        if (data.getLoginAuthType() == LoginInfo.AUTH_TYPE_DYNAMIC && (data.getChatRoomAuthProvider() == null
                || TextUtils.isEmpty(data.getChatRoomAuthProvider().getToken(account, data.getRoomId())))) {
            return Call.failed(ImCloud.CODE_WRONG_TOKEN);
        }
        ChatRoomMember member = cloud.enter(this, data.getRoomId(), data.getNick(), data.getAvatar());
        return member == null ? Call.failed(ImCloud.CODE_NOT_FOUND)
                : Call.succeeded(new EnterChatRoomResultData(data.getRoomId(), member));
    }

    @Override
    public void exitChatRoom(String roomId) {
        cloud.exit(this, roomId);
    }

    /**
     * The attachment is uploaded on the calling thread before this returns, where the SDK uploads
     * in the background; resend is ignored.
     */
    @Override
    public InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
        ChatRoomMember me = cloud.member(this, message.getSessionId());
        if (me == null) {
            return Call.failed(ImCloud.CODE_NO_PERMISSION);
        }
        message.setFromAccount(account);
        message.setFromNick(me.getNick());
        message.setTime(System.currentTimeMillis());
        message.setChatRoomMessageExtension(new ChatRoomMessageExtension(me.getNick(), me.getAvatar()));
        if (message.getAttachment() instanceof FileAttachment) {
            FileAttachment attachment = (FileAttachment) message.getAttachment();
            long total = attachment.getSize();
            try {
                cloud.upload(attachment, message.getUuid(),
                        done -> post(progressObservers, new AttachmentProgress(message.getUuid(), done, total)));
                message.setAttachStatus(AttachStatusEnum.transferred);
            } catch (IOException e) {
                message.setAttachStatus(AttachStatusEnum.fail);
                post(statusOfMessageObservers, message);
                Call<Void> failed = new Call<>();
                failed.fail(e);
                return failed;
            }
            post(statusOfMessageObservers, message);
        }
        cloud.deliver(message);
        return Call.succeeded(null);
    }

    @Override
    public InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(String roomId, MemberQueryType type, long time,
            int limit) {
        return cloud.member(this, roomId) == null ? Call.failed(ImCloud.CODE_NO_PERMISSION)
                : Call.succeeded(cloud.members(roomId, type, time, limit));
    }

    /**
     * The tags are not stored: the call only checks membership and succeeds, where the SDK saves
     * them on the server.
     */
    @Override
    public InvocationFuture<Void> updateChatRoomTags(String roomId, ChatRoomTagsInfo tagsInfo) {
        return cloud.member(this, roomId) == null ? Call.failed(ImCloud.CODE_NO_PERMISSION) : Call.succeeded(null);
    }

    /**
     * needNotify and notifyExtension are ignored: the nick and avatar change on the stored member,
     * but no notification reaches the other members, as the SDK would send when needNotify is
     * true.
     */
    @Override
    public InvocationFuture<Void> updateMyRoomRole(String roomId, ChatRoomMemberUpdate update, boolean needNotify,
            Map<String, Object> notifyExtension) {
        ChatRoomMember me = cloud.member(this, roomId);
        if (me == null) {
            return Call.failed(ImCloud.CODE_NO_PERMISSION);
        }
        if (update.getNick() != null) {
            me.setNick(update.getNick());
        }
        if (update.getAvatar() != null) {
            me.setAvatar(update.getAvatar());
        }
        return Call.succeeded(null);
    }

    /**
     * Downloading copies the local file that the attachment's file URL names, on a background
     * thread, instead of fetching it over the network.
     */
    @Override
    public AbortableFuture<Void> downloadAttachment(ChatRoomMessage message, boolean thumb) {
        if (!(message.getAttachment() instanceof FileAttachment)) {
            return null;
        }
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        String root = options.sdkStorageRootPath != null ? options.sdkStorageRootPath
                : System.getProperty("java.io.tmpdir");
        File target = new File(root, (thumb ? "thumb/" : "file/") + message.getUuid() + "-"
                + attachment.getDisplayName());
        Call<Void> call = new Call<>();
        TRANSFERS.execute(() -> {
            try {
                ImCloud.copy(new File(Uri.parse(attachment.getUrl()).getPath()), target, done -> {
                    if (call.isAborted()) {
                        throw new CancellationException();
                    }
                    post(progressObservers, new AttachmentProgress(message.getUuid(), done, attachment.getSize()));
                });
                if (thumb) {
                    attachment.setThumbPathForSave(target.getPath());
                } else {
                    attachment.setPathForSave(target.getPath());
                }
                message.setAttachStatus(AttachStatusEnum.transferred);
                post(statusOfMessageObservers, message);
                call.succeed(null);
            } catch (CancellationException e) {
                target.delete();
            } catch (IOException e) {
                target.delete();
                call.fail(e);
            }
        });
        return call;
    }

    void receive(ChatRoomMessage message) {
        post(messageObservers, Collections.singletonList(message));
    }

    void receivePassthrough(String body) {
        post(passthroughObservers, new PassthroughNotifyData(body));
    }

    private void setStatus(StatusCode code) {
        status = code;
        post(statusObservers, code);
    }

    private static <T> boolean register(Set<Observer<T>> observers, Observer<T> observer, boolean register) {
        return register ? observers.add(observer) : observers.remove(observer);
    }

    /** Hands the event to the observers there are now, each on the main thread. */
    private static <T> void post(Set<Observer<T>> observers, T event) {
        for (Observer<T> observer : observers) {
            Call.MAIN.post(() -> observer.onEvent(event));
        }
    }
}
