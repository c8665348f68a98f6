package com.valritor.tales;

public final class BuildConfig
{
	public final static boolean DEBUG = false;
}
