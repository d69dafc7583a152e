/*
 * Serializable holder for one page of wallet transactions. pageData holds the Transaction rows,
 * alongside an int pageCount and a totalVo string. Every field is set and read through plain
 * getters and setters with no validation. Because ArrayList and the nested Transaction are both
 * Serializable, a whole bill can go through Java serialization.
 */
package com.sk.weichat.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class WalletBill implements Serializable {

	/**
	 * Typed as String, not TotalVo, so its parts cannot be read as TotalVo fields directly; any
	 * conversion happens outside this class.
	 */
	private String totalVo;

	public String getTotalVo() {
		return totalVo;
	}

	public void setTotalVo(String totalVo) {
		this.totalVo = totalVo;
	}

	private int pageCount;
	/**
	 * Stays null until setPageData is called. The getter returns this same list rather than a
	 * copy, so changes made through it show up in the bill.
	 */
	private ArrayList<Transaction> pageData;

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public ArrayList<Transaction> getPageData() {
		return pageData;
	}

	public void setPageData(ArrayList<Transaction> pageData) {
		this.pageData = pageData;
	}

	/**
	 * One transaction row. Every field is a String, including amounts, counts and timestamps, so
	 * sorting, summing or comparing them needs parsing first.
	 */
	public static class Transaction implements Serializable {
		private String createDateTimeText;//创建时间文字展现
		private String createDateTime;//创建时间
		private String amountYuan;//交易金额
		private String balanceYuan;//余额
		private String requestId;
		private String serialNumber;//流水号
		private String completeDateTime;//完成时间
		private String paymentTypeText;//支付方式
		/**
		 * These counts are strings, so compare them only after parsing to numbers; as text, "10"
		 * sorts before "9".
		 */
		private String redPacketCount;//红包个数
		private String redPacketReceiveCount;//领取个数
		/**
		 * status and orderStatus are separate fields, and nothing here keeps them consistent with
		 * each other.
		 */
		private String status;
		private String productInfo;
		/**
		 * tradeType, direction and tradeSubType accept any string; no set of allowed values is
		 * enforced here.
		 */
		private String tradeType;
		private String direction;
		private String tradeSubType;//交易子类型
		private String orderStatus;//此笔交易的流水状态

		public String getCreateDateTimeText() {
			return createDateTimeText;
		}

		public void setCreateDateTimeText(String createDateTimeText) {
			this.createDateTimeText = createDateTimeText;
		}

		public String getCreateDateTime() {
			return createDateTime;
		}

		public void setCreateDateTime(String createDateTime) {
			this.createDateTime = createDateTime;
		}

		public String getAmountYuan() {
			return amountYuan;
		}

		public void setAmountYuan(String amountYuan) {
			this.amountYuan = amountYuan;
		}

		public String getBalanceYuan() {
			return balanceYuan;
		}

		public void setBalanceYuan(String balanceYuan) {
			this.balanceYuan = balanceYuan;
		}

		public String getRequestId() {
			return requestId;
		}

		public void setRequestId(String requestId) {
			this.requestId = requestId;
		}

		public String getSerialNumber() {
			return serialNumber;
		}

		public void setSerialNumber(String serialNumber) {
			this.serialNumber = serialNumber;
		}

		public String getCompleteDateTime() {
			return completeDateTime;
		}

		public void setCompleteDateTime(String completeDateTime) {
			this.completeDateTime = completeDateTime;
		}

		public String getPaymentTypeText() {
			return paymentTypeText;
		}

		public void setPaymentTypeText(String paymentTypeText) {
			this.paymentTypeText = paymentTypeText;
		}

		public String getRedPacketCount() {
			return redPacketCount;
		}

		public void setRedPacketCount(String redPacketCount) {
			this.redPacketCount = redPacketCount;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getRedPacketReceiveCount() {
			return redPacketReceiveCount;
		}

		public void setRedPacketReceiveCount(String redPacketReceiveCount) {
			this.redPacketReceiveCount = redPacketReceiveCount;
		}

		public String getProductInfo() {
			return productInfo;
		}

		public void setProductInfo(String productInfo) {
			this.productInfo = productInfo;
		}

		public String getTradeType() {
			return tradeType;
		}

		public void setTradeType(String tradeType) {
			this.tradeType = tradeType;
		}

		public String getDirection() {
			return direction;
		}

		public void setDirection(String direction) {
			this.direction = direction;
		}

		public String getTradeSubType() {
			return tradeSubType;
		}

		public void setTradeSubType(String tradeSubType) {
			this.tradeSubType = tradeSubType;
		}

		public String getOrderStatus() {
			return orderStatus;
		}

		public void setOrderStatus(String orderStatus) {
			this.orderStatus = orderStatus;
		}
	}

}
