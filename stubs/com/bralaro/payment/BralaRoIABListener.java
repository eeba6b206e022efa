// Stand-in for the publisher SDK's billing listener type.
package com.bralaro.payment;

import com.bralaro.define.GPOrder;

public interface BralaRoIABListener {
	void setupHelperFailed();

	void paymentSuccess(GPOrder order);

	void paymentStart(String productId);

	void paymentFailed(String productId);

	void onPayType(int payType);

	void otherPaymentFinish();
}
