// Stand-in for the in-app billing service: the observer the service answers. Every answer is posted
// to the observer's Handler, as the real service's answers arrive asynchronously.
package com.googleplay.billing;

import android.app.Activity;
import android.os.Handler;

public abstract class PurchaseObserver
{
	final Handler mHandler;

	public PurchaseObserver(Activity activity, Handler handler) {
		mHandler = handler;
	}

	public abstract void onBillingSupported(boolean supported, String type);

	public abstract void onPurchaseStateChange(Consts.PurchaseState purchaseState, String productId, int quantity, long purchaseTime, String developerPayload);

	public abstract void onRequestPurchaseResponse(BillingService.RequestPurchase request, Consts.ResponseCode responseCode);

	public abstract void onRestoreTransactionsResponse(BillingService.RestoreTransactions request, Consts.ResponseCode responseCode);
}
