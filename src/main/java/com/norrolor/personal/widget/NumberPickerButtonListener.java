/*
 * Handles clicks on a NumberPickerView's minus and plus buttons, changing its count field and then
 * passing it to setCount.
 */
package com.norrolor.personal.widget;

import android.view.View;

class NumberPickerButtonListener implements View.OnClickListener {

	final NumberPickerView picker;

	NumberPickerButtonListener(NumberPickerView picker) {
		super();
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		if (v == picker.minusButton) {
			picker.count--;
			// Minus clamps at minCount: with minCount 1 and count 2, the count drops to 1 and
			// stays 1 on later clicks. Plus has no upper bound here.
			if (picker.minCount >= picker.count) {
				picker.count = picker.minCount;
			}
			picker.setCount(picker.count);
		} else if (v == picker.plusButton) {
			picker.count++;
			picker.setCount(picker.count);
		}
	}
}
