/*
 * Shared base for a payment method. Init stores the context and callback and indexes the configs
 * by pid. It then hands over to the subclass's InitSDK and returns that result.
 */
package com.mitanix.base;

import java.util.HashMap;
import java.util.Map;

import android.content.Context;

public abstract class PayBase {

	protected final String mPayMethod;
	protected Context mContext;
	protected PayCallBack mCallBack;
	protected final Map<String, PayConfig> mConfigs = new HashMap<String, PayConfig>();

	public PayBase(String payMethod) {
		mPayMethod = payMethod;
	}

	public Boolean Init(Context context, PayConfig[] configs, PayCallBack callBack) {
		mContext = context;
		for (PayConfig config : configs) {
			// A later config with the same pid replaces an earlier one.
			mConfigs.put(config.pid, config);
		}
		mCallBack = callBack;
		// InitSDK runs last, so it can already read mContext, mConfigs and mCallBack.
		return InitSDK();
	}

	protected abstract Boolean InitSDK();
}
