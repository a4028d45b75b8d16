/*
 * A single callback that reports a payment's result code, price, method and message.
 */
package com.mitanix.base;

public interface PayCallBack {

	Boolean onResult(int Result, String returnCode, String price, String payMethod, String msg);
}
