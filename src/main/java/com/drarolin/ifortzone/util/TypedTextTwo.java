/*
 * Same shape as TypedTextOne: a LightException carrying just a message.
 */
package com.drarolin.ifortzone.util;

public final class TypedTextTwo extends LightException {

	public TypedTextTwo(String message) {
		super(message);
	}
}
