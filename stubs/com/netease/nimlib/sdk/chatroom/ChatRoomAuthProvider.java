// Part of the in-process replacement for the IM SDK (not to be had here): see com.netease.nimlib.local.ImCloud.
package com.netease.nimlib.sdk.chatroom;

/** Gives the token of a dynamic chat room login. */
public interface ChatRoomAuthProvider {
    String getToken(String account, String roomId);
}
