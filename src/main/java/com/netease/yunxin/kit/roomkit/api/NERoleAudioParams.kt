/*
 * Audio profile and scenario names for a role, held as strings.
 */
package com.netease.yunxin.kit.roomkit.api

data class NERoleAudioParams(
    val profile: String,
    val scenario: String
)
