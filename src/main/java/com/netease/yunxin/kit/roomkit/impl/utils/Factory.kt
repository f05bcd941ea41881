/*
 * Builds and caches one instance per registered class: a creator is stored per exact Class key,
 * and getOrCreate runs it on first request and returns the cached instance from then on.
 * unregister drops both the creator and the cached instance.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

class Factory<T> {
    private val registry = mutableMapOf<Class<out T>, Fetcher<out T>>()
    private val cache = mutableMapOf<Class<out T>, T>()

    fun forEachInstance(action: (T) -> Unit) {
        cache.forEach { action(it.value) }
    }

    @Suppress("UNCHECKED_CAST")
    fun <S : T> getOrCreate(clazz: Class<out T>): S {
        if (!cache.containsKey(clazz)) {
            if (!registry.containsKey(clazz)) {
                throw IllegalArgumentException("No match factory for type: $clazz")
            }
            cache[clazz] = registry[clazz]!!.fetch()
        }
        return cache[clazz] as S
    }

    /**
     * Replacing a creator does not evict an instance already cached, so getOrCreate keeps
     * returning the old instance until unregister.
     */
    fun <S : T> register(clazz: Class<S>, fetcher: Fetcher<S>) {
        registry[clazz] = fetcher
    }

    fun <S : T> register(clazz: Class<S>, creator: () -> S) {
        registry[clazz] = object : Fetcher<S> {
            override fun fetch(): S {
                return creator()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <S : T> unregister(clazz: Class<S>): S? {
        registry.remove(clazz)
        return cache.remove(clazz) as S?
    }
}
