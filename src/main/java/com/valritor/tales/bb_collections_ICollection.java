/*
 * Abstract base whose subclasses must return their contents as an Object array.
 */
package com.valritor.tales;

abstract class bb_collections_ICollection{
	public abstract Object[] m_ToArray();
}
