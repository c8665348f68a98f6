/*
 * Unchecked exception whose message always reads "Uncaught Throwable Object".
 */
package com.valritor.tales;

class ThrowableObject extends RuntimeException{
	ThrowableObject(){
		super("Uncaught Throwable Object");
	}
}
