package com.netease.yunxin.flutter.plugins.roomkit.pigeon;

import io.flutter.plugin.common.a_2;

import java.util.ArrayList;

/**
 * Pigeon reply for a SimpleResponse call. On success the result goes at index 0 of the given list;
 * on error the reply carries the wrapped error instead.
 */
class Pigeon$RoomServiceApi$3 implements Pigeon.Result<Pigeon.SimpleResponse> {
  final ArrayList wrapped;
  final a_2.e_2 reply;

  Pigeon$RoomServiceApi$3(ArrayList wrapped, a_2.e_2 reply) {
    this.wrapped = wrapped;
    this.reply = reply;
  }

  @Override
  public void error(Throwable error) {
    ArrayList wrappedError = Pigeon.wrapError(error);
    reply.reply(wrappedError);
  }

  @Override
  public void success(Pigeon.SimpleResponse result) {
    // Index 0 carries the result, so this insert must come before the reply is sent.
    wrapped.add(0, result);
    reply.reply(wrapped);
  }
}
