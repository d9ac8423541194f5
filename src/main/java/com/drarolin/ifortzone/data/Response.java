/*
 * Result carrier holding a success flag and a list of options that starts empty.
 */
package com.drarolin.ifortzone.data;

import java.util.ArrayList;
import java.util.List;

public final class Response {
    public boolean success;
    public List<Option> items = new ArrayList<Option>();
}
