/*
 * Pairs a pay point's pid with its money amount, both held as strings.
 */
package com.mitanix.base;

public class PayConfig {

	public String pid;
	public String money;

	public PayConfig(String pid, String money) {
		this.pid = pid;
		this.money = money;
	}
}
