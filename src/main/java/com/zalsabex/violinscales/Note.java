/*
 * Holds one playable note: its name, centre position, a radius scaled to the screen width, a
 * bitmap, a sound resource id and a fill paint. Setters later change the paint colour, the sound
 * resource and the open-string flag.
 */
package com.zalsabex.violinscales;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;

public class Note {
	double mX, mY;
	int radius;
	String mName;
	Bitmap mBitmap;
	public Paint mPaint;
	public boolean isOpenString = false;
	public boolean isPlaying = false;
	private Context mContext;
	int drawableID, mp3resID;

	public Note(Context context, String name, int type, double x, double y,
			int screenWidth, int resource, int mp3resource) {

		mContext = context;
		mName = name;

		mX = x;
		mY = y;

		mPaint = new Paint();
		// The radius is 4.4% of the screen width, truncated; for example, a width of 1080 gives
		// 47.52, so the radius is 47.
		radius = (int) (0.044 * screenWidth);
		drawableID = resource;
		mp3resID = mp3resource;
		mBitmap = BitmapFactory.decodeResource(mContext.getResources(),
				resource);
		mPaint.setStyle(Paint.Style.FILL);
		// The default fill is grey with alpha 200 out of 255, so it is partly transparent until
		// setPaintColor replaces it.
		mPaint.setARGB(200, 155, 155, 155);

	}

	public void setPaintColor(int color) {
		// setColor takes a packed ARGB int, so it also replaces the default alpha of 200.
		mPaint.setColor(color);
	}

	public void setMp3ResId(int resourceID) {
		mp3resID = resourceID;
	}

	public void setIsOpenString(boolean isOpen) {
		isOpenString = isOpen;
	}

}
