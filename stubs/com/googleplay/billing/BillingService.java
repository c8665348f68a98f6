// Stand-in for the in-app billing service. It supports billing, but every purchase request is
// answered as cancelled by the user, so it never sells anything; restoring finds nothing new.
package com.googleplay.billing;

import android.content.Context;

public class BillingService
{
	public static class RequestPurchase
	{
		public String mProductId;
		public String mDeveloperPayload;

		RequestPurchase(String productId, String developerPayload) {
			mProductId = productId;
			mDeveloperPayload = developerPayload;
		}
	}

	public static class RestoreTransactions
	{
	}

	public BillingService() {
	}

	// The stand-in reaches no service, so it keeps no context.
	public void setContext(Context context) {
	}

	public boolean checkBillingSupported(String type) {
		ResponseHandler.checkBillingSupportedResponse(true, type);
		return true;
	}

	public boolean requestPurchase(String productId, String itemType, String developerPayload) {
		ResponseHandler.responseCodeReceived(new RequestPurchase(productId, developerPayload), Consts.ResponseCode.RESULT_USER_CANCELED);
		return true;
	}

	public void restoreTransactions() {
		ResponseHandler.responseCodeReceived(new RestoreTransactions(), Consts.ResponseCode.RESULT_OK);
	}

	public void unbind() {
	}
}
