// Part of the in-process replacement for the IM SDK (not to be had here): see com.netease.nimlib.local.ImCloud.
package com.netease.nimlib.sdk.msg.attachment;

/** A file: where it is on this device, and once sent, its url, size and md5. */
public class FileAttachment implements MsgAttachment {
    private String path;
    private long size;
    private String displayName;
    private String extension;
    private String md5;
    private String url;
    private String pathForSave;
    private String thumbPathForSave;

    public FileAttachment() {
    }

    /** The receiving side's copy: what the sender uploaded, nothing of the sender's device. */
    public FileAttachment copyForReceiver() {
        FileAttachment copy = newInstance();
        copy.size = size;
        copy.displayName = displayName;
        copy.extension = extension;
        copy.md5 = md5;
        copy.url = url;
        return copy;
    }

    protected FileAttachment newInstance() {
        return new FileAttachment();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
        int dot = displayName == null ? -1 : displayName.lastIndexOf('.');
        this.extension = dot < 0 ? null : displayName.substring(dot + 1);
    }

    public String getExtension() {
        return extension;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPathForSave() {
        return pathForSave;
    }

    public void setPathForSave(String pathForSave) {
        this.pathForSave = pathForSave;
    }

    public String getThumbPathForSave() {
        return thumbPathForSave;
    }

    public void setThumbPathForSave(String thumbPathForSave) {
        this.thumbPathForSave = thumbPathForSave;
    }
}
