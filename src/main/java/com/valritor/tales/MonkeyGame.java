package com.valritor.tales;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * The Android activity that starts the game: its view shows the last rendered frame and passes
 * touches (as touch 0) and the back key (as key 27) to the input device.
 */
public class MonkeyGame extends Activity
{
	static Activity activity;
	static View view;

	gxtkGraphics graphics;
	gxtkInput input;
	bb_app_AppDevice device;

	class GameView extends View
	{
		GameView(Context context)
		{
			super(context);
		}

		protected void onDraw(Canvas canvas)
		{
			canvas.drawBitmap(graphics.bitmap, 0, 0, null);
		}

		public boolean onTouchEvent(MotionEvent event)
		{
			int action = event.getActionMasked();
			input.TouchEvent(0, action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL, event.getX(), event.getY());
			return true;
		}
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		activity = this;
		view = new GameView(this);
		setContentView(view);

		// bbInit must come first: it clears the activity that bbMain creates.
		bb_.bbInit();
		bb_.bbMain();

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		graphics = new gxtkGraphics(metrics.widthPixels, metrics.heightPixels);
		input = new gxtkInput();
		device = bb_app.bb_app_device;
		device.Create(graphics, input, new gxtkAudio());
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);
		input.KeyEvent(27, true);
		return true;
	}

	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyUp(keyCode, event);
		input.KeyEvent(27, false);
		return true;
	}

	protected void onPause()
	{
		super.onPause();
		device.Suspend();
	}

	protected void onResume()
	{
		super.onResume();
		device.Resume();
	}

	protected void onDestroy()
	{
		device.Stop();
		super.onDestroy();
	}
}
