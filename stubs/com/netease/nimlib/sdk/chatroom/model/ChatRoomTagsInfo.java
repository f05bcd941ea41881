// Part of the in-process replacement for the IM SDK (not to be had here): see com.netease.nimlib.local.ImCloud.
package com.netease.nimlib.sdk.chatroom.model;

public class ChatRoomTagsInfo {
    private String tags;
    private String notifyTargetTags;

    public String getTags() {
        return tags;
    }

    /** The tags as a JSON array of strings. */
    public void setTags(String tags) {
        this.tags = tags;
    }

    /** The tag expression naming who is notified of the change. */
    public void setNotifyTargetTags(String notifyTargetTags) {
        this.notifyTargetTags = notifyTargetTags;
    }
}
