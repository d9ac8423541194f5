/*
 * Plain holder for one option's name, code, description and value strings.
 */
package com.drarolin.ifortzone.data;

public final class Option {
    public String name;
    public String code;
    public String description;
    public String value;
}
