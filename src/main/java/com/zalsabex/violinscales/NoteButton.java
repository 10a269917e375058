/*
 * A view that draws nothing and keeps one play flag, which setIsPlaying sets to true and nothing
 * here resets.
 */
package com.zalsabex.violinscales;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

public class NoteButton extends View {
	
	private boolean playStatus = false;

	public NoteButton(Context context) {	
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {

	}

	public boolean getPlayStatus() {
		return playStatus;
	}

	public void setIsPlaying() {
		this.playStatus = true;
	}

}
