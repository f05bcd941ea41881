package com.netease.yunxin.kit.roomkit.api;

/**
 * NERoom错误码
 */
public final class NEErrorCode {

	/**
	 * 错误码 成功
	 */
	public static final int SUCCESS = 0;

	/**
	 * 错误码 失败
	 */
	public static final int FAILURE = -1;

	/**
	 * 错误码 房间不存在
	 */
	public static final int ROOM_NOT_EXISTS = 1004;

	/**
	 * 错误码 无权限
	 */
	public static final int UNAUTHORIZED = 402;


	/**
	 * Singleton instance. The constructor is private, so no other instance can be created.
	 */
	public static final NEErrorCode INSTANCE = new NEErrorCode();

	/**
	 * 错误码 密码错误
	 */
	public static final int BAD_PASSWORD = 1020;

	/**
	 * 错误码 Token无效
	 */
	public static final int INCORRECT_TOKEN = 1027;

	/**
	 * 错误码 Token已过期
	 */
	public static final int TOKEN_EXPIRED = 1026;

	/**
	 * 错误码 请求被忽略
	 */
	public static final int REQUEST_IGNORED = 1501;

	/**
	 * 错误码 房间已被锁定
	 */
	public static final int ROOM_LOCKED = 1019;

	/**
	 * 错误码 成员不存在
	 */
	public static final int ROOM_MEMBER_NOT_EXISTS = 1021;

	/**
	 * Error code for when IM is reused but IM is not logged in; it matches
	 * NEErrorMsg.REUSE_IM_NOT_LOGIN.
	 */
	public static final int REUSE_IM_NOT_LOGIN = 100004;

	/**
	 * Error code for when the reused IM account does not match; it matches
	 * NEErrorMsg.REUSE_IM_ACCOUNT_NOT_MATCH.
	 */
	public static final int REUSE_IM_ACCOUNT_NOT_MATCH = 100005;

	private NEErrorCode() {}
}
