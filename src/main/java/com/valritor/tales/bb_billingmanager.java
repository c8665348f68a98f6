/*
 * Declares an empty class with no members or behaviour.
 */
package com.valritor.tales;

class bb_billingmanager
{
}
