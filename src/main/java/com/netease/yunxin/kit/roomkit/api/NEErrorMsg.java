/*
 * Holds fixed English error message strings for the room kit as constants; outside code cannot
 * create the class and uses its one shared instance.
 */
package com.netease.yunxin.kit.roomkit.api;

/**
 * NERoom错误信息
 */
public final class NEErrorMsg {

	/**
	 * 错误信息 成功
	 */
	public static final String SUCCESS = "Success";

	/**
	 * 错误信息 失败
	 */
	public static final String FAILURE = "Failure";

	/**
	 * 错误信息 未初始化
	 */
	public static final String SDK_UNINITIALIZED = "SDK is uninitialized";

	/**
	 * 错误信息 正在初始化
	 */
	public static final String SDK_INITIALIZING = "SDK is initializing";

	/**
	 * 错误信息 已初始化
	 */
	public static final String SDK_INITIALIZED = "SDK is initialized";

	/**
	 * Each of these two texts shares its name with an error code constant in NEErrorCode.
	 */
	public static final String REUSE_IM_NOT_LOGIN = "reuse IM, but IM not login";
	public static final String REUSE_IM_ACCOUNT_NOT_MATCH = "reuse IM, but IM account not match";

	/**
	 * The only instance, because the constructor below is private.
	 */
	public static final NEErrorMsg INSTANCE = new NEErrorMsg();

	private NEErrorMsg() {}
}
