package com.valritor.tales;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.robolectric.Robolectric;

/** Starts MonkeyGame under Robolectric and drives it: frames, touches, the back key, screenshots. */
class Host
{
	final MonkeyGame activity = Robolectric.buildActivity(MonkeyGame.class).setup().get();
	/** The down time of the current gesture. */
	long down;

	/** Runs the main looper (and so the frames) for ms milliseconds of clock. */
	void run(long ms)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	bb_scene_Scene scene()
	{
		return bb_director.bb_director_activeScene;
	}

	void tap(float x, float y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		run(50);
		touch(MotionEvent.ACTION_UP, x, y);
		run(50);
	}

	void drag(float x1, float y1, float x2, float y2)
	{
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		run(50);
		for (int i = 1; i <= 10; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
			run(40);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		run(50);
	}

	void back()
	{
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		run(50);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		run(50);
	}

	/** Saves what the view shows as a PNG (real pixels need @GraphicsMode(NATIVE)). */
	void shot(String file) throws IOException
	{
		Bitmap bitmap = Bitmap.createBitmap(MonkeyGame.view.getWidth(), MonkeyGame.view.getHeight(), Bitmap.Config.ARGB_8888);
		MonkeyGame.view.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Sends one touch to the view; a down starts a new gesture. */
	void touch(int action, float x, float y)
	{
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) down = now;
		MotionEvent event = MotionEvent.obtain(down, now, action, x, y, 0);
		MonkeyGame.view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** From the library: opens the free book (middle of the carousel) and taps mode button 2 (colour) or 3 (puzzle). */
	bb_scene_Scene open(int mode)
	{
		run(9000);
		tap(512, 384);
		run(1000);
		bb_node2d_Node2d button = ((bb_scene_library_LibraryScene) scene()).f_buttons.m_getButton(mode);
		tap(button.m_x(), button.m_y());
		run(1000);
		return scene();
	}
}
