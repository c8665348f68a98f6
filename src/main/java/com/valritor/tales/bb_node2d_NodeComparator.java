/*
 * Orders nodes by ascending z-order by returning the difference of the two z values. For example,
 * z 3 against z 1 gives 2, so the first node sorts after the second.
 */
package com.valritor.tales;

class bb_node2d_NodeComparator extends bb_collections_IComparator{
	public bb_node2d_NodeComparator(){
	}
	public bb_node2d_NodeComparator g_new(){
		super.g_new();
		return this;
	}
	public int m_Compare2(Object lhs,Object rhs){
		bb_node2d_Node2d lhsNode=lhs instanceof bb_node2d_Node2d ? (bb_node2d_Node2d)lhs : null;
		int lhsZOrder=lhsNode.m_zOrder();
		bb_node2d_Node2d rhsNode=rhs instanceof bb_node2d_Node2d ? (bb_node2d_Node2d)rhs : null;
		return lhsZOrder-rhsNode.m_zOrder();
	}
}
