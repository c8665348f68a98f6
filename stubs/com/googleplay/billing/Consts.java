// Stand-in for the in-app billing service: its purchase states and response codes.
// The order of both enums is load-bearing: BillingManager reads PurchaseState.ordinal() as 0..2
// and ResponseCode.ordinal()+2 as 3..8, and IAP_MSG is indexed by those codes.
package com.googleplay.billing;

public class Consts
{
	public enum PurchaseState { PURCHASED, CANCELED, REFUNDED }

	public enum ResponseCode {
		RESULT_OK,
		RESULT_USER_CANCELED,
		RESULT_SERVICE_UNAVAILABLE,
		RESULT_BILLING_UNAVAILABLE,
		RESULT_ITEM_UNAVAILABLE,
		RESULT_DEVELOPER_ERROR,
		RESULT_ERROR
	}
}
