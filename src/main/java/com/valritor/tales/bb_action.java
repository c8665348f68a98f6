/*
 * Declares an empty class; the action types are in bb_action_Action and its subclasses.
 */
package com.valritor.tales;

class bb_action
{
}
