package com.valritor.tales;

/**
 * Lets the first item compare itself when it is an IComparable; any other pair counts as equal.
 */
class bb_collections_DefaultComparator extends bb_collections_IComparator{
	public bb_collections_DefaultComparator g_new(){
		super.g_new();
		return this;
	}
	public int m_Compare2(Object o1,Object o2){
		if(o1 instanceof bb_collections_IComparable){
			return ((bb_collections_IComparable)o1).m_Compare3(o2);
		}
		return 0;
	}
}
