package com.netease.yunxin.kit.corekit.report

/**
 * Gives properties that go with every report.
 */
interface EventPropertyProvider {
    /**
     * Values are typed Any, so a provider cannot put null values in the map.
     */
    fun provideProperties(): Map<String, Any>
}
