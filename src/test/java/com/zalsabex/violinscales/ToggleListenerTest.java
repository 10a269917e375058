/*
 * Checks that the view's shared ToggleListener, set on a RadioGroup of toggle buttons, leaves only
 * the newly checked button on.
 */
package com.zalsabex.violinscales;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioGroup;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToggleListenerTest {

	@Test
	public void checkingOneButtonUnchecksTheOthers() {
		RadioGroup group = new RadioGroup(RuntimeEnvironment.getApplication());
		ToggleButton[] buttons = new ToggleButton[3];
		for (int i = 0; i < buttons.length; i++) {
			buttons[i] = new ToggleButton(group.getContext());
			buttons[i].setId(i + 1);
			group.addView(buttons[i]);
		}
		// The first button is checked before the listener is set, so only the change made by
		// check(2) reaches it.
		buttons[0].setChecked(true);
		group.setOnCheckedChangeListener(CirclesDrawingView.ToggleListener);
		// ID 2 is the second button, since IDs were set to index plus one.
		group.check(2);
		assertFalse(buttons[0].isChecked());
		assertTrue(buttons[1].isChecked());
		assertFalse(buttons[2].isChecked());
	}
}
