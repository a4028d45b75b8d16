/*
 * Static helpers that read app metadata, the app's version name and the SIM carrier. Failures come
 * back as null, and a missing SIM comes back as 0.
 */
package com.mitanix.tools.base;

import java.util.Arrays;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

public class XAndroidUtils {

	/**
	 * Row i holds the SIM operator codes that getNetType maps to i + 1; for example, "46007" gives
	 * 1 and "46009" gives 2.
	 */
	private static final String[][] CARRIERS = { { "46000", "46002", "46004", "46007", "46008" },
			{ "46001", "46006", "46009" }, { "46003", "46005", "46011" } };

	/**
	 * Any failure gives null, including a manifest without metadata; a non-string value is
	 * returned through toString.
	 */
	public static String getMetaDataValue(Context context, String name) {
		try {
			Object value = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.get(name);
			return value == null ? null : value.toString();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Returns null when the package can't be found.
	 */
	public static String getVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** 0 no SIM, 1 China Mobile, 2 China Unicom, 3 China Telecom, 4 another carrier. */
	public static int getNetType(Context context) {
		String operator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
				.getSimOperator();
		// An absent or empty operator code counts as no SIM.
		if (operator == null || operator.length() == 0) {
			return 0;
		}
		for (int i = 0; i < CARRIERS.length; i++) {
			// Codes must match exactly; a code in no row falls through to 4, as "31026" does.
			if (Arrays.asList(CARRIERS[i]).contains(operator)) {
				return i + 1;
			}
		}
		return 4;
	}
}
