/*
 * Implemented by items that compare themselves; DefaultComparator calls Compare3 on its first
 * argument.
 */
package com.valritor.tales;

interface bb_collections_IComparable{
	int m_Compare3(Object o);
}
