/*
 * Base application. g_new registers a new device bound to this app in bb_app.bb_app_device, and
 * every lifecycle hook returns 0 until a subclass overrides it.
 */
package com.valritor.tales;

class bb_app_App
{
	public bb_app_App()
	{
	}

	public bb_app_App g_new()
	{
		bb_app.bb_app_device = (new bb_app_AppDevice().g_new(this));
		return this;
	}

	public int m_OnCreate()
	{
		return 0;
	}

	public int m_OnUpdate()
	{
		return 0;
	}

	public int m_OnLoading()
	{
		return 0;
	}

	public int m_OnSuspend()
	{
		return 0;
	}

	public int m_OnResume()
	{
		return 0;
	}

	public int m_OnRender()
	{
		return 0;
	}
}
