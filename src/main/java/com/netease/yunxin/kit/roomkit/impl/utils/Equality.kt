/*
 * A pluggable two-argument equality test. IDENTITY compares references, and CANONICAL uses equals,
 * with null matching only null.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

fun interface Equality<T> {
    fun equals(left: T, right: T): Boolean

    companion object {
        val IDENTITY: Equality<Any?> = Equality { left, right -> left === right }
        val CANONICAL: Equality<Any?> = Equality { left, right ->
            if (left != null) left == right else right == null
        }
    }
}
