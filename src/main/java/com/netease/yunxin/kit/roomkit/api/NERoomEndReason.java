package com.netease.yunxin.kit.roomkit.api;

/**
 * 关闭房间枚举值
 */
public enum NERoomEndReason {
	/**
	 * 本人离开
	 */
	LEAVE_BY_SELF,

	/**
	 * 数据同步错误
	 */
	SYNC_DATA_ERROR,

	/**
	 * 本人被踢
	 */
	KICK_BY_SELF,

	/**
	 * 被踢
	 */
	KICK_OUT,

	/**
	 * 成员关闭
	 */
	CLOSE_BY_MEMBER,

	/**
	 * 房间生命周期到期
	 */
	END_OF_LIFE,

	/**
	 * RTC生命周期到期
	 */
	END_OF_RTC,

	/**
	 * 所有人都离开
	 */
	ALL_MEMBERS_OUT,

	/**
	 * 后台关闭
	 */
	CLOSE_BY_BACKEND,

	/**
	 * 登录状态错误
	 */
	LOGIN_STATE_ERROR,

	/**
	 * 未知
	 */
	UNKNOWN
}
