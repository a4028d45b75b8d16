/*
 * Loads one Properties table from the app assets on the first getInstance call and answers every
 * lookup from it. Each getter puts a namespace in front of its argument, such as "level.", so one
 * file holds all four code lists.
 */
package com.mitanix.tools.data;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import android.content.Context;

/** Codes for cpParam, from the table assets/xargs.properties; "00" where it has none. */
public class XArgsUtils {

	private static XArgsUtils instance;
	private final Properties table = new Properties();

	/**
	 * If the asset can't be opened or read, the error is only printed and the table stays empty,
	 * so every lookup returns "00".
	 */
	private XArgsUtils(Context context) {
		try {
			InputStream in = context.getAssets().open("xargs.properties");
			table.load(in);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Being synchronized, concurrent first calls build only one instance; only the first call's
	 * context is used.
	 */
	public static synchronized XArgsUtils getInstance(Context context) {
		if (instance == null) {
			instance = new XArgsUtils(context);
		}
		return instance;
	}

	private String get(String key) {
		// A missing key gives "00", never null.
		return table.getProperty(key, "00");
	}

	public String getChannelCode(String channelId) {
		// For example, channelId "5" reads the key "channel.5".
		return get("channel." + channelId);
	}

	public String getVersionCode(String version) {
		return get("version." + version);
	}

	public String getPointLocationCode(String position) {
		return get("point." + position);
	}

	public String getLevelCode(String level) {
		return get("level." + level);
	}
}
