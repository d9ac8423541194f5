package com.umeng.fb;

/**
 * Stand-in for the Umeng feedback SDK: how new replies would be notified.
 */
public enum NotificationType {
    NotificationBar, AlertDialog
}
