/*
 * Repeat schedules; toString renders each as a one-letter code rather than its constant name.
 */
package com.drarolin.ifortzone.data;

public enum RepeatType {
    EveryDay("D"),
    EveryMonth("M"),
    WorkingDay("W");

    private String code;

    private RepeatType(String code) {
        this.code = code;
    }

    @Override
    public final String toString() {
        return code;
    }
}
