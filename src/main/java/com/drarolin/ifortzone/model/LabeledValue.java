package com.drarolin.ifortzone.model;

import com.drarolin.ifortzone.data.FilterType;

/**
 * Label with value data structure
 * 
 * 
 */
public final class LabeledValue {

    /**
     * label
     */
    public String label;

    /**
     * value
     */
    public int value;

    /**
     * Custom payload
     */
    public FilterType payload;

    /**
     * Constructor with three params
     * 
     * @param labelVal
     *            label
     * @param valueVal
     *            value
     * @param payloadVal
     *            payload
     */
    public LabeledValue(final String labelVal, final int valueVal, final FilterType payloadVal) {
        // All fields stay public and mutable, and the payload reference is kept as given.
        label = labelVal;
        value = valueVal;
        payload = payloadVal;
    }

}
