/*
 * Base Unity activity that subclasses fill in with SDK hooks such as pay and dialog_Exit. Before a
 * payment, can_pay checks the id against BaseConfigs.points and records it in pointid. payFinish
 * later logs that pointid, so can_pay must come first for the log to name the right point.
 * checkMonth uses the same table and the SIM carrier to choose a monthly billing route.
 */
package com.mitanix.tfire;

import android.util.Log;
import android.widget.Toast;

import com.mitanix.tools.base.XAndroidUtils;
import com.unity3d.player.UnityPlayerActivity;

public abstract class TfireBaseActivity extends UnityPlayerActivity {

	protected static final String TAG = "tfire";

	/** The point of the payment under way. */
	protected String pointid;

	public abstract void sdkData(String str);

	public abstract void pay(String pointid, String position, String level, int type);

	public abstract void dialog_Exit();

	public abstract void gamePause();

	public abstract void sdkLogin();

	public abstract void sdkLoading();

	private Object[] findPoint(String id) {
		for (Object[] point : BaseConfigs.points) {
			// Only column 0 is compared, and the first match wins; a null id matches no row.
			if (point[0].equals(id)) {
				return point;
			}
		}
		return null;
	}

	/**
	 * Only pointid is checked here. A rejected id leaves pointid at the last accepted value.
	 */
	protected boolean can_pay(String pointid, String position, String level, int type) {
		if (findPoint(pointid) == null) {
			Log.i(TAG, "unknown point " + pointid);
			return false;
		}
		this.pointid = pointid;
		return true;
	}

	/** 0 not monthly; else the carrier: 1 China Mobile, 2 China Unicom, 3 China Telecom, 4 none or other. */
	protected int checkMonth(String pointid) {
		// Column 2 is the billing index; for example, "month-003" counts as monthly and "001" does
		// not.
		if (!((String) findPoint(pointid)[2]).contains("month")) {
			return 0;
		}
		int netType = XAndroidUtils.getNetType(this);
		// getNetType's 0 (no SIM) becomes 4, so a monthly point never returns 0, which is reserved
		// for "not monthly".
		return netType == 0 ? 4 : netType;
	}

	protected void showToast(final String msg) {
		// Toasts are shown from the UI thread, so callers on any thread can use this method.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(TfireBaseActivity.this, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	protected void payFinish(boolean success, String price) {
		// This logs the pointid field set by can_pay, not a parameter.
		Log.i(TAG, "payFinish " + pointid + " " + success + " " + price);
	}
}
