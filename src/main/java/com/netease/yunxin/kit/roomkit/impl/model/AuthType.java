/*
 * Auth type codes are held as strings, not ints, so comparing them needs equals rather than ==.
 */
package com.netease.yunxin.kit.roomkit.impl.model;

public final class AuthType {
  public static final String NEROOM_DYNAMIC_AUTH_TYPE_VALUE = "1";
  public static final String IM_STATIC_AUTH_TYPE_VALUE = "3";
  public static final String IM_DYNAMIC_AUTH_TYPE_VALUE = "4";
  public static final AuthType INSTANCE = new AuthType();

  private AuthType() {}
}
