package com.netease.yunxin.kit.roomkit.impl.utils

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * 监听对象内属性变化类
 *
 * @param V 属性类型
 * @param value 初始值
 * @param equality 判断新旧两个属性是否相等的标准
 * @param onChangeListener 变化监听器
 */
open class ObservableState<V>(
    value: V,
    private val equality: Equality<in V> = Equality.CANONICAL,
    private val onChangeListener: ((old: V, new: V) -> Unit)? = null
) : ObservableProperty<V>(value) {

    /**
     * Compares values with the given equality rather than by reference, so assigning an equal
     * value does not notify.
     */
    override fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) {
        if (!equality.equals(oldValue, newValue)) {
            onChangeListener?.invoke(oldValue, newValue)
        }
    }
}
