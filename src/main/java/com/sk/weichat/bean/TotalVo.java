/*
 * Serializable holder for three summary amounts kept as strings, so any arithmetic or numeric
 * formatting needs parsing first. The fields are public and can also be read and written through
 * the matching getters and setters.
 */
package com.sk.weichat.bean;

import java.io.Serializable;

public class TotalVo implements Serializable {
	public String totalDecr;//出账合计
	public String totalIncr;//进帐合计
	public String totalAmount;

	public String getTotalDecr() {
		return totalDecr;
	}

	public void setTotalDecr(String totalDecr) {
		this.totalDecr = totalDecr;
	}

	public String getTotalIncr() {
		return totalIncr;
	}

	public void setTotalIncr(String totalIncr) {
		this.totalIncr = totalIncr;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}
}
