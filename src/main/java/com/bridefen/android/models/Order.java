/*
 * Plain holder for the fields of a payment order, all kept as text including the amount and submit
 * time, with isValid telling whether the required ones are present. It has no parsing code of its
 * own and is not Serializable.
 */
package com.bridefen.android.models;

public class Order {

	private String application;

	private String version;

	private String type;

	private String submitTime;

	private String orderId;

	private String order;

	/**
	 * Kept as a string, so no numeric check or format is applied; isValid only tests that it is
	 * non-empty.
	 */
	private String transAmount;

	/**
	 * Optional for isValid: an order with a null currency can still be valid.
	 */
	private String currency;

	private String terminalId;

	private String merchantId;

	private String merchantName;

	private String resultUrl;

	/**
	 * Stored and checked for presence only; nothing in this class inspects its content.
	 */
	private String senderSignature;

	private String merchantCountry;

	/**
	 * Neither checked by isValid nor printed by toString.
	 */
	private String extra;

	public Order() {
	}

	public String getApplication() {
		return application;
	}

	public void setApplication(String application) {
		this.application = application;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSubmitTime() {
		return submitTime;
	}

	public void setSubmitTime(String submitTime) {
		this.submitTime = submitTime;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getTransAmount() {
		return transAmount;
	}

	public void setTransAmount(String transAmount) {
		this.transAmount = transAmount;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getTerminalId() {
		return terminalId;
	}

	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public String getResultUrl() {
		return resultUrl;
	}

	public void setResultUrl(String resultUrl) {
		this.resultUrl = resultUrl;
	}

	public String getSenderSignature() {
		return senderSignature;
	}

	public void setSenderSignature(String senderSignature) {
		this.senderSignature = senderSignature;
	}

	public String getMerchantCountry() {
		return merchantCountry;
	}

	public void setMerchantCountry(String merchantCountry) {
		this.merchantCountry = merchantCountry;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	/**
	 * Returns true only when all thirteen required fields are non-null and not the empty string;
	 * currency and extra are the two fields left out. A single-space value counts as present since
	 * nothing is trimmed. The && chain stops at the first missing field, so an order with a null
	 * application returns false without looking at the rest.
	 */
	public boolean isValid() {

		return (this.application!=null&&!this.application.equals(""))
		&&(this.version!=null&&!this.version.equals(""))
		&&(this.type!=null&&!this.type.equals(""))
		&&(this.submitTime!=null&&!this.submitTime.equals(""))
		&&(this.orderId!=null&&!this.orderId.equals(""))
		&&(this.transAmount!=null&&!this.transAmount.equals(""))
		&&(this.terminalId!=null&&!this.terminalId.equals(""))
		&&(this.merchantId!=null&&!this.merchantId.equals(""))
		&&(this.merchantName!=null&&!this.merchantName.equals(""))
		&&(this.resultUrl!=null&&!this.resultUrl.equals(""))
		&&(this.senderSignature!=null&&!this.senderSignature.equals(""))
		&&(this.merchantCountry!=null&&!this.merchantCountry.equals(""))
		&&(this.order!=null&&!this.order.equals(""));
	}

	@Override
	public String toString() {
		// Prints every field except extra; the label resultURL differs in case from the field
		// name.
		return "Order [application=" + application + ", version=" + version
				+ ", type=" + type + ", submitTime=" + submitTime
				+ ", orderId=" + orderId + ", order=" + order
				+ ", transAmount=" + transAmount + ", currency=" + currency
				+ ", terminalId=" + terminalId + ", merchantId=" + merchantId
				+ ", merchantName=" + merchantName + ", resultURL=" + resultUrl
				+ ", senderSignature=" + senderSignature
				+ ", merchantCountry=" + merchantCountry + "]";
	}

}
