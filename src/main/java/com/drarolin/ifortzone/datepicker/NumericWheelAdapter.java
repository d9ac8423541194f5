/*
 * Supplies consecutive integers from minValue to maxValue as wheel items; an index becomes its
 * number by adding minValue.
 */
package com.drarolin.ifortzone.datepicker;

/**
 * The numbers min..max, each written with format, e.g. "%02d年".
 */
public final class NumericWheelAdapter implements WheelAdapter {
	private final int minValue;
	private final int maxValue;
	private final String format;

	public NumericWheelAdapter(int minValue, int maxValue, String format) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	@Override
	public int getItemsCount() {
		// The range is inclusive, so 1..31 gives 31 items, with index 0 showing 1.
		return maxValue - minValue + 1;
	}

	@Override
	public String getItem(int index) {
		return String.format(format, minValue + index);
	}
}
