/*
 * Empty class with no fields or methods.
 */
package com.valritor.tales;

class bb_soundmanager
{
}
