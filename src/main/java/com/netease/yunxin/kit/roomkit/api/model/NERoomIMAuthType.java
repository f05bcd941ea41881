/*
 * Enum of the two IM token kinds; it carries no numeric value.
 */
package com.netease.yunxin.kit.roomkit.api.model;

public enum NERoomIMAuthType {

  /**
   * 静态Token
   */
  STATIC,

  /**
   * 动态Token
   */
  DYNAMIC
}
