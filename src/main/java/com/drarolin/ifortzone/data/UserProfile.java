package com.drarolin.ifortzone.data;

/**
 * The user's profile as the server returns it and ProfileActivity shows it.
 */
public final class UserProfile {
  public String userName;
  public String displayName;
  public String email;
  public String mobileNo;
  public int gender;
  public String birthday;
  public String province;
  public String city;
  public String marriage;
  public String education;
  public String occupation;
  public String salaryRange;
}
