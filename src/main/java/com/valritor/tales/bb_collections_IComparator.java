package com.valritor.tales;

abstract class bb_collections_IComparator{
	public bb_collections_IComparator g_new(){
		return this;
	}
	/**
	 * Negative when o1 sorts before o2, 0 when equal, positive when after.
	 */
	public abstract int m_Compare2(Object o1,Object o2);
}
