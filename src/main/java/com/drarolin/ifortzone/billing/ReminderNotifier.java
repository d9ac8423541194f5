/*
 * Shows the app's status-bar notifications and schedules the broadcast alarms behind its
 * reminders. Every notifier goes through showNotification, which posts under the single id
 * R.string.app_name, so each new notification replaces the one shown before. Both schedulers use
 * request code 0 with FLAG_CANCEL_CURRENT, so scheduling again for the same action replaces the
 * pending alarm. daysUntilDue supplies the credit-card delay.
 */
package com.drarolin.ifortzone.billing;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.drarolin.ifortzone.BudgetActivity;
import com.drarolin.ifortzone.CardListActivity;
import com.drarolin.ifortzone.ImportEmailActivity;
import com.drarolin.ifortzone.R;
import com.drarolin.ifortzone.StartActivity;
import com.drarolin.ifortzone.XfReminderActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Random;

public final class ReminderNotifier {
	/**
	 * Counts whole days from now to days days before the given day of month, keeping the current
	 * time of day; if today is past day, the month is advanced first. Example with day 20 and days
	 * 3: on the 10th the target is the 17th, giving 7. On the 18th the target is the 17th of this
	 * month, giving -1, and nextMonth moves it a month later.
	 */
	public static int daysUntilDue(final int day, final int days, final boolean nextMonth) {
		final Calendar today = Calendar.getInstance();

		final int todayDayInMonth = today.get(Calendar.DAY_OF_MONTH);
		final long todayTime = today.getTimeInMillis();
		final Calendar dueCalendar = Calendar.getInstance();

		dueCalendar.set(Calendar.DAY_OF_MONTH, day);
		dueCalendar.add(Calendar.DATE, -days);
		if (todayDayInMonth > day) {
			dueCalendar.add(Calendar.MONTH, 1);
		}

		if (nextMonth) {
			dueCalendar.add(Calendar.MONTH, 1);
		}

		// Long division truncates toward zero, so a partial day is dropped.
		return (int) ((dueCalendar.getTimeInMillis() - todayTime) / (1000 * 60 * 60 * 24));
	}

	public static void notifyNoSync(final Context context, final int days) {
		final String title = "您已经有" + days + "天没有同步数据了";
		final String desc = "请及时同步到服务器确保数据安全, 去www.moneybook.example上也能看到你的账务信息";

		showNotification(context, title, desc, StartActivity.class, 3);
	}

	public static void scheduleDailyAlarm(final Context context, final int day, final int hour) {
		final AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		final Intent intent = new Intent("com.drarolin.ifortzone.alarm.action");
		final Calendar calendar = Calendar.getInstance();

		// The alarm fires at the start of the given hour, day days after today; RTC does not wake
		// a sleeping device.
		calendar.add(Calendar.DATE, day);
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);
		final long triggerTime = calendar.getTimeInMillis();
		alarmMgr.set(AlarmManager.RTC, triggerTime, pendingIntent);
	}

	public static void notifyEmailLoginFailed(final Context context, final String login) {
		showNotification(context, "邮件登陆失败", "邮件账户登陆失败:" + login, CardListActivity.class, 0);
	}

	public static void notifyBudgetExceeded(final Context context, final String type, final double budget,
			final double total) {
		final long delta = Math.round(total - budget);
		// The overspend is rounded first: with budget 1000, a total of 1000.4 rounds to 0 and
		// shows nothing, while 1000.6 rounds to 1 and notifies.
		if (delta < 1) {
			return;
		}

		final StringBuilder content = new StringBuilder();
		// @TOTAL@ is replaced by the label for the whole budget.
		final String name = "@TOTAL@".equals(type) ? "总" : type;
		final String title = "本月" + name + "预算超支!";
		content.append(name).append("预算").append(Math.round(budget)).append("，已花费").append(Math.round(total))
				.append("，超支").append(Math.round(total - budget));

		showNotification(context, title, content.toString(), BudgetActivity.class, 3);
	}

	public static void showReminder(final Context context, final String content, final String title) {
		showNotification(context, content, title, XfReminderActivity.class, 0);
	}

	private static <T> void showNotification(final Context context, final String content, final String title, final Class<T> clazz, final int param) {
		final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		// The content argument becomes the ticker text and the notification title, and the title
		// argument becomes the body text.
		final Notification notification = new Notification(R.drawable.logo2, content, System.currentTimeMillis());
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		final Intent localIntent = new Intent(context, clazz);

		// The target activity receives param as an int extra named param.
		localIntent.putExtra("param", param);
		UserQuery.clearDigestCache();

		localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// FLAG_UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent instead
		// of creating a new one.
		final PendingIntent pend = PendingIntent.getActivity(context, R.string.app_name, localIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		notification.setLatestEventInfo(context, content, title, pend);

		nm.notify(R.string.app_name, notification);
	}

	public static void notifyNoBooking(final Context context, final int days) {
		final String[] phraseArray = context.getResources().getStringArray(R.array.start_phrase);

		final Random random = new Random();
		// Throws if start_phrase is empty, since nextInt needs a positive bound.
		final int index = random.nextInt(phraseArray.length);
		final String title = phraseArray[index];
		final String description = "您已经有" + days + "天没有记账了";
		showNotification(context, title, description, StartActivity.class, 10);

		MobclickAgent.onEvent(context, "event_booking_reminder");
	}

	public static void scheduleCreditCardAlarm(final Context context, final int day, final int days) {
		final AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		final Intent intent = new Intent("com.drarolin.ifortzone.creditcard");
		intent.putExtra("date", day);
		intent.putExtra("days", days);

		final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		int daysUntilNextDue = daysUntilDue(day, days, false);
		// A target that is reached or already passed this month moves to next month's date.
		if (daysUntilNextDue <= 0) {
			daysUntilNextDue = daysUntilDue(day, days, true);
		}
		// The delay is a whole number of days from now, so the alarm fires at the current time of
		// day.
		final long triggerTime = System.currentTimeMillis() + 1000L * 60 * 60 * 24 * daysUntilNextDue;
		alarmMgr.set(AlarmManager.RTC, triggerTime, pendingIntent);
	}

	public static void notifyEmailProcessed(final Context context, final String message) {
		showNotification(context, "处理邮件账单成功", message, CardListActivity.class, 0);
	}

	public static void notifyRepaymentDue(final Context context, final int days) {
		// Zero days selects the due-today title.
		final String title = days == 0 ? "今天是还款日哦~来自小福提醒" : "还有" + days + "天就要还信用卡咯~";
		showNotification(context, title, context.getString(R.string.repayment_title), CardListActivity.class, 0);
	}

	public static void notifyImportEmail(final Context context, final String desc) {
		showNotification(context, context.getString(R.string.import_email_title), desc, ImportEmailActivity.class, 0);
	}
}
