/*
 * Callback that receives a mutable HTTP header map to add or change entries.
 */
package com.netease.yunxin.kit.roomkit.impl.repository;

import java.util.Map;

public interface HttpHeaderCollector {
  void collectHeaders(Map<String, String> header);
}
