// Stand-in for the publisher SDK's purchase request: it keeps what it is given and lists it.
package com.bralaro.define;

/**
 * Keeps ten fields set once by the constructor; only productId is read back, and toString joins
 * all for logging.
 */
public class PaymentParam {
	private final String serverNo;
	private final String serverName;
	private final String userId;
	private final String roleId;
	private final String roleName;
	private final String productId;
	private final String productName;
	private final float amount;
	private final String currency;
	private final String extra;

	public PaymentParam(String serverNo, String serverName, String userId, String roleId, String roleName,
			String productId, String productName, float amount, String currency, String extra) {
		this.serverNo = serverNo;
		this.serverName = serverName;
		this.userId = userId;
		this.roleId = roleId;
		this.roleName = roleName;
		this.productId = productId;
		this.productName = productName;
		this.amount = amount;
		this.currency = currency;
		this.extra = extra;
	}

	public String getProductId() {
		return productId;
	}

	@Override
	public String toString() {
		return "server=" + serverNo + "/" + serverName + " user=" + userId + " role=" + roleId + "/" + roleName
				+ " product=" + productId + " name=" + productName + " amount=" + amount + " " + currency
				+ " extra=" + extra;
	}
}
