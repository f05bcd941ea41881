/*
 * Login events from the IM layer; NEAuthEvent has each of these names too.
 */
package com.netease.yunxin.kit.roomkit.impl.im

/** im 鉴权事件 */
enum class IMAuthEvent {
  KICK_OUT,
  FORBIDDEN,
  LOGGED_OUT,
  ACCOUNT_TOKEN_ERROR,
  LOGGED_IN
}
