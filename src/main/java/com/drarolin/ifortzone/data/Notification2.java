/*
 * Notification holder with a title, content, report category and time. Only time and content can
 * be read back; title and category can only be set.
 */
package com.drarolin.ifortzone.data;

import java.sql.Date;

public final class Notification2 {
  private String title;
  private String content;
  private ReportType category;
  private Date time;

  public final void setTime(Date time) {
    this.time = time;
  }

  public final void setContent(String content) {
    this.content = content;
  }

  public final Date getTime() { return this.time; }
  public final void setTitle(String title) { this.title = title; }
  public final String getContent() { return this.content; }
  public final void setCategory(ReportType category) { this.category = category; }
}
