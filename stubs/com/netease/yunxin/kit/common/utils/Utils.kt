// Part of the replacement for the kit's common utilities (com.netease.yunxin.kit.common.utils, not
// to be had): the small helpers the room kit calls.
package com.netease.yunxin.kit.common.utils

import java.io.ByteArrayInputStream
import java.util.zip.GZIPInputStream
import kotlin.text.toLongOrNull as parseLongOrNull

/** Removes, in place, the entries the predicate picks. */
fun <K, V> MutableMap<K, V>.removeWhen(predicate: (K, V) -> Boolean) {
    entries.removeAll { predicate(it.key, it.value) }
}

/** Removes, in place, the items the predicate picks; the list must be mutable underneath. */
fun <T> List<T>.removeWhen(predicate: (T) -> Boolean) {
    (this as MutableList<T>).removeAll(predicate)
}

/** Runs the block with the collection where it has items. */
inline fun <C : Collection<*>> C?.ifNotEmpty(block: (C) -> Unit) {
    if (!isNullOrEmpty()) {
        block(this)
    }
}

fun String?.toLongOrNull(): Long? = this?.parseLongOrNull()

/** The gzip-compressed bytes, decompressed and read as UTF-8 text. */
fun ByteArray.gzipDecompress(): String =
    GZIPInputStream(ByteArrayInputStream(this)).use { it.readBytes().toString(Charsets.UTF_8) }
