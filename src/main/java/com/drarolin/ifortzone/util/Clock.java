/*
 * Exposes one mutable static long shared by all callers, unsynchronized.
 */
package com.drarolin.ifortzone.util;

public final class Clock {

	public static long lastTick;
	
}
