/*
 * Adapts NECallback2<Unit> so subclasses override a no-argument onSuccess instead.
 */
package com.netease.yunxin.kit.roomkit.api;

import kotlin.Unit;

public abstract class NEUnitCallback extends NECallback2<Unit> {

  public void onSuccess() {}

  @Override
  public final void onSuccess(Unit t) {
    onSuccess();
  }
}
