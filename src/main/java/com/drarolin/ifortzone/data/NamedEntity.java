/*
 * Base record holding an id, a name, an active flag and a description.
 */
package com.drarolin.ifortzone.data;

public class NamedEntity {
  public long id;
  public String name;
  public boolean active;
  public String description;
}
