/*
 * Sorts an Object array range in place by recursive quicksort with a middle pivot. Elements
 * implementing IComparable compare themselves with m_Compare3; all others use the comparator
 * passed in. The reverse flag flips the test for a descending order.
 */
package com.valritor.tales;

class bb_collections{
	static bb_collections_DefaultComparator bb_collections_DEFAULT_COMPARATOR;
	/**
	 * The pivot is moved to the right end, elements at or below it (at or above when reversed) are
	 * swapped to the front, and the pivot is then placed at storeIndex. Example: [3,1,2] with
	 * pivot index 1 becomes [3,2,1], no element passes, and the final swap gives [1,2,3],
	 * returning 0.
	 */
	public static int bb_collections_QuickSortPartition(Object[] t_arr,int t_left,int t_right,int t_pivotIndex,bb_collections_IComparator t_comp,boolean t_reverse){
		Object t_pivotValue=t_arr[t_pivotIndex];
		t_arr[t_pivotIndex]=t_arr[t_right];
		t_arr[t_right]=t_pivotValue;
		int t_storeIndex=t_left;
		for(int t_i=t_left;t_i<t_right;t_i=t_i+1){
			Object t_comparable=t_arr[t_i];
			if(!(t_comparable instanceof bb_collections_IComparable)){
				t_comparable=null;
			}
			if(t_comparable!=null){
				if(!t_reverse && ((bb_collections_IComparable)t_comparable).m_Compare3(t_pivotValue)<=0 || t_reverse && ((bb_collections_IComparable)t_comparable).m_Compare3(t_pivotValue)>=0){
					Object t_val=t_arr[t_i];
					t_arr[t_i]=t_arr[t_storeIndex];
					t_arr[t_storeIndex]=t_val;
					t_storeIndex+=1;
				}
			}else{
				// The comparator must be non-null whenever an element does not implement
				// IComparable.
				if(!t_reverse && t_comp.m_Compare2(t_arr[t_i],t_pivotValue)<=0 || t_reverse && t_comp.m_Compare2(t_arr[t_i],t_pivotValue)>=0){
					Object t_val=t_arr[t_i];
					t_arr[t_i]=t_arr[t_storeIndex];
					t_arr[t_storeIndex]=t_val;
					t_storeIndex+=1;
				}
			}
		}
		Object t_val=t_arr[t_storeIndex];
		t_arr[t_storeIndex]=t_arr[t_right];
		t_arr[t_right]=t_val;
		return t_storeIndex;
	}
	/**
	 * Both bounds are inclusive, so pass 0 and length-1 to sort a whole array. A range of zero or
	 * one element returns at once.
	 */
	public static void bb_collections_QuickSort(Object[] t_arr,int t_left,int t_right,bb_collections_IComparator t_comp,boolean t_reverse){
		if(t_right>t_left){
			int t_pivotIndex=t_left+(t_right-t_left)/2;
			int t_pivotNewIndex=bb_collections_QuickSortPartition(t_arr,t_left,t_right,t_pivotIndex,t_comp,t_reverse);
			bb_collections_QuickSort(t_arr,t_left,t_pivotNewIndex-1,t_comp,t_reverse);
			bb_collections_QuickSort(t_arr,t_pivotNewIndex+1,t_right,t_comp,t_reverse);
		}
	}
}
