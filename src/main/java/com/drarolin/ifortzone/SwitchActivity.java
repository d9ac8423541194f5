/*
 * Settings screen for SMS options and the reminder. onCreate finds the views and attaches a
 * listener to each toggle, and the day and time rows use this activity as their click listener.
 * onResume reloads every toggle and the reminder day and hour from settings. A row click opens
 * ListPickerActivity with the row's tag as the request code, and onActivityResult saves the picked
 * number, reschedules the daily alarm with both values and updates the row text.
 */
package com.drarolin.ifortzone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.drarolin.ifortzone.base.IfzBaseActivity;
import com.drarolin.ifortzone.billing.ReminderNotifier;
import com.drarolin.ifortzone.util.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Module Description: 设置中心界面，<br/>
 * 包括提醒相关的操作
 */
public class SwitchActivity extends IfzBaseActivity implements View.OnClickListener {

    LinearLayout reminderDetail;
    private RelativeLayout dayRow, timeRow;
    TextView dayText, timeText;
    ToggleButton autoExtractToggle, autoImportToggle, notifyToggle;
    private ToggleButton reminderToggle, whiteListToggle, smsSyncToggle;
    /**
     * These values serve both as the row tags and as the request codes that onActivityResult
     * switches on.
     */
    private final int dayPickerKind = 0, timePickerKind = 1;
    /**
     * Placeholders until onResume loads the stored values; both are always passed together to
     * scheduleDailyAlarm.
     */
    int reminderDay = 1, reminderHour = 19;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {
            // The result must be one of the numeric strings the picker was given, because it goes
            // straight to parseInt.
            String numberSelected = CommonUtils.nullToEmpty(data.getStringExtra("result"));
            switch (requestCode) {
                case 0:
                    reminderDay = Integer.parseInt(numberSelected);
                    settings.setNbrd(reminderDay);
                    // The alarm is rescheduled with the new day and the hour already held, so
                    // picking day 3 with an hour of 19 schedules day 3 at 19.
                    ReminderNotifier.scheduleDailyAlarm(context, reminderDay, reminderHour);
                    dayText.setText(numberSelected + resources.getString(R.string.MonthsDay));
                    MobclickAgent.onEvent(context, "event_reminder_day", numberSelected);
                    break;
                case 1:
                    reminderHour = Integer.parseInt(numberSelected);
                    settings.setNbrt(Integer.parseInt(numberSelected));
                    ReminderNotifier.scheduleDailyAlarm(context, reminderDay, reminderHour);
                    timeText.setText(numberSelected + resources.getString(R.string.Hour));
                    MobclickAgent.onEvent(context, "event_reminder_time", numberSelected);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {

        // The tags are set in onResume, which runs before either row can be clicked.
        int viewId = (Integer) view.getTag();
        Bundle bundle = new Bundle();
        ArrayList<String> data;
        Intent intent = new Intent(context, ListPickerActivity.class);
        switch (viewId) {
            case dayPickerKind:
                data = new ArrayList<String>();
                // The day picker offers 1 to 7 and the hour picker offers 0 to 23.
                for (int i = 1; i <= 7; i++) {
                    data.add(String.valueOf(i));
                }
                bundle.putStringArrayList("data", data);
                bundle.putString("title", resources.getString(R.string.SelectDay));
                break;
            case timePickerKind:
                data = new ArrayList<String>();
                for (int i = 0; i <= 23; i++) {
                    data.add(String.valueOf(i));
                }
                bundle.putStringArrayList("data", data);
                bundle.putString("title", resources.getString(R.string.SelectTime));
                break;
            default:
                break;
        }
        bundle.putBoolean("contextmenu", false);
        bundle.putString("type", "happen");
        intent.putExtras(bundle);
        intent.setAction(Intent.ACTION_PICK);
        // The tag becomes the request code, so onActivityResult can tell the day pick (0) from the
        // hour pick (1).
        startActivityForResult(intent, viewId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        this.layoutResId = R.layout.m_switch;
        super.onCreate(savedInstanceState);
        reminderDetail = (LinearLayout) findViewById(R.id.reminder_detail_layout);
        dayRow = (RelativeLayout) findViewById(R.id.reminder_day_layout);
        dayText = (TextView) findViewById(R.id.reminder_day_text);
        timeRow = (RelativeLayout) findViewById(R.id.reminder_time_layout);
        timeText = (TextView) findViewById(R.id.reminder_time_text);
        dayRow.setOnClickListener(this);
        timeRow.setOnClickListener(this);
        autoExtractToggle = (ToggleButton) findViewById(R.id.autoextract_toggle);
        autoExtractToggle.setOnCheckedChangeListener(new SwitchFirstListener(this));
        autoImportToggle = (ToggleButton) findViewById(R.id.autoimport_toggle);
        autoImportToggle.setOnCheckedChangeListener(new SwitchSecondListener(this));
        notifyToggle = (ToggleButton) findViewById(R.id.notify_toggle);
        notifyToggle.setOnCheckedChangeListener(new SwitchThirdListener(this));
        reminderToggle = (ToggleButton) findViewById(R.id.reminder_toggle);
        reminderToggle.setOnCheckedChangeListener(new SwitchDetailListener(this));
        whiteListToggle = (ToggleButton) findViewById(R.id.whitelist_toggle);
        whiteListToggle.setOnCheckedChangeListener(new SwitchGenericListener(this));
        smsSyncToggle = (ToggleButton) findViewById(R.id.smssync_toggle);
        smsSyncToggle.setOnCheckedChangeListener(new SmsObserverSwitchListener(this));
    }

    @Override
    protected void onResume() {

        // The listeners were attached in onCreate, so any setChecked call here that changes a
        // toggle's state also runs its listener.
        autoExtractToggle.setChecked(settings.isSmsAutoBooking());
        autoImportToggle.setChecked(settings.isFlagAutoSync());
        notifyToggle.setChecked(settings.isSmsReminder());
        dayRow.setTag(dayPickerKind);
        timeRow.setTag(timePickerKind);
        this.reminderDay = settings.getNbrd();
        this.reminderHour = settings.getNbrt();
        // With the reminder off, the detail rows are hidden and their texts are not refreshed.
        if (settings.isNbrs()) {
            reminderToggle.setChecked(true);
            reminderDetail.setVisibility(View.VISIBLE);
            dayText.setText(this.reminderDay + resources.getString(R.string.MonthsDay));
            timeText.setText(this.reminderHour + resources.getString(R.string.Hour));
        } else {
            reminderToggle.setChecked(false);
            reminderDetail.setVisibility(View.GONE);
        }
        whiteListToggle.setChecked(settings.isWhiteListEnabled());
        smsSyncToggle.setChecked(settings.isSmsObserverEnabled());
        super.onResume();
    }

}
