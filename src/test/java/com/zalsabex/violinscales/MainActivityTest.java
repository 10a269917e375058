/*
 * Drives the real activity under Robolectric and checks which note samples its sound pool plays.
 * Each test builds a fresh activity, takes the drawing view from the content frame, and reads its
 * pool through reflection so the pool's shadow can report what was played. Notes are aimed at the
 * view's own string columns and finger rows, so these tests follow its layout fields.
 */
package com.zalsabex.violinscales;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;

/**
 * Runs the app as it starts, at 1080x1920 px, with touches sent through the activity's window as a
 * finger's are. Key buttons sit at 20, 45 and 70 percent of 540 px across and 14 to 62 percent of
 * the height down; the Minor box at 54..270 x 1344..1459.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xxhdpi")
public class MainActivityTest {

	private MainActivity activity;
	private CirclesDrawingView view;
	private ShadowSoundPool sounds;
	private Canvas screen;

	@Before
	public void start() throws Exception {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		view = (CirclesDrawingView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// The view keeps the pool private, so without reflection the test could not see which
		// samples were played.
		Field pool = CirclesDrawingView.class.getDeclaredField("mSoundPool");
		pool.setAccessible(true);
		sounds = shadowOf((SoundPool) pool.get(view));
		screen = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
	}

	private void draw() {
		view.draw(screen);
	}

	/**
	 * xy holds one x, y pair per pointer, in order, so callers pass twice as many values as
	 * pointers; each pointer id equals its index.
	 */
	private void send(int action, int pointers, float... xy) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
		for (int i = 0; i < pointers; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		// Sending through the decor view makes the event take the window's dispatch path to the
		// drawing view instead of calling the view directly.
		activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action,
				pointers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	/** One finger down and up, then a frame, as the screen draws after each touch. */
	private void tap(float x, float y) {
		send(MotionEvent.ACTION_DOWN, 1, x, y);
		send(MotionEvent.ACTION_UP, 1, x, y);
		draw();
	}

	@Test
	public void startsInGMajorAndPlaysItsNotesOnly() {
		draw();
		tap(view.GX, view.YOpen);
		assertTrue(sounds.wasResourcePlayed(R.raw.g3staccato));
		tap(view.DX, view.YLo2); // F4
		assertFalse(sounds.wasResourcePlayed(R.raw.f4staccato));
	}

	@Test
	public void keyButtonChangesTheNotes() {
		// 243 is 0.45 × 540 and 576 is 0.30 × 1920.
		tap(243, 576); // C
		tap(view.DX, view.YLo2); // F4
		assertTrue(sounds.wasResourcePlayed(R.raw.f4staccato));
	}

	@Test
	public void minorBoxSwitchesOnlyKeysThatHaveAMinor() {
		tap(243, 269); // A
		tap(100, 1400); // Minor
		// In A minor C5 should sound, while C#5, which belongs to A major, stays silent.
		tap(view.AX, view.YLo2); // C5
		tap(view.AX, view.Y2); // C#5
		assertTrue(sounds.wasResourcePlayed(R.raw.c5staccato));
		assertFalse(sounds.wasResourcePlayed(R.raw.csdf5staccato));

		// 108 is 20 percent of 540 and 269 about 14 percent of 1920; since Ab has no minor,
		// tapping Minor must keep its major notes, so Ab4 plays.
		tap(108, 269); // Ab, major only
		tap(100, 1400); // Minor
		tap(view.DX, view.YHi3Lo4); // Ab4
		assertTrue(sounds.wasResourcePlayed(R.raw.gsaf4staccato));
	}

	@Test
	public void secondFingerPlaysWhileTheFirstIsHeld() {
		send(MotionEvent.ACTION_DOWN, 1, view.GX, view.YOpen);
		// Pointer index 1 is packed into the bits above the index shift, and the event repeats the
		// first finger's point so that finger stays held.
		send(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2,
				view.GX, view.YOpen, view.DX, view.YOpen);
		assertTrue(sounds.wasResourcePlayed(R.raw.g3staccato));
		assertTrue(sounds.wasResourcePlayed(R.raw.d4staccato));
	}

	@Test
	public void sharpKeysShowTheirOwnScales() {
		// 378 is 70 percent of 540 and 1037 about 54 percent of 1920.
		tap(378, 1037); // F#
		tap(view.EX, view.Y3); // A5
		tap(view.EX, view.Y1); // F#5
		assertFalse(sounds.wasResourcePlayed(R.raw.a5staccato));
		assertTrue(sounds.wasResourcePlayed(R.raw.fsgf5staccato));

		tap(378, 576); // C#
		tap(view.GX, view.Y2); // B3
		tap(view.GX, view.Y3); // C4
		assertFalse(sounds.wasResourcePlayed(R.raw.b3staccato));
		assertTrue(sounds.wasResourcePlayed(R.raw.c4staccato));

		tap(378, 1190); // G#, minor only
		tap(view.EX, view.Y4); // B5
		assertTrue(sounds.wasResourcePlayed(R.raw.b5staccato));
	}
}
