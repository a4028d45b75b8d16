/*
 * Loads the native library megjb when the application process starts.
 */
package com.mitanix.sdk;

import android.app.Application;

public class MiguApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// 初始化
		System.loadLibrary("megjb");
	}
}
