/*
 * Declares an empty class in this package, with no fields or methods.
 */
package com.valritor.tales;

class bb_popup{
}
