// Part of the in-process replacement for the IM SDK (not to be had here): see com.netease.nimlib.local.ImCloud.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Unlike the SDK, where ChatRoomMessage is an interface and messages are made only through
 * ChatRoomMessageBuilder, this stub is a concrete class that any code can build with its public
 * constructor.
 */
public class ChatRoomMessage extends IMMessage {
    private ChatRoomMessageExtension chatRoomMessageExtension;

    public ChatRoomMessage(String roomId, MsgTypeEnum msgType, String fromAccount) {
        super(roomId, SessionTypeEnum.ChatRoom, msgType, fromAccount);
    }

    public ChatRoomMessageExtension getChatRoomMessageExtension() {
        return chatRoomMessageExtension;
    }

    public void setChatRoomMessageExtension(ChatRoomMessageExtension extension) {
        this.chatRoomMessageExtension = extension;
    }

    /** The message as a receiving device gets it. */
    public ChatRoomMessage copyForReceiver() {
        ChatRoomMessage copy = new ChatRoomMessage(getSessionId(), getMsgType(), getFromAccount());
        copyTo(copy);
        copy.chatRoomMessageExtension = chatRoomMessageExtension;
        copy.setAttachStatus(getAttachStatus());
        copy.setAttachment(getAttachment() instanceof FileAttachment
                ? ((FileAttachment) getAttachment()).copyForReceiver() : getAttachment());
        return copy;
    }
}
