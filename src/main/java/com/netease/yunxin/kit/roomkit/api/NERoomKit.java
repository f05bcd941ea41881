/*
 * Declares the room kit entry point. Callers initialize it with a context and options, then reach
 * the auth, room and message channel services, or any service by class, and register global event
 * listeners. One implementation object is created when the interface loads, and both getInstance
 * methods return it, so every caller shares the same kit.
 */
package com.netease.yunxin.kit.roomkit.api;

import android.annotation.SuppressLint;
import android.content.Context;

import com.netease.yunxin.kit.roomkit.api.service.NEAuthService;
import com.netease.yunxin.kit.roomkit.api.service.NEBaseService;
import com.netease.yunxin.kit.roomkit.api.service.NEMessageChannelService;
import com.netease.yunxin.kit.roomkit.api.service.NERoomService;
import com.netease.yunxin.kit.roomkit.impl.RoomKitImplWithReporter;

import kotlin.Unit;

/**
 * 房间组件入口
 */
public interface NERoomKit {

	void initialize(Context context, NERoomKitOptions options,
			NECallback<? super Unit> callback);

	boolean isInitialized();

	String getDeviceId();

	int switchLanguage(NERoomLanguage language);

	NESDKVersions getSdkVersions();

	int uploadLog();

	NEAuthService getAuthService();

	NERoomService getRoomService();

	NEMessageChannelService getMessageChannelService();

	<T extends NEBaseService> T getService(Class<T> service);

	void addGlobalEventListener(NEGlobalEventListener listener);

	void removeGlobalEventListener(NEGlobalEventListener listener);

	/**
	 * Interface fields are implicitly static final, so this object lives as long as the class; the
	 * suppressed lint warning concerns static fields that can keep a Context alive.
	 */
	@SuppressLint("StaticFieldLeak")
	NERoomKit
	instance = new RoomKitImplWithReporter();
	/** 伴生对象 */
	Companion
	Companion_2 = Companion.$$INSTANCE;

	/**
	 * Returns the same object as Companion.getInstance below.
	 */
	static NERoomKit getInstance() {
		return instance;
	}

	final class Companion {
		static final Companion
		$$INSTANCE = new Companion();

		private Companion() {}

		public static NERoomKit getInstance() {
			return
			NERoomKit.instance;
		}

	}
}
