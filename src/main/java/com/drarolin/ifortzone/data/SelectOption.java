/*
 * A selectable option with an id, code, name, note and kind text.
 */
package com.drarolin.ifortzone.data;

public final class SelectOption {
  public long id;
  public String code;
  public String name;
  public String note;
  public String kind;
}
