/*
 * Declares an empty class with no fields or methods.
 */
package com.valritor.tales;

class bb_carousel{
}
