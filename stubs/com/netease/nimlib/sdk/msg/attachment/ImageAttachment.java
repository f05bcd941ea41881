// Part of the in-process replacement for the IM SDK (not to be had here): see com.netease.nimlib.local.ImCloud.
package com.netease.nimlib.sdk.msg.attachment;

/** An image file, with its size in pixels. */
public class ImageAttachment extends FileAttachment {
    private int width;
    private int height;

    @Override
    public FileAttachment copyForReceiver() {
        ImageAttachment copy = (ImageAttachment) super.copyForReceiver();
        copy.width = width;
        copy.height = height;
        return copy;
    }

    @Override
    protected FileAttachment newInstance() {
        return new ImageAttachment();
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
