/*
 * Pairs an int with a string, both fixed at construction.
 */
package com.drarolin.ifortzone.util;

public class IntStringPair {

	private int number;
	
	private String text;
	
	public IntStringPair(int number, String text) {
		super();
		this.number = number;
		this.text = text;
	}
}
