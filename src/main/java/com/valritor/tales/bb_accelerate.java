/*
 * Declares an empty class; the acceleration logic is in bb_accelerate_AccelerateAction.
 */
package com.valritor.tales;

class bb_accelerate
{
}
