package com.drarolin.ifortzone.model;

import java.util.Comparator;

/**
 * Basic entry with title, sort key and flags
 * 
 * 
 */
public final class Entry {

    /**
     * sort the entries by their sort key
     */
    public static final Comparator<Entry> sortByKey = new KeyComparator();

    /**
     * id
     */
    public String id;

    /**
     * title
     */
    public String title;

    /**
     * custom sort key
     */
    public String sortKey;

    /**
     * flag shows if the item is starred
     */
    public boolean flagged = false;

    /**
     * flag shows if the item is hidden
     */
    public boolean hidden = false;

    /**
     * converting object to string
     */
    @Override
    public final String toString() {
        // Fields are joined with "~", and id is left out. For example, title "A", key "k", flagged
        // and not hidden gives "A~k~1~0". A null title prints as "null".
        final StringBuilder builder = new StringBuilder();
        builder.append(title).append("~");
        builder.append(sortKey).append("~");
        builder.append(flagged ? "1" : "0").append("~");
        builder.append(hidden ? "1" : "0");
        return builder.toString();
    }

}
