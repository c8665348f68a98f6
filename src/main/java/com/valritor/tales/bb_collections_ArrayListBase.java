package com.valritor.tales;

/**
 * Untyped storage behind the typed lists ArrayList2 to 9 and 11 to 14. Only the first f_size
 * slots hold elements; the rest is spare capacity. Removal compares by identity.
 */
class bb_collections_ArrayListBase{
	Object[] f_elements=new Object[0];
	int f_size=0;
	public bb_collections_ArrayListBase g_new(){
		f_elements=new Object[10];
		return this;
	}
	public int m_Size(){
		return f_size;
	}
	public void m_EnsureCapacity(int t_minCapacity){
		int t_oldCapacity=bb_std_lang.arrayLength(f_elements);
		if(t_minCapacity>t_oldCapacity){
			int t_newCapacity=t_oldCapacity*3/2+1;
			if(t_newCapacity<t_minCapacity){
				t_newCapacity=t_minCapacity;
			}
			f_elements=(Object[])bb_std_lang.resizeArray(f_elements,t_newCapacity);
		}
	}
	public void m_RangeCheck(int t_index){
		if(t_index<0 || t_index>=f_size){
			bb_assert.bb_assert_AssertError("ArrayList.RangeCheck: Index out of bounds: "+String.valueOf(t_index)+" is not 0<=index<"+String.valueOf(f_size));
		}
	}
	public Object m_ObjectAt(int t_index){
		m_RangeCheck(t_index);
		return f_elements[t_index];
	}
	/**
	 * Index f_size appends; the elements from the index on shift one slot right.
	 */
	public void m_Insert(int t_index,Object t_o){
		m_EnsureCapacity(f_size+1);
		System.arraycopy(f_elements,t_index,f_elements,t_index+1,f_size-t_index);
		f_elements[t_index]=t_o;
		f_size+=1;
	}
	public boolean m_Append(Object t_o){
		m_Insert(f_size,t_o);
		return true;
	}
	public int m_IndexOf(Object t_o){
		for(int t_i=0;t_i<f_size;t_i=t_i+1){
			if(f_elements[t_i]==t_o){
				return t_i;
			}
		}
		return -1;
	}
	/**
	 * The elements after the index shift one slot left.
	 */
	public void m_RemoveAt(int t_index){
		m_RangeCheck(t_index);
		System.arraycopy(f_elements,t_index+1,f_elements,t_index,f_size-t_index-1);
		f_size-=1;
		f_elements[f_size]=null;
	}
	/**
	 * Removes the first occurrence; an object that is not in the list (null included) changes
	 * nothing.
	 */
	public void m_RemoveObject(Object t_o){
		int t_index=m_IndexOf(t_o);
		if(t_index>=0){
			m_RemoveAt(t_index);
		}
	}
	public void m_Clear(){
		java.util.Arrays.fill(f_elements,0,f_size,null);
		f_size=0;
	}
}
