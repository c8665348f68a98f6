// Stand-in for the in-app billing service: the local SQLite table of purchased product ids
// (column "_id"), read by BillingManager at startup.
package com.googleplay.billing;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PurchaseDatabase
{
	private static final String DATABASE_NAME = "purchase.db";
	private static final int DATABASE_VERSION = 1;
	private static final String PURCHASED_ITEMS_TABLE_NAME = "purchased";
	private static final String PURCHASED_PRODUCT_ID_COL = "_id";

	private final DatabaseHelper mDatabaseHelper;

	public PurchaseDatabase(Context context) {
		mDatabaseHelper = new DatabaseHelper(context);
	}

	public Cursor queryAllPurchasedItems() {
		return mDatabaseHelper.getReadableDatabase().query(PURCHASED_ITEMS_TABLE_NAME, new String[] { PURCHASED_PRODUCT_ID_COL }, null, null, null, null, null);
	}

	/**
	 * Tracks only whether a product is owned: a purchase inserts its id once, and any other state
	 * deletes it. The billing sample's version instead logs each order and returns a quantity.
	 */
	void updatePurchase(String productId, Consts.PurchaseState purchaseState) {
		SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
		if (purchaseState == Consts.PurchaseState.PURCHASED) {
			ContentValues values = new ContentValues();
			values.put(PURCHASED_PRODUCT_ID_COL, productId);
			db.insertWithOnConflict(PURCHASED_ITEMS_TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_IGNORE);
		} else {
			db.delete(PURCHASED_ITEMS_TABLE_NAME, PURCHASED_PRODUCT_ID_COL + "=?", new String[] { productId });
		}
	}

	public void close() {
		mDatabaseHelper.close();
	}

	private static class DatabaseHelper extends SQLiteOpenHelper
	{
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + PURCHASED_ITEMS_TABLE_NAME + " (" + PURCHASED_PRODUCT_ID_COL + " TEXT PRIMARY KEY)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
