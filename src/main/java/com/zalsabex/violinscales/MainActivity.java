/*
 * Shows a CirclesDrawingView as the whole screen and has it unload its sound pool when the
 * activity is destroyed.
 */
package com.zalsabex.violinscales;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {

	private CirclesDrawingView mView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mView = new CirclesDrawingView(this);
		setContentView(mView);
	}

	@Override
	protected void onDestroy() {
		mView.unloadSoundPool();
		super.onDestroy();
	}

}
