/*
 * Robolectric tests of in-app purchases in the library scene. One test taps a locked book and
 * records, through an observer registered with the response handler, the answer to the purchase
 * request the tap sends; the spinner must replace the lock while waiting, and the cancel must
 * leave the lock. The other reports a purchase and a refund straight to the response handler, then
 * checks the popup header and message and the tile locks. It also checks that a fresh activity
 * reads the same locks back. Both start through a helper that waits for the billing manager to be
 * ready and for the locks to be set.
 */
package com.valritor.tales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.googleplay.billing.BillingService;
import com.googleplay.billing.Consts;
import com.googleplay.billing.PurchaseObserver;
import com.googleplay.billing.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The 1024 by 768 landscape screen is what the on-screen bounds check on the tap point assumes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land")
public class BillingTest
{
	/** Starts the app and runs frames until the library has set the locks from the loaded database. */
	private static bb_scene_library_LibraryScene library(Host host) throws InterruptedException
	{
		// Nine seconds of frames take the app past the cover into the library.
		host.run(9000);
		long end = System.currentTimeMillis() + 10000;
		// Sleeping real time between short frame runs gives initialisation that does not follow
		// the looper clock time to finish; after ten real seconds the wait gives up and the assert
		// fails.
		while (!bb_.bb__billingManager.isInitialized() && System.currentTimeMillis() < end) {
			Thread.sleep(10);
			host.run(100);
		}
		assertTrue(bb_.bb__billingManager.isInitialized());
		host.run(1100); // the polling timer fires and sets the locks
		return (bb_scene_library_LibraryScene) host.scene();
	}

	@Test
	public void lockedBookTapped() throws Exception
	{
		Host host = new Host();
		bb_scene_library_LibraryScene lib = library(host);
		bb_scene_library_BookTile tile = lib.m_getTileBySKU("com.valritor.tales.3");
		assertTrue(tile.f_isLocked);
		final List<String> requests = new ArrayList<>();
		// records the answers to the requests the app sends
		PurchaseObserver spy = new PurchaseObserver(host.activity, new Handler(Looper.getMainLooper())) {
			public void onBillingSupported(boolean supported, String type) {}
			public void onPurchaseStateChange(Consts.PurchaseState s, String id, int q, long t, String p) {}
			public void onRequestPurchaseResponse(BillingService.RequestPurchase r, Consts.ResponseCode c) { requests.add(r.mProductId + " " + c); }
			public void onRestoreTransactionsResponse(BillingService.RestoreTransactions r, Consts.ResponseCode c) {}
		};
		ResponseHandler.register(spy);
		// Converts a point a tenth of the way across the tile and halfway down into scene
		// coordinates, so the touch lands on the tile wherever the carousel has placed it.
		bb_geometry_Point p = tile.m_toScene(tile.m_width() * 0.1f, tile.m_height() * 0.5f);
		float x = p.f_x, y = p.f_y;
		assertTrue(x > 0 && x < 1024);
		host.touch(MotionEvent.ACTION_DOWN, x, y);
		host.run(50);
		host.touch(MotionEvent.ACTION_UP, x, y);
		// frame by frame until the tap is taken: the spinner replaces the lock
		for (int i = 0; i < 20 && !tile.f_isWaitingForResponse; i++) shadowOf(Looper.getMainLooper()).runOneTask();
		assertTrue(tile.f_spinner.m_visible());
		assertFalse(tile.f_lock.m_visible());
		host.run(500);
		// Exactly one request, for the tapped SKU, was answered, and a cancel leaves the book
		// locked with no popup.
		assertEquals(List.of("com.valritor.tales.3 RESULT_USER_CANCELED"), requests);
		assertFalse(tile.f_isWaitingForResponse);
		assertFalse(tile.f_spinner.m_visible());
		assertFalse(lib.f_popupMessage.m_visible());
		assertTrue(tile.f_isLocked);
		assertTrue(tile.f_lock.m_visible());
		// Removes the spy from the static registration made above.
		ResponseHandler.unregister(spy);
	}

	@Test
	public void purchaseReported() throws Exception
	{
		Host host = new Host();
		bb_scene_library_LibraryScene lib = library(host);
		assertTrue(lib.m_getTileBySKU("com.valritor.tales.3").f_isLocked);
		// The purchase is reported with no tap before it, the way the store's own notice would
		// arrive.
		ResponseHandler.purchaseResponse(host.activity, Consts.PurchaseState.PURCHASED, "com.valritor.tales.3", 0, null);
		host.run(500);
		assertFalse(lib.m_getTileBySKU("com.valritor.tales.3").f_isLocked);
		assertTrue(lib.f_popupMessage.m_visible());
		assertEquals("THANK YOU", String.join(" ", lib.f_popupMessage.f_hdrLabel.f_lines));
		// once that message has gone, a refund reported shows the error with its IAP_MSG text
		host.run(4000);
		ResponseHandler.purchaseResponse(host.activity, Consts.PurchaseState.REFUNDED, "com.valritor.tales.1", 0, null);
		host.run(500);
		assertEquals("PURCHASE ERROR", String.join(" ", lib.f_popupMessage.f_hdrLabel.f_lines));
		assertEquals("purchase is refunded", String.join(" ", lib.f_popupMessage.f_msgLabel.f_lines));

		// restart: a new activity over the same app data reads the purchase from the database
		host = new Host();
		lib = library(host);
		// Only the purchased book comes back unlocked; book 1, whose refund was reported, and book
		// 2 stay locked.
		assertFalse(lib.m_getTileBySKU("com.valritor.tales.3").f_isLocked);
		assertTrue(lib.m_getTileBySKU("com.valritor.tales.1").f_isLocked);
		assertTrue(lib.m_getTileBySKU("com.valritor.tales.2").f_isLocked);
	}
}
