/*
 * Holds the identifiers of two built-in room roles as opaque string constants, with one shared
 * instance.
 */
package com.netease.yunxin.kit.roomkit.api;

public final class NERoomBuiltinRole {

	public static final String COMMON = "ADA39917066A48989A77";

	public static final String OBSERVER = "2E57BC78A5854B26AD3C";

	public static final NERoomBuiltinRole INSTANCE = new NERoomBuiltinRole();

	private NERoomBuiltinRole() {}
}
