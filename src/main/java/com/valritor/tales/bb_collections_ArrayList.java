/*
 * Growable list backed by an Object array and a size count, whose Get returns Scene elements. It
 * can be built with capacity 10, with an explicit capacity asserted non-negative, or from another
 * collection's ToArray, whose length becomes the size.
 */
package com.valritor.tales;

class bb_collections_ArrayList extends bb_collections_IList{
	Object[] f_elements=new Object[0];
	int f_size=0;
	public bb_collections_ArrayList g_new(){
		super.g_new();
		f_elements=new Object[10];
		return this;
	}
	public bb_collections_ArrayList g_new2(int t_initialCapacity){
		super.g_new();
		bb_assert.bb_assert_AssertGreaterThanOrEqualInt(t_initialCapacity,0,"ArrayList.New: Illegal Capacity:");
		f_elements=new Object[t_initialCapacity];
		return this;
	}
	public bb_collections_ArrayList g_new3(bb_collections_ICollection t_c){
		super.g_new();
		f_elements=t_c.m_ToArray();
		f_size=bb_std_lang.arrayLength(f_elements);
		return this;
	}
	public int m_Size(){
		return f_size;
	}
	/**
	 * Valid indexes are 0 to size-1; anything else is reported through the assert error.
	 */
	public void m_RangeCheck(int t_index){
		if(t_index<0 || t_index>=f_size){
			bb_assert.bb_assert_AssertError("ArrayList.RangeCheck: Index out of bounds: "+String.valueOf(t_index)+" is not 0<=index<"+String.valueOf(f_size));
		}
	}
	public bb_scene_Scene m_Get(int t_index){
		// With range checking off, an index past the size but inside the capacity reads a spare
		// slot. An index past the capacity throws Java's ArrayIndexOutOfBoundsException.
		if(f_rangeChecking){
			m_RangeCheck(t_index);
		}
		Object t_element=f_elements[t_index];
		// Null or non-Scene elements come back as null rather than causing a cast failure.
		if(!(t_element instanceof bb_scene_Scene)){
			t_element=null;
		}
		return (bb_scene_Scene)t_element;
	}
	/**
	 * Copies only the first size slots into a new array, so spare capacity never appears. The
	 * elements themselves are shared.
	 */
	public Object[] m_ToArray(){
		Object[] t_arr=new Object[f_size];
		for(int t_i=0;t_i<f_size;t_i=t_i+1){
			t_arr[t_i]=f_elements[t_i];
		}
		return t_arr;
	}
}
