/*
 * Mutable purchase request that the game fills and hands to SdkBase.pay. The tests expect id "3"
 * to select the third SKU and 499 to reach the SDK as 4.99 USD. The ex map carries the server,
 * user and role entries.
 */
package com.beldaza.models;

import java.util.Map;

/**
 * A purchase that the game asks for. The product id is 1-based and the price is in cents.
 */
public class PayData {

	private String productId;
	private String description;
	private int productRealPrice;
	/**
	 * The tests see this value reach the SDK as the purchase's extra field, for example order-1.
	 */
	private String myOrderId;
	/**
	 * The tests fill it with UserServerId, UserServerName, UserId, UserRoleId and UserRoleName,
	 * which appear in the logged purchase.
	 */
	private Map<String, String> ex;

	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public int getProductRealPrice() {
		return productRealPrice;
	}
	public void setProductRealPrice(int productRealPrice) {
		this.productRealPrice = productRealPrice;
	}
	public String getMyOrderId() {
		return myOrderId;
	}
	public void setMyOrderId(String myOrderId) {
		this.myOrderId = myOrderId;
	}
	public Map<String, String> getEx() {
		return ex;
	}
	public void setEx(Map<String, String> ex) {
		this.ex = ex;
	}
}
