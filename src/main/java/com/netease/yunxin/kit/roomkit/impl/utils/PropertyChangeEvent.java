package com.netease.yunxin.kit.roomkit.impl.utils;

/**
 * Carries a source with the value before and after a property change.
 */
public interface PropertyChangeEvent {

  Object getSource();

  Object getNewValue();

  Object getOldValue();
}
