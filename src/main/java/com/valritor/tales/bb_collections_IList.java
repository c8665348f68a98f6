/*
 * Abstract list base with a range-checking flag that starts true; g_new only returns this.
 */
package com.valritor.tales;

abstract class bb_collections_IList extends bb_collections_ICollection{
	boolean f_rangeChecking=true;
	public bb_collections_IList g_new(){
		return this;
	}
}
