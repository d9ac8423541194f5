/*
 * A named entity with a settings key and an enabled flag.
 */
package com.drarolin.ifortzone.data;

public final class Preference extends NamedEntity {
  public String key;
  public boolean enabled;
}
