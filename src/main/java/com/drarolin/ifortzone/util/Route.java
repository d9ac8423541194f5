/*
 * Route record extending IntStringPair with fixed values 1 and null, adding level, span, latitude
 * bounds and points.
 */
package com.drarolin.ifortzone.util;

import com.drarolin.ifortzone.data.Transaction;

import java.util.List;

public final class Route extends IntStringPair {

	public int level;
	public double span;
	public double minLatitude;
	public double maxLatitude;
	public List<Transaction> points;

	public Route() {
		super(1, null);
	}

}
