/*
 * Extension helpers for room reporting. One maps room end reasons to camelCase names. The others
 * apply a code and message, or an NEResult, to an event, and the reportWithResult variants then
 * send it through RoomReporter.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.corekit.report.IntervalEvent
import com.netease.yunxin.kit.corekit.report.TimeConsumingOperation
import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.utils.RoomReporter

/**
 * The when has no else branch, so it must cover every NERoomEndReason value to compile.
 */
internal fun NERoomEndReason.getCamelCaseName(): String {
    return when (this) {
        NERoomEndReason.LEAVE_BY_SELF -> "leaveBySelf"
        NERoomEndReason.SYNC_DATA_ERROR -> "syncDataError"
        NERoomEndReason.KICK_BY_SELF -> "kickBySelf"
        NERoomEndReason.KICK_OUT -> "kickOut"
        NERoomEndReason.CLOSE_BY_MEMBER -> "closeByMember"
        NERoomEndReason.END_OF_LIFE -> "endOfLife"
        NERoomEndReason.END_OF_RTC -> "endOfRtc"
        NERoomEndReason.ALL_MEMBERS_OUT -> "allMembersOut"
        NERoomEndReason.CLOSE_BY_BACKEND -> "closeByBackend"
        NERoomEndReason.LOGIN_STATE_ERROR -> "loginStateError"
        NERoomEndReason.UNKNOWN -> "unknown"
    }
}

internal fun IntervalEvent.reportWithResult(code: Int, msg: String?) {
    // This overload records only the code and message before reporting.
    setResult(code = code, msg = msg)
    RoomReporter.reportEvent(this)
}

internal fun IntervalEvent.reportWithResult(result: NEResult<*>) {
    // This overload also copies requestId, and passes costMillis through as serverCost.
    setResult(code = result.code, msg = result.msg, requestId = result.requestId, serverCost = result.costMillis)
    RoomReporter.reportEvent(this)
}

/**
 * Sets the result without reporting, so the caller must report the operation separately.
 */
internal fun TimeConsumingOperation.setResult(result: NEResult<*>) {
    setResult(code = result.code, msg = result.msg, requestId = result.requestId, serverCost = result.costMillis)
}
