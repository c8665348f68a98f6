/*
 * Wraps the Google Play billing service for the game. init creates the service, purchase database
 * and response observer, checks support for one-time and subscription items, and starts loading
 * previously owned product ids on a worker thread. Purchase requests go straight to the service,
 * and results come back through the observer into onPurchaseResult, which records purchased ids
 * and forwards every result to the optional BillingObserver. isInitialized turns true only after
 * the owned ids are loaded, and restorePurchases waits on it. init must run before any other call;
 * destroy unregisters the observer, closes the database and unbinds the service.
 */
package com.valritor.tales;

import android.database.Cursor;
import android.os.Handler;

import com.googleplay.billing.BillingService;
import com.googleplay.billing.PurchaseDatabase;
import com.googleplay.billing.ResponseHandler;
import com.googleplay.billing.Security;

import java.util.HashSet;
import java.util.Set;

class BillingManager
{
	/**
	 * Codes 0 to 2 are the purchase-state ordinal passed on by GooglePurchaseObserver; codes from
	 * 3 up are a non-OK response-code ordinal plus 2, so ordinal 1 arrives as 3.
	 */
	public static final int RESULT_PURCHASED = 0;
	public static final int RESULT_CANCELLED = 1;
	public static final int RESULT_REFUNDED = 2;
	public static final int REQUEST_USER_CANCELED = 3;			//both for in-app & subs
	public static final int REQUEST_SERVICE_UNAVAILABLE = 4;
	public static final int REQUEST_BILLING_UNAVAILABLE = 5;
	public static final int REQUEST_ITEM_UNAVAILABLE = 6;
	public static final int REQUEST_DEVELOPER_ERROR = 7;
	public static final int REQUEST_ERROR = 8;					//ambiguous errors
	
	private BillingObserver mObserver;
	private GooglePurchaseObserver mPurchaseObserver;
	private Handler mHandler;
	BillingService mBillingService;

	private PurchaseDatabase mPurchaseDatabase;
	/**
	 * Product ids are added here from the database at startup and from each purchased result.
	 */
	private Set<String> mOwnedItems = new HashSet<String>();

	private boolean isInAppSupported, isSubscriptionSupported, isInitialized;

	public void init()
	{
		mHandler = MonkeyGame.view.getHandler();
		mBillingService = new BillingService();
		mBillingService.setContext(MonkeyGame.activity);
		mPurchaseDatabase = new PurchaseDatabase(MonkeyGame.activity);

		mPurchaseObserver = new GooglePurchaseObserver( mHandler, this );
		ResponseHandler.register(mPurchaseObserver);

		// The type strings "inapp" and "subs" match the item types that requestPurchase sends.
		isInAppSupported = mBillingService.checkBillingSupported("inapp");
		isSubscriptionSupported = mBillingService.checkBillingSupported("subs");
		// Runs last, after the observer is registered, so responses to these checks can already be
		// handled.
		initializeOwnedItems();
	}

	public void setKey(String key) {
		Security.key = key;
	}
	
	public void setObserver(BillingObserver consumer) { mObserver = consumer; }
	
	public void releaseObserver() { mObserver = null; }

	public boolean isInAppBillingSupported() {
		return isInAppSupported;
	}

	public boolean isSubBillingSupported() {
		return isSubscriptionSupported;
	}

	public boolean isInitialized() { return isInitialized; }

	public boolean requestPurchase(String sku) {
		return requestPurchase(sku, null, false);
	}

	public boolean requestPurchase(String sku, String developerPayload) {
		return requestPurchase(sku, developerPayload, false);
	}
	
	/**
	 * The service's boolean is returned unchanged; the shorter overloads pass no payload and a
	 * one-time item.
	 */
	public boolean requestPurchase(String sku, String developerPayload, boolean subscription) {
		String itemType = subscription ? "subs" : "inapp";
		return mBillingService.requestPurchase(sku, itemType, developerPayload);
	}

	void onPurchaseResult(int resCode, String productId, int quantiity, String developerPayload)
	{
		// Only a purchased result adds the id; cancelled, refunded and error results are still
		// forwarded below.
		if ( resCode == RESULT_PURCHASED ) mOwnedItems.add(productId);
		// With no observer set, the result is dropped apart from the ownership update above.
		if ( mObserver != null ) mObserver.onPurchaseResult( resCode, productId, quantiity, developerPayload);
	}
	
	public boolean isPurchased(String productId) {
		return mOwnedItems.contains(productId);
	}

	// Only restores once the owned items have been loaded
	public void restorePurchases()
	{	
		// Before the load finishes, this returns silently and nothing retries it later.
		if ( !isInitialized ) return;
	    mBillingService.restoreTransactions();
	}
	
	public void destroy() {
		ResponseHandler.unregister(mPurchaseObserver);
		mPurchaseDatabase.close();
		mBillingService.unbind();
	}
	
	// Query the purchase database asynchronously at startup
	private void initializeOwnedItems() {
	    new Thread(new Runnable() {
	        public void run() { doInitializeOwnedItems(); }
	    }).start();
	}

	// Worker thread to load the database of purchased items into memory
	// then posts results to the main thread.
	private void doInitializeOwnedItems()
	{
		Cursor cursor = mPurchaseDatabase.queryAllPurchasedItems();
        // A null cursor leaves isInitialized false for good, so restorePurchases never runs.
        if ( cursor == null ) return;
        final Set<String> ownedItems = new HashSet<String>();
        
        try
        {	int productIdCol = cursor.getColumnIndexOrThrow( "_id" );
            while (cursor.moveToNext()) { ownedItems.add( cursor.getString( productIdCol ) ); }
        }
        finally { cursor.close(); }

        // We will add the set of owned items in a new Runnable
        // that runs on the UI thread so that we don't need to
        // synchronize access to mOwnedItems
        MonkeyGame.view.post(new Runnable() {
            public void run()
            {
            	// Merges rather than replaces, keeping ids added by purchases that arrived during
            	// the load.
            	mOwnedItems.addAll(ownedItems);
            	isInitialized = true;
            }
        });
    }
	
	
}
