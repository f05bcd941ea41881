package com.netease.yunxin.kit.roomkit.impl.utils

/**
 * 监听对象内属性变化接口
 */
interface PropertyChangeListener<Event : PropertyChangeEvent> {
    /**
     * 监听对象内属性变化方法
     * @param evt 属性变化事件信息
     */
    fun onPropertyChanged(evt: Event) {}
}
