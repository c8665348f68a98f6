package com.valritor.tales;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.googleplay.billing.BillingService;
import com.googleplay.billing.Consts;
import com.googleplay.billing.PurchaseObserver;

/**
 * Turns billing callbacks into BillingManager result codes.
 */
class GooglePurchaseObserver extends PurchaseObserver
{
	private BillingManager mBillingManager;
	private static final String DB_INITIALIZED = "isPlayIAPdbReady";
	
	public GooglePurchaseObserver(Handler handler, BillingManager billingManager) {
		super(MonkeyGame.activity, handler);
		mBillingManager = billingManager;
	}

	@Override
	public void onBillingSupported(boolean supported, String type) {
		// A null type counts as "inapp"; subscription support alone never triggers a restore.
		if ( type == null || type.equals("inapp") )
			if ( supported ) restoreDatabase();
	}
	
	private void restoreDatabase()
	{
		// Only on first startup do we do the full restore;
		// DB_INITIALIZED is then set in the preferences to flag it as ready.
		SharedPreferences prefs = MonkeyGame.activity.getPreferences(Context.MODE_PRIVATE);
	    boolean initialized = prefs.getBoolean(DB_INITIALIZED, false);
	    
	    if ( !initialized )
	    {
	          // The flag is set only on a RESULT_OK restore, so this repeats on each startup until
	          // one succeeds.
	          mBillingManager.mBillingService.restoreTransactions();
	    }
	}
	
	@Override
	public void onPurchaseStateChange(Consts.PurchaseState purchaseState, String productId, int quantity, long purchaseTime, String developerPayload) {
		
		// Ordinals 0 to 2 become RESULT_PURCHASED, RESULT_CANCELLED and RESULT_REFUNDED.
		mBillingManager.onPurchaseResult( purchaseState.ordinal(), productId, quantity, developerPayload);
	}
	
	@Override
	public void onRequestPurchaseResponse(BillingService.RequestPurchase request, Consts.ResponseCode responseCode)
	{	
		// This is used for reporting back to the user
		if ( responseCode != Consts.ResponseCode.RESULT_OK ) mBillingManager.onPurchaseResult(responseCode.ordinal()+2, request.mProductId, 0, request.mDeveloperPayload);
	}
	
	@Override	
	public void onRestoreTransactionsResponse(BillingService.RestoreTransactions request, Consts.ResponseCode responseCode)
	{
		// Update the shared preferences so that we don't perform a RestoreTransactions again.
	    if ( responseCode == Consts.ResponseCode.RESULT_OK )
	    {
	    	SharedPreferences prefs = MonkeyGame.activity.getPreferences(Context.MODE_PRIVATE);
		    SharedPreferences.Editor edit = prefs.edit();
		    edit.putBoolean(DB_INITIALIZED, true);
		    // commit writes synchronously and persists the flag before returning.
		    edit.commit();
	    }
	}
	
}
