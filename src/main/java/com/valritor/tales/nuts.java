package com.valritor.tales;

/**
 * Native helpers the game calls directly.
 */
class nuts
{
	static long nativeTimeMs()
	{
		return System.currentTimeMillis();
	}

	// Negative when the display does not report its vertical DPI.
	static float yDPI()
	{
		float t_ydpi = MonkeyGame.activity.getResources().getDisplayMetrics().ydpi;
		return t_ydpi > 0 ? t_ydpi : -1;
	}
}
