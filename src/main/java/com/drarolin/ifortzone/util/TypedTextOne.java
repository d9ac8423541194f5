/*
 * A LightException that only passes its message to the superclass.
 */
package com.drarolin.ifortzone.util;

public final class TypedTextOne extends LightException {

	public TypedTextOne(String message) {
		super(message);
	}
}
