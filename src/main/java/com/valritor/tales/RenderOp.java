/*
 * Plain record of one render operation: type, count, alpha, target surface.
 */
package com.valritor.tales;

class RenderOp{
	int type;
	int count;
	int alpha;
	gxtkSurface surf;
}
