/*
 * Wraps the billing SDK's GameInterface behind PayBase. InitSDK schedules initializeApp on the
 * main looper three seconds later, and only that handler sets isInit, so Pay and onKeyDown return
 * silently until it has run. Pay looks up a MiguConfig by point id in mConfigs, stores it in the
 * config field and calls doBilling on the main thread with a parameter string built by getCpParam.
 * payCallback is shared by every payment and forwards each SDK result to mCallBack. onKeyDown
 * shows the SDK exit dialog, and confirming it ends the process.
 */
package com.mitanix.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

import com.mitanix.base.BaseUtils;
import com.mitanix.base.PayBase;
import com.mitanix.base.PayConfig;
import com.mitanix.tools.base.XAndroidUtils;
import com.mitanix.tools.base.XUidUtils;
import com.mitanix.tools.data.XArgsUtils;

public class MiguPay extends PayBase  {

	public MiguPay() {
		super("ChinaMobile");
	}

	/**
	 * Null until the first Pay handler runs; it is overwritten on the main thread before each
	 * doBilling call.
	 */
	private MiguConfig config;
	/**
	 * Written on the main thread by the delayed init handler and read on whatever thread calls Pay
	 * or onKeyDown.
	 */
	private boolean isInit = false;

	/**
	 * Adds a repeat flag and the SDK billing index to PayConfig; the index is a plain pay code or
	 * the monthly form parsed in Pay.
	 */
	public static class MiguConfig extends PayConfig {

		public MiguConfig(String pid, String money, boolean isrepeat,
				String billingIndex) {
			super(pid, money);
			this.isRepeated = isrepeat;
			this.billingIndex = billingIndex;
		}

		public boolean isRepeated;
		public String billingIndex;

	}

	@Override
	protected Boolean InitSDK() {

		// The handler is bound to the main looper, so initializeApp runs on the UI thread;
		// mContext must be an Activity or the cast throws.
		Handler handler = new Handler(Looper.getMainLooper()) {

			@Override
			public void handleMessage(Message msg) {
				GameInterface.initializeApp((Activity) mContext);
				isInit = true;
			}
		};
		// InitSDK returns true before the SDK is initialized; the real call happens 3000 ms later.
		handler.sendEmptyMessageDelayed(0, 3000);

		return true;
	}

	private void LogI(String msg) {
		Log.i("xlcw", msg);
	}

	/**
	 * Shared by every payment. Code 1 reports 1, code 2 reports 2 with a message, and any other
	 * code reports -1. Money comes from the config of the latest billing.
	 */
	final GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {
		@Override
		public void onResult(int resultCode, String billingIndex, Object obj) {
			LogI("---->>>>onResult-> " + resultCode + " //" + obj);
			// 1: success, 2: failure
			switch (resultCode) {
			case 1:
				mCallBack.onResult(1, String.valueOf(resultCode),
						config.money, mPayMethod, "");
				break;
			case 2:
				mCallBack.onResult(2, String.valueOf(resultCode),
						config.money, mPayMethod, "\u652f\u4ed8\u5931\u8d25");
				break;
			default:
				mCallBack.onResult(-1, String.valueOf(resultCode),
						config.money, mPayMethod, "");
				break;
			}
		}
	};

	public void Pay(final String pointid, final String position,
			final String level, final int type) {
		// A request made before init has run is dropped without any callback.
		if (!isInit) {
			return;
		}
		// An unknown point id only produces a log line, and mCallBack is not called.
		final MiguConfig config = (MiguConfig) mConfigs.get(pointid);
		if (config != null) {
			Handler handler = new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					// This is set inside the posted handler, on the same thread as the SDK call,
					// so payCallback reports with this payment's config.
					MiguPay.this.config = config;
					// monthly billing index has the form "month-<payCode>"
					if (config.billingIndex.contains("month")) {
						// For example, "month-A1" splits to ["month", "A1"] and "A1" is billed; an
						// index containing "month" but no '-' makes indexs[1] throw
						// ArrayIndexOutOfBoundsException.
						String indexs[] = config.billingIndex.split("-");
						GameInterface.doBilling(mContext,
								4, indexs[1],
								getCpParam(position, level), payCallback);
					} else {
						GameInterface.doBilling(mContext,
								2,
								config.billingIndex,
								getCpParam(position, level), payCallback);
					}
				}
			};
			// The message is posted so doBilling always runs on the main thread, even when Pay is
			// called from another thread.
			handler.sendEmptyMessage(0);
		} else {
			LogI(" can't find PayConfig by id :" + pointid);
		}
	}

	public void onKeyDown() {
		if (!isInit) {
			return;
		}
		Handler handler = new Handler(Looper.getMainLooper()) {

			@Override
			public void handleMessage(Message msg) {
				LogI("---->>>>migu exit-----");
				GameInterface.exit(mContext, new GameInterface.GameExitCallback() {
					
					@Override
					public void onConfirmExit() {
						((Activity) mContext).finish();
						// Killing the process after finish ends the whole app, not just the
						// activity; cancelling leaves the game running.
						android.os.Process.killProcess(android.os.Process.myPid());
					}
					
					@Override
					public void onCancelExit() {
						
					}
				});
			}
		};
		handler.sendEmptyMessage(0);
	}

	/**
	 * Concatenates uid, channel, version, point and level codes, then passes the result through
	 * BaseUtils.setArg with 16.
	 */
	private String getCpParam(String point, String level) {
		String channelid = XAndroidUtils.getMetaDataValue(mContext, "DC_CHANNEL");
		String version = XAndroidUtils.getVersion(mContext);
		String uid = XUidUtils.getInstance(mContext).getUid();

		String achannel = XArgsUtils.getInstance(mContext).getChannelCode(
				channelid);
		String aver = XArgsUtils.getInstance(mContext).getVersionCode(version);
		String apoint = XArgsUtils.getInstance(mContext).getPointLocationCode(
				point);
		// Only the part before the first '#' of the level code is kept.
		String alevel = XArgsUtils.getInstance(mContext).getLevelCode(level)
				.split("#")[0];

		// channel code may hold one entry per network type
		int nettype = XAndroidUtils.getNetType(mContext);
		String[] channels = achannel.split("#");
		// A five-part code such as "a#b#c#d#e" with nettype 2 gives "c". Otherwise the first entry
		// is used. "00" is used only when the code is made of '#' characters alone, since split
		// then returns an empty array.
		if (channels.length == 5 && nettype >= 0 && nettype <= 4) {
			achannel = channels[nettype];
		} else {
			if (channels.length > 0) {
				achannel = channels[0];
			} else {
				achannel = "00";
			}
		}

		String cpParam = uid + achannel + aver + apoint + alevel ;
		cpParam = BaseUtils.setArg(cpParam,16);
		LogI("--" + cpParam);

		return cpParam;
	}

}
