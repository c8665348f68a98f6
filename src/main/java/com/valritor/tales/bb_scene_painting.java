/*
 * Declares an empty package-private class that has no fields, methods or constructors of its own.
 */
package com.valritor.tales;

class bb_scene_painting {}
