package com.netease.yunxin.kit.roomkit.api;

/**
 * Splits onResult into onSuccess and onError. Both default to doing nothing, so subclasses
 * override only what they need.
 */
public abstract class NECallback2<T> implements NECallback<T> {

  /**
   * 操作成功。
   *
   * @param data 真正返回的数据。
   */
  public void onSuccess(T data) {}

  /**
   * 操作异常。
   *
   * @param code 错误码。
   * @param message 错误描述。
   */
  public void onError(int code, String message) {}

  /**
   * Final, so the split by code cannot be bypassed in a subclass.
   */
  @Override
  public final void onResult(int code, String message, T data) {
    // Only code 0 counts as success; every other code, negative ones included, goes to onError and
    // the data is dropped.
    if (code == 0) {
      onSuccess(data);
    } else {
      onError(code, message);
    }
  }
}
