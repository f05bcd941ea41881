/*
 * Builds an in-memory index of per-session reliability records from a sync response.
 * parseRecentInfo reads a base timestamp and sync type from a header property, converts each list
 * entry with SessionReliableInfo.fromProperty, and stores the usable ones under a key built by
 * SessionKeyUtil.sessionKey from session type and id. getReliableInfo builds the same key to look
 * a record up. The response timestamp is not parsed and stays 0 until setSyncResponseTimestamp is
 * called.
 */
package com.netease.nimlib.session.reliable;

import com.netease.nimlib.push.packet.property.PacketProperty;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.session.ReliableSyncType;
import com.netease.nimlib.session.SessionKeyUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 封装拉取结果 INFO
 * 包含:
 * 1. type 拉取的结果类型
 * 2. syncRequestRoamingTimestamp 本次拉取的基准时间戳
 * 3. syncResponseTimestamp 拉取的结果时间戳
 * 4. syncSessionReliableInfos 各会话的可靠性属性信息
 */
public class RecentReliableInfo {

    /**
     * 拉取的结果类型
     */
    private final ReliableSyncType type;

    /**
     * 本次拉取的基准时间戳，对应 syncRequestRoamingTimestamp
     */
    private final long syncRequestRoamingTimestamp;

    /**
     * 拉取的结果时间戳，对应 syncResponseTimestamp
     */
    private long syncResponseTimestamp;

    /**
     * key : SessionKeyUtil.sessionKey(sessionType, sessionId)
     */
    private final HashMap<String, SessionReliableInfo> syncSessionReliableInfos;

    /**
     * Only reachable through parseRecentInfo, so every instance starts with an empty map filled by
     * that parse.
     */
    private RecentReliableInfo(long syncRequestRoamingTimestamp, ReliableSyncType type) {
        this.syncRequestRoamingTimestamp = syncRequestRoamingTimestamp;
        this.type = type;
        syncSessionReliableInfos = new HashMap<>();
    }

    /**
     * 从公共头信息与会话信息列表解析获得 RecentReliableInfo 的实例化对象
     *
     * @param baseInfo 公共头信息，标记本次拉取的基准时间戳，拉取结果类型
     * @param list     会话可靠性属性信息列表
     * @return RecentReliableInfo  拉取结果类
     */
    public static RecentReliableInfo parseRecentInfo(PacketProperty baseInfo, List<PacketProperty> list) {
        // Header field 1 is read as the base timestamp and field 2 as the integer code passed to
        // ReliableSyncType.fromValue.
        long timestamp = baseInfo.getLong(1);
        ReliableSyncType type = ReliableSyncType.fromValue(baseInfo.getInteger(2));

        RecentReliableInfo recentInfo = new RecentReliableInfo(timestamp, type);

        // Entries that fail conversion or lack a session id or type are skipped rather than
        // failing the parse, so an empty or fully invalid list still yields an instance with an
        // empty map.
        for (PacketProperty packetInfo : list) {
            SessionReliableInfo info = SessionReliableInfo.fromProperty(packetInfo);
            if (info == null) {
                continue;
            }
            if (info.getSessionId() == null) {
                continue;
            }
            if (info.getSessionType() == null) {
                continue;
            }
            recentInfo.addReliableInfo(info);
        }
        return recentInfo;
    }

    private void addReliableInfo(SessionReliableInfo info) {
        if (info == null) {
            return;
        }
        // Two entries with the same type and id share a key, so the later one in the list replaces
        // the earlier.
        String key = SessionKeyUtil.sessionKey(info.getSessionType(), info.getSessionId());
        syncSessionReliableInfos.put(key, info);
    }

    /**
     * 根据 sessionId、sessionType 获取对应的会话可靠性属性信息
     *
     * @param recentContactId 会话 id
     * @param sessionType     会话类型
     * @return SessionReliableInfo
     */
    public SessionReliableInfo getReliableInfo(String recentContactId,
                                                    SessionTypeEnum sessionType) {
        String key = SessionKeyUtil.sessionKey(sessionType, recentContactId);

        // Returns null when the parsed list held no usable entry for this session.
        return syncSessionReliableInfos.get(key);
    }

    public ReliableSyncType getType() {
        return type;
    }

    public void setSyncResponseTimestamp(long syncResponseTimestamp) {
        this.syncResponseTimestamp = syncResponseTimestamp;
    }

    public long getSyncResponseTimestamp() {
        return syncResponseTimestamp;
    }

    /**
     * Returns the internal map itself, so changes made by the caller alter this instance.
     */
    public Map<String, SessionReliableInfo> getSyncSessionReliableInfos() {
        return syncSessionReliableInfos;
    }

    @Override
    public String toString() {
        return "RecentReliableInfo{" +
                "syncRequestRoamingTimestamp=" + syncRequestRoamingTimestamp +
                ", type=" + type +
                ", syncResponseTimestamp=" + syncResponseTimestamp +
                ", syncSessionReliableInfos=" + syncSessionReliableInfos +
                '}';
    }
}
