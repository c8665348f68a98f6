package com.valritor.tales;

abstract class bb_collections_IList10 extends bb_collections_ICollection10{
	boolean f_rangeChecking=true;
	/**
	 * Counts structural changes (adds and capacity growth).
	 */
	int f_modCount=0;
	public bb_collections_IList10 g_new(){
		return this;
	}
}
