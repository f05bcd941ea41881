/*
 * Generic single-method callback; T is the type of the delivered result.
 */
package com.netease.yunxin.kit.roomkit.api;

public interface NEValueCallback<T> {
  /*
  异步操作执行完毕后返回值
   */
  void onReceiveValue(T result);
}
