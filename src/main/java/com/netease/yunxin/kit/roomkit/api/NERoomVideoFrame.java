/*
 * Mutable holder for one video frame: its pixel format, a byte buffer or a texture id with a
 * transform matrix, its size, rotation and timestamp. Each field is set and read through plain
 * accessors with no validation, so values stay at Java defaults (null or 0) until a setter runs.
 */
package com.netease.yunxin.kit.roomkit.api;

public final class NERoomVideoFrame {

  /** 视频数据类型 */
  public enum Format {
    /** I420 格式 */
    I420,
    /** NV21 格式 */
    NV21,
    /** RGBA 格式 */
    RGBA,
    /** 纹理数据（OES） */
    TEXTURE_OES,
    /** 纹理数据（2D） */
    TEXTURE_RGB,
  }

  /** 视频数据类型 */
  private Format format;

  /** 视频数据 */
  private byte[] data;

  /** 视频帧宽度 */
  private int width;

  /** 视频帧高度 */
  private int height;

  /** 视频方向 */
  private int rotation;

  /** 视频帧的时间戳 */
  private long timeStamp;

  /** 纹理ID */
  private int textureId;
  /** 纹理转换矩阵 */
  private float[] transformMatrix;

  public final Format getFormat() {
    return format;
  }

  public final void setFormat(Format format) {
    this.format = format;
  }

  public final byte[] getData() {
    return data;
  }

  /**
   * Keeps the caller's array by reference, not as a copy, so later writes to that array change
   * this frame's data.
   */
  public final void setData(byte[] data) {
    this.data = data;
  }

  public final int getWidth() {
    return width;
  }

  public final void setWidth(int width) {
    this.width = width;
  }

  public final int getHeight() {
    return height;
  }

  public final void setHeight(int height) {
    this.height = height;
  }

  public final int getRotation() {
    return rotation;
  }

  public final void setRotation(int rotation) {
    this.rotation = rotation;
  }

  public final long getTimeStamp() {
    return timeStamp;
  }

  public final void setTimeStamp(long timeStamp) {
    this.timeStamp = timeStamp;
  }

  public final int getTextureId() {
    return textureId;
  }

  public final void setTextureId(int textureId) {
    this.textureId = textureId;
  }

  public final float[] getTransformMatrix() {
    return transformMatrix;
  }

  /**
   * Also stored by reference; getTransformMatrix hands back the same array.
   */
  public final void setTransformMatrix(float[] transformMatrix) {
    this.transformMatrix = transformMatrix;
  }
}
