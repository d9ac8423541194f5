package com.drarolin.ifortzone.model;

/**
 * One quick-entry template as PreferenceStore.parseFlashTemplate reads it. A booking template
 * fills name to reimburse; a transfer template fills name, type, fromAccount and toAccount.
 */
public final class FlashBookItem {
  public String name;
  public String type;
  public String category;
  public String account;
  public String project;
  public String member;
  public String purpose;
  public String reimburse;
  public String fromAccount;
  public String toAccount;
}
