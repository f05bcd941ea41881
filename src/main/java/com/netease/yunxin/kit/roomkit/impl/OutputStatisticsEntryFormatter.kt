/*
 * Renders one map entry as key=value, so ("a", 3) gives "a=3".
 */
package com.netease.yunxin.kit.roomkit.impl

internal val OutputStatisticsEntryFormatter: (Map.Entry<String, Int>) -> CharSequence =
  { (key, value) ->
    "$key=$value"
  }
