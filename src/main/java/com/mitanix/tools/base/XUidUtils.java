/*
 * Gives each install a stable six-digit user id. Each getInstance call makes a new wrapper, but
 * all of them read the same "xuid" preferences file, so every caller sees the same id.
 */
package com.mitanix.tools.base;

import java.util.Random;

import android.content.Context;
import android.content.SharedPreferences;

public class XUidUtils {

	private final SharedPreferences prefs;

	private XUidUtils(Context context) {
		prefs = context.getSharedPreferences("xuid", Context.MODE_PRIVATE);
	}

	public static XUidUtils getInstance(Context context) {
		return new XUidUtils(context);
	}

	/** This install's user id: six random digits made on first use, then kept. */
	public String getUid() {
		String uid = prefs.getString("uid", null);
		if (uid == null) {
			// 100000 plus a value from 0 to 899999 is always between 100000 and 999999, so the id
			// always has six digits.
			uid = String.valueOf(100000 + new Random().nextInt(900000));
			// commit writes the id before returning, so later calls read it back instead of making
			// a new one.
			prefs.edit().putString("uid", uid).commit();
		}
		return uid;
	}
}
