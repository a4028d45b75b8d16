/*
 * Connects the Unity game to MiguPay. onCreate creates MiguPay and initializes it with
 * Configs.miguConfigs and a callback that reports each result to Unity. pay gates billing on
 * can_pay and checkMonth, and dialog_Exit routes the exit action to the SDK dialog.
 */
package com.mitanix.tfire;

import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.mitanix.base.PayCallBack;
import com.mitanix.sdk.MiguPay;

public class MainActivity extends TfireBaseActivity {
	
	private MiguPay miguPay;
	
	private final String Event_Pay = "pay";
	
	/**
	 * Sends "pay|pointid|result|price|payMethod|returnCode" to the Unity object Client, with
	 * result 1 for success and 0 for any other code. pointid is read from the base activity, not
	 * from this call.
	 */
	private PayCallBack callBack = new PayCallBack() {
		
		
		@Override
		public Boolean onResult(int Result, String returnCode, String price,
				String payMethod, String msg) {
			payFinish(Result == 1, price);
			int result =0;
			if(Result == 1){
				result = 1;
			} 
			UnityPlayer.UnitySendMessage("Client","AndroidCallBack",Event_Pay+"|"+pointid+"|"+result+"|"+price+"|"+payMethod+"|"+returnCode);	
			return null;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		miguPay = new MiguPay();
		miguPay.Init(this, Configs.miguConfigs,callBack);
	}
	
	@Override
	public void sdkData(String str) {
	}

	@Override
	public void pay(String pointid, String position, String level, int type) {
		Log.i(TAG, pointid+"//"+position+"//"+level+"//"+type);
		if(can_pay(pointid, position, level, type)){
			int month = checkMonth(pointid);
			Log.i("xlcw", "mon-" + month);
			// checkMonth values 0 and 1 go on to billing. Values 2 to 4 show a toast and report a
			// failure to Unity's BuyCallBack. Any other value does nothing.
			switch (month) {
			case 0:
			case 1:
				miguPay.Pay(pointid, position, level, type);
				break;
			case 2:
			case 3:
			case 4:
				showToast("\u65e0\u6cd5\u652f\u4ed8\uff0c\u6682\u4e0d\u652f\u6301\u8be5\u529f\u80fd");
				UnityPlayer.UnitySendMessage("Client", "BuyCallBack",Event_Pay+"|"+pointid+"|0|0|montherror|1");
				break;
				
			}
		}
	}

	@Override
	public void dialog_Exit() {
		// onKeyDown posts to the main looper, so the exit dialog shows on the main thread; this
		// thread's loop then ends at once.
		new Thread(new Runnable() {
			@Override
			public void run() {
						try {
							Looper.prepare();
							miguPay.onKeyDown();
							Looper.myLooper().quit();
							Looper.loop();
							return;
						} catch (Exception e) {
							e.printStackTrace();
						}
			}
		}).start();
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void gamePause() {
	}

	@Override
	public void sdkLogin() {
	}

	@Override
	public void sdkLoading() {
	}

}
