/*
 * Declares an empty class; glyph data is in bb_bitmapchar_BitMapChar.
 */
package com.valritor.tales;

class bb_bitmapchar
{
}
