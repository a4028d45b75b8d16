/*
 * Builds one MiguConfig for each row of the inherited points table when the class loads. Column 0
 * gives the id, column 1 the money, column 2 the billing index and column 8 the repeat flag.
 */
package com.mitanix.tfire;

import android.util.Log;

import com.mitanix.sdk.MiguPay;

public class Configs extends BaseConfigs {


	public static MiguPay.MiguConfig[] miguConfigs;

	static {
		Log.i("xlcw", "len:" + Configs.points.length);
		miguConfigs = new MiguPay.MiguConfig[Configs.points.length];
		for (int i = 0; i < Configs.points.length; i++) {
			Object[] point = Configs.points[i];
			miguConfigs[i] = new MiguPay.MiguConfig(
					(String) point[0], (String) point[1], (Boolean) point[8],
					(String) point[2]);
		}
	}
	
}
