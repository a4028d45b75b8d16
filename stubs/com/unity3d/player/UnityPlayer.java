// Stand-in for Unity's player: logs each message that the Android side sends to the game.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

	public static void UnitySendMessage(String gameObject, String method, String message) {
		// Logs only; Unity delivers it to the named object's method.
		Log.i("Unity", gameObject + "." + method + ": " + message);
	}
}
