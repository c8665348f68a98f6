package com.valritor.tales;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Runs the app on the Android main looper: hands it the devices, calls its update and render once
 * per frame at the rate it sets, and keeps its state string in the activity's preferences.
 */
class bb_app_AppDevice implements Runnable
{
	static final String STATE_KEY = "state";

	bb_app_App f_app;
	gxtkInput f_input;
	Handler f_handler = new Handler(Looper.getMainLooper());
	int f_periodMs;
	boolean f_suspended;

	public bb_app_AppDevice g_new(bb_app_App t_app)
	{
		f_app = t_app;
		return this;
	}

	void Create(gxtkGraphics t_graphics, gxtkInput t_input, gxtkAudio t_audio)
	{
		f_input = t_input;
		bb_graphics.bb_graphics_SetGraphicsDevice(t_graphics);
		bb_input.bb_input_SetInputDevice(t_input);
		bb_audio.bb_audio_SetAudioDevice(t_audio);
		f_app.m_OnCreate();
		f_handler.post(this);
	}

	public void run()
	{
		f_handler.postDelayed(this, f_periodMs);
		f_app.m_OnUpdate();
		f_input.EndFrame();
		f_app.m_OnRender();
		MonkeyGame.view.invalidate();
	}

	void Stop()
	{
		f_handler.removeCallbacks(this);
	}

	// Android resumes an activity right after creating it; only a resume after a suspend reaches
	// the app.
	void Suspend()
	{
		f_suspended = true;
		f_app.m_OnSuspend();
	}

	void Resume()
	{
		if (!f_suspended) return;
		f_suspended = false;
		f_app.m_OnResume();
	}

	int SetUpdateRate(int t_hertz)
	{
		f_periodMs = 1000 / t_hertz;
		return 0;
	}

	String LoadState()
	{
		return MonkeyGame.activity.getPreferences(Context.MODE_PRIVATE).getString(STATE_KEY, "");
	}

	int SaveState(String t_state)
	{
		MonkeyGame.activity.getPreferences(Context.MODE_PRIVATE).edit().putString(STATE_KEY, t_state).commit();
		return 0;
	}

	int MilliSecs()
	{
		return (int)SystemClock.uptimeMillis();
	}

	String LoadString(String t_path)
	{
		try (InputStream t_in = MonkeyGame.activity.getAssets().open(t_path)) {
			ByteArrayOutputStream t_out = new ByteArrayOutputStream();
			byte[] t_buf = new byte[4096];
			for (int t_n; (t_n = t_in.read(t_buf)) > 0; ) t_out.write(t_buf, 0, t_n);
			return t_out.toString("UTF-8");
		} catch (IOException e) {
			return "";
		}
	}
}
