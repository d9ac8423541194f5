package com.drarolin.ifortzone.datepicker;

/**
 * Told the new index each time a WheelView's current item changes.
 */
public interface OnWheelValueListener {
	void onValueChanged(int currValue);
}
