// Stand-in for the in-app billing service: passes the service's answers to the registered observers.
// Only purchaseResponse reports a purchase state, and only tests call it.
package com.googleplay.billing;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class ResponseHandler
{
	private static final Set<PurchaseObserver> sObservers = new HashSet<PurchaseObserver>();

	public static synchronized void register(PurchaseObserver observer) {
		sObservers.add(observer);
	}

	public static synchronized void unregister(PurchaseObserver observer) {
		sObservers.remove(observer);
	}

	static synchronized void checkBillingSupportedResponse(final boolean supported, final String type) {
		for (final PurchaseObserver observer : sObservers) {
			observer.mHandler.post(new Runnable() {
				public void run() { observer.onBillingSupported(supported, type); }
			});
		}
	}

	static synchronized void responseCodeReceived(final BillingService.RequestPurchase request, final Consts.ResponseCode responseCode) {
		for (final PurchaseObserver observer : sObservers) {
			observer.mHandler.post(new Runnable() {
				public void run() { observer.onRequestPurchaseResponse(request, responseCode); }
			});
		}
	}

	static synchronized void responseCodeReceived(final BillingService.RestoreTransactions request, final Consts.ResponseCode responseCode) {
		for (final PurchaseObserver observer : sObservers) {
			observer.mHandler.post(new Runnable() {
				public void run() { observer.onRestoreTransactionsResponse(request, responseCode); }
			});
		}
	}

	/**
	 * Test only: reports a purchase state for a product as the service would. A purchase is
	 * recorded in the PurchaseDatabase, a cancel or refund removes it.
	 */
	public static synchronized void purchaseResponse(Context context, final Consts.PurchaseState purchaseState, final String productId, final long purchaseTime, final String developerPayload) {
		PurchaseDatabase db = new PurchaseDatabase(context);
		db.updatePurchase(productId, purchaseState);
		db.close();
		for (final PurchaseObserver observer : sObservers) {
			observer.mHandler.post(new Runnable() {
				public void run() { observer.onPurchaseStateChange(purchaseState, productId, 1, purchaseTime, developerPayload); }
			});
		}
	}
}
