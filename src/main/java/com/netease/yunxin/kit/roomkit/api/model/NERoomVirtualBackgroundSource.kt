/*
 * Holds one mutable virtual background setting as plain integers and a path. backgroundSourceType
 * takes a code from BackgroundSourceType and blurDegree one from BlurDegree; nothing here checks
 * that the values fall in those sets. Going by the field docs, color applies to the colour type
 * and source to the image type. The class is not a data class, so it gets no generated equals or
 * copy.
 */
package com.netease.yunxin.kit.roomkit.api.model

/**
 * 虚拟背景
 */
class NERoomVirtualBackgroundSource(
  /**
   * 背景源类型 {@linkplain BackgroundSourceType}
   */
  var backgroundSourceType: Int,

  /**
   * 虚拟背景颜色，backgroundSourceType为1时有效，RGB。
   */
  var color: Int,

  /**
   * 虚拟背景图片文件路径。虚拟背景是图片({@linkplain com.netease.yunxin.kit.roomkit.api.model.NERoomVirtualBackgroundSource.BackgroundSourceType.BACKGROUND_IMG})时有效。仅支持 BMP 文件、PNG 文件。
   */
  var source: String,

  /**
   * 背景图片置信度。值越大，效果越明显 {@linkplain NERoomVirtualBackgroundSource.BlurDegree}
   */
  var blurDegree: Int
) {

  /**
   * 虚拟背景类型
   */
  object BackgroundSourceType {
    /**
     * 颜色
     */
    const val BACKGROUND_COLOR = 1

    /**
     * 图片
     */
    const val BACKGROUND_IMG = 2

    /**
     * 高斯模糊
     */
    const val BACKGROUND_BLUR = 3
  }

  /**
   * 虚拟背景图片置信度
   */
  object BlurDegree {
    /**
     * 高置信度， 效果明显
     */
    const val BLUR_DEGREE_HIGH = 3

    /**
     * 中置信度
     */
    const val BLUR_DEGREE_MEDIUM = 2

    /**
     * 低置信度，效果不明显
     */
    const val BLUR_DEGREE_LOW = 1
  }

  /**
   * Renders color with Integer.toHexString, so 0xFF0000 prints as "0xff0000" and a negative value
   * such as -1 prints as "0xffffffff".
   */
  override fun toString(): String {
    return "NERoomVirtualBackgroundSource{" +
      "backgroundSourceType=" + backgroundSourceType +
      ", color=0x" + Integer.toHexString(color) +
      ", source='" + source + '\'' +
      ", blur_degree=" + blurDegree +
      '}'
  }
}
