/*
 * Growable list of LineConfig backed by an Object array and a size count. Add grows the array
 * through EnsureCapacity when it is full, and each add or growth bumps the inherited modification
 * count.
 */
package com.valritor.tales;

class bb_collections_ArrayList10 extends bb_collections_IList10{
	Object[] f_elements=new Object[0];
	int f_size=0;
	public bb_collections_ArrayList10 g_new(){
		super.g_new();
		f_elements=new Object[10];
		return this;
	}
	public bb_collections_ArrayList10 g_new2(int t_initialCapacity){
		super.g_new();
		bb_assert.bb_assert_AssertGreaterThanOrEqualInt(t_initialCapacity,0,"ArrayList.New: Illegal Capacity:");
		f_elements=new Object[t_initialCapacity];
		return this;
	}
	/**
	 * The copied array becomes the backing array with capacity equal to size, so the first add
	 * grows it. Example: 4 elements grow to capacity 7.
	 */
	public bb_collections_ArrayList10 g_new3(bb_collections_ICollection10 t_c){
		super.g_new();
		f_elements=t_c.m_ToArray();
		f_size=bb_std_lang.arrayLength(f_elements);
		return this;
	}
	/**
	 * The new capacity is old*3/2+1, or minCapacity if that is larger. Example: 10 grows to 16,
	 * and 0 grows to 1.
	 */
	public void m_EnsureCapacity(int t_minCapacity){
		int t_oldCapacity=bb_std_lang.arrayLength(f_elements);
		if(t_minCapacity>t_oldCapacity){
			int t_newCapacity=t_oldCapacity*3/2+1;
			if(t_newCapacity<t_minCapacity){
				t_newCapacity=t_minCapacity;
			}
			f_elements=(Object[])bb_std_lang.resizeArray(f_elements,t_newCapacity);
			f_modCount+=1;
		}
	}
	/**
	 * Always returns true. The count rises once here even if growth already raised it, and a null
	 * argument is stored as given.
	 */
	public boolean m_Add8(bb_scene_story_LineConfig t_o){
		if(f_size+1>bb_std_lang.arrayLength(f_elements)){
			m_EnsureCapacity(f_size+1);
		}
		f_elements[f_size]=t_o;
		f_size+=1;
		f_modCount+=1;
		return true;
	}
	public int m_Size(){
		return f_size;
	}
	public void m_RangeCheck(int t_index){
		if(t_index<0 || t_index>=f_size){
			bb_assert.bb_assert_AssertError("ArrayList.RangeCheck: Index out of bounds: "+String.valueOf(t_index)+" is not 0<=index<"+String.valueOf(f_size));
		}
	}
	public bb_scene_story_LineConfig m_Get(int t_index){
		if(f_rangeChecking){
			m_RangeCheck(t_index);
		}
		// Null or non-LineConfig elements come back as null.
		Object t_element=f_elements[t_index];
		if(!(t_element instanceof bb_scene_story_LineConfig)){
			t_element=null;
		}
		return (bb_scene_story_LineConfig)t_element;
	}
	/**
	 * The returned array holds exactly size elements and is new on each call.
	 */
	public Object[] m_ToArray(){
		Object[] t_arr=new Object[f_size];
		for(int t_i=0;t_i<f_size;t_i=t_i+1){
			t_arr[t_i]=f_elements[t_i];
		}
		return t_arr;
	}
}
