/*
 * An empty package-private class whose only member is a no-argument constructor.
 */
package com.valritor.tales;

class bb_scale{
	public bb_scale(){
	}
}
