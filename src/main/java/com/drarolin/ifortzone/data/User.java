package com.drarolin.ifortzone.data;

/**
 * One t_user row: the signed-in user and, for an OAuth login, the outside account.
 */
public final class User {
  public long id;
  public String userName;
  public String email;
  public String displayName;
  public String password;
  public String nickName;
  public int userType;
  public String source;
  public String externalId;
  public String token;
  public String externalInfo;
}
