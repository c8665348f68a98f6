/*
 * Default no-op purchase-result callback; subclasses override onPurchaseResult to receive results.
 */
package com.valritor.tales;

class BillingObserver
{
	public void onPurchaseResult(int resultCode, String productId, int quantity, String developerPayload) {}
}
