/*
 * Drives MainActivity under Robolectric against the billing and Unity stubs, judging each payment
 * by the last line each stub logged. Each pay call clears the log and idles the main looper so
 * queued work runs. It returns "billing / unity", where either side reads "null" if that stub
 * logged nothing. The static GameInterface.resultCode sets every billing answer and outlives each
 * test, so setUp resets it to 2 before the activity is built.
 */
package com.mitanix.tfire;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;
import java.util.concurrent.TimeUnit;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.Process;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import cn.cmgame.billing.api.GameInterface;

import com.mitanix.tools.base.XUidUtils;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;

	@Before
	public void setUp() {
		GameInterface.resultCode = 2;
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private void init() {
		// Moves the main looper on by three seconds so delayed startup work runs; the start test
		// shows that a payment made before this bills nothing.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
	}

	private String pay(String pointid) {
		ShadowLog.clear();
		activity.pay(pointid, "1", "1", 0);
		ShadowLooper.idleMainLooper();
		return last("GameInterface") + " / " + last("Unity");
	}

	private String last(String tag) {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
		// Null when the tag has logged nothing since the last clear; otherwise the newest message.
		return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
	}

	private void setSim(String operator) {
		shadowOf(activity.getSystemService(TelephonyManager.class)).setSimOperator(operator);
	}

	@Test
	public void start() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof MiguApplication);
		assertEquals("null / null", pay("1"));
		init();
		assertTrue(pay("1").endsWith("pay|1|0|2|ChinaMobile|2"));
	}

	@Test
	public void payOneOff() {
		init();
		String uid = XUidUtils.getInstance(activity).getUid();
		GameInterface.resultCode = 1;
		// The billing line is type, billing index and a cpParam that starts with the uid. In the
		// Unity line, the field after the point reads 1 with resultCode 1 and 0 with 2 or 3 below,
		// and the next field is the point's price.
		assertEquals("2|001|" + uid + "1110010100 / Client.AndroidCallBack: pay|1|1|2|ChinaMobile|1", pay("1"));
		GameInterface.resultCode = 2;
		assertTrue(pay("2").endsWith("pay|2|0|6|ChinaMobile|2"));
		GameInterface.resultCode = 3;
		assertTrue(pay("2").endsWith("pay|2|0|6|ChinaMobile|3"));
		// This call isn't idled, so its billing runs during the next pay's idle, after the log is
		// cleared; point 1's lines therefore come first, with index 001 and price 2.
		activity.pay("1", "1", "1", 0);
		pay("2");
		assertTrue(ShadowLog.getLogsForTag("GameInterface").get(0).msg.startsWith("2|001|"));
		assertTrue(ShadowLog.getLogsForTag("Unity").get(0).msg.contains("|2|ChinaMobile|"));
	}

	@Test
	public void payMonthly() {
		init();
		setSim("46000");
		// A China Mobile SIM lets monthly point 3 bill with type 4, logging index 003.
		assertTrue(pay("3").startsWith("4|003|"));
		setSim("46001");
		// Under 46001, which getNetType reads as 2, nothing is billed and Unity gets a montherror
		// message instead.
		assertEquals("null / Client.BuyCallBack: pay|3|0|0|montherror|1", pay("3"));
	}

	@Test
	public void exit() throws InterruptedException {
		init();
		exitWith(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		exitWith(AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	private void exitWith(int button) throws InterruptedException {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		activity.dialog_Exit();
		// Waits up to about a second for dialog_Exit to queue work on the main looper; the loop
		// stops as soon as the looper has a task.
		for (int i = 0; i < 100 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
			Thread.sleep(10);
		}
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A different dialog proves this call showed a new one rather than reusing the previous
		// one.
		assertNotSame(before, dialog);
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void unknownPointBillsNothing() {
		init();
		// Point 99 isn't in BaseConfigs.points, and the test expects neither a billing line nor a
		// Unity message.
		assertEquals("null / null", pay("99"));
	}

	@Test
	public void channelCodeFollowsCarrier() {
		init();
		String[][] cases = { { "", "11" }, { "46007", "12" }, { "46009", "13" }, { "46011", "14" },
				{ "31026", "15" } };
		for (String[] c : cases) {
			setSim(c[0]);
			// Characters 12 and 13 are the first two after "2|001|" and the six-digit uid, as "11"
			// in payOneOff; the four SIM codes map through getNetType to 0, 1, 2 and 3, and
			// "31026" to 4.
			assertEquals(c[1], pay("1").substring(12, 14));
		}
	}
}
