/*
 * Static Java entry point that returns the NERoomKit instance through
 * NERoomKit.Companion.getInstance().
 */
package com.netease.yunxin.kit.roomkit.api;

public final class NERoomKitLocator {

  public static NERoomKit getRoomKit() {
    return NERoomKit.Companion.getInstance();
  }
}
