/*
 * Mutable static settings: a debug flag and a size range whose default lies within its bounds.
 */
package com.drarolin.ifortzone.util;

public final class Config {

	public static boolean debugMode = false;
	
	public static int minSize = 120;
	public static int maxSize = 250;
	public static int defaultSize = 200;
	
}
