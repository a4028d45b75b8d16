/*
 * Fits a string to an exact width by padding it with '0' on the right and then cutting it.
 */
package com.mitanix.base;

public class BaseUtils {

	/** arg at exactly length characters: cut when longer, padded with '0' when shorter. */
	public static String setArg(String arg, int length) {
		StringBuilder sb = new StringBuilder(arg);
		while (sb.length() < length) {
			sb.append('0');
		}
		// For example, ("7", 3) gives "700" and ("1234", 2) gives "12".
		return sb.substring(0, length);
	}
}
