package com.valritor.tales;

// Stand-in for the Monkey runtime's native layer: a loaded sound sample (only its asset path; no sound).
class gxtkSample
{
	String path;
}
