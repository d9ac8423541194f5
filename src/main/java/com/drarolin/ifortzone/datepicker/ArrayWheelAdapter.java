package com.drarolin.ifortzone.datepicker;

/**
 * The given strings as wheel items. The byte argument is not used.
 */
public final class ArrayWheelAdapter implements WheelAdapter {
	private final String[] items;

	public ArrayWheelAdapter(String[] items, byte flag) {
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	public String getItem(int index) {
		return items[index];
	}
}
