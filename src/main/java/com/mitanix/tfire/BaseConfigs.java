/*
 * Fixed table of pay points looked up by id; only a billing index containing "month" makes a point
 * monthly, here point "3".
 */
package com.mitanix.tfire;

public class BaseConfigs {

	// 0 id, 1 money (yuan), 2 billing index, 3-7 unused, 8 repeat flag
	public static Object[][] points = {
			{ "1", "2", "001", null, null, null, null, null, true },
			{ "2", "6", "002", null, null, null, null, null, false },
			{ "3", "10", "month-003", null, null, null, null, null, false } };
}
