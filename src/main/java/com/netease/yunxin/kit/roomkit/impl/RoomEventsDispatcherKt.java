/*
 * Final class with an empty body that declares no fields or methods.
 */
package com.netease.yunxin.kit.roomkit.impl;

public final class RoomEventsDispatcherKt {}
