/*
 * Lists the SMS accounts in two sections and lets the user change the SMS start date. onCreate
 * reads the display density, creates the two rule lists and calls guideKey, which sorts the
 * accounts by their cancelled flag and builds one row per account. Each row's action label carries
 * a tag map with the account id and its section. onResume hides any section that has no rows.
 * Message 1 hides both sections and shows a toast, and back saves the shown date when the date row
 * is visible.
 */
package com.drarolin.ifortzone;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.drarolin.ifortzone.base.ActivityHandler;
import com.drarolin.ifortzone.base.IfzBaseActivity;
import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.data.Receipt;
import com.drarolin.ifortzone.metro.MetroSettingTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SmsFilterActivity extends IfzBaseActivity {

    // 页面对象
    LinearLayout whiteListLayout, blackListLayout;
    MetroSettingTitle whiteTitle, blackTitle;
    private Button addButton;
    RelativeLayout dateLayout;
    private ToggleButton enableToggle;
    TextView dateText;
    // 其他成员
    ActivityHandler handler;
    private List<Receipt> allRules, whiteRules, blackRules;
    float density = 0;
    /**
     * Created once in onCreate; showDatePicker reuses this single instance on every call.
     */
    com.drarolin.ifortzone.view.DatePickerDialog dialog;

    // 弹出日期选择框
    static void showDatePicker(SmsFilterActivity activity, TextView view) {

        // The target is always sms_date_text, whatever view is passed; the passed view only
        // supplies the starting date.
        activity.dialog.setTargetView((TextView) activity.findViewById(R.id.sms_date_text));
        activity.dialog.setLabel(activity.resources.getString(R.string.TxtSmsStartDate));
        activity.dialog.setDate(view.getText().toString());
        activity.dialog.showWithLabel();
        // The dismiss listener is set after the dialog is shown, and again on each call.
        activity.dialog.setOnDismissListener(new SmsFilterDismissListener(activity));
    }

    /**
     * Appends one row per receipt to the white or black section without clearing it, so calling
     * this twice for the same list shows each account twice.
     */
    private void addRuleViews(final List<Receipt> list, boolean isInWhiteList) {

        for (int i = 0; i < list.size(); i++) {

            // container
            LinearLayout layout = new LinearLayout(context);
            layout.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.setOrientation(LinearLayout.VERTICAL);
            // contentrow
            RelativeLayout contentRow = new RelativeLayout(context);
            LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            contentParams.setMargins(15, 15, 15, 15);
            contentRow.setLayoutParams(contentParams);
            //title
            TextView titleText = new TextView(context);
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
            titleText.setLayoutParams(titleParams);
            titleText.setTextSize(16);
            titleText.setTextColor(resources.getColor(R.color.DarkGray));
            String card = list.get(i).getBaseName().toString();
            String num = list.get(i).name;
            // Names ending in three or more digits keep only their digits, so "ab12cd345" becomes
            // "12345"; "x99" ends in only two digits and stays as it is.
            if (num.matches(".*\\d{3,}$")) {
                num = num.replaceAll("[^\\d]*", "");
            }
            titleText.setText(card + num);
            // icon
            card = list.get(i).getBaseName();
            Drawable icon = CardListActivity.getBankIcon(context, card);
            // The icon is 20 dp square; density must be read before this runs, since at 0 the icon
            // has no size.
            icon.setBounds(0, 0, (int) (20 * density), (int) (20 * density));
            titleText.setCompoundDrawables(icon, null, null, null);
            titleText.setCompoundDrawablePadding(10);
            // action
            TextView actionText = new TextView(context);
            RelativeLayout.LayoutParams actionParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            actionParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            actionParams.addRule(RelativeLayout.CENTER_VERTICAL);
            actionText.setLayoutParams(actionParams);
            actionText.setPadding(3, 3, 3, 3);
            actionText.setBackgroundDrawable(resources.getDrawable(R.drawable.btnstyle_pink_solid));
            actionText.setTextSize(14);
            actionText.setTextColor(resources.getColor(R.color.White));
            // The click listener reads these two entries back from the tag, so the keys must match
            // what it expects.
            HashMap<String, Object> tag = new HashMap<String, Object>();
            tag.put("accountId", list.get(i).id);
            tag.put("isInWhiteList", isInWhiteList);
            actionText.setTag(tag);
            // Both branches use the same listener class; only the label differs with the row's
            // section.
            if (isInWhiteList) {
                actionText.setText(resources.getString(R.string.TxtAddToBlackList));
                actionText.setOnClickListener(new WhiteListToggleListener(this));
            } else {
                actionText.setText(resources.getString(R.string.TxtRemoveFromBlackList));
                actionText.setOnClickListener(new WhiteListToggleListener(this));
            }
            // divider
            View divider = new View(context);
            divider.setBackgroundDrawable(resources.getDrawable(R.drawable.divideline_dash));
            // The divider is a 2-pixel-high dashed line across the full width.
            divider.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, 2));
            // 组装
            contentRow.addView(titleText);
            contentRow.addView(actionText);
            layout.addView(contentRow);
            layout.addView(divider);
            if (isInWhiteList) {
                this.whiteListLayout.addView(layout);
            } else {
                this.blackListLayout.addView(layout);
            }
        }
    }

    private void guideKey() {

        // Accounts with cancelled set go to the black list and all others go to the white list;
        // whiteRules and blackRules must already exist.
        this.allRules = BookingRepository2.getSmsAccounts(context);
        for (Receipt each : allRules) {
            if (each.cancelled) {
                this.blackRules.add(each);
            } else {
                this.whiteRules.add(each);
            }
        }
        this.addRuleViews(whiteRules, true);
        this.addRuleViews(blackRules, false);
    }

    final void hideWhiteList() {

        this.whiteTitle.setVisibility(View.GONE);
        this.whiteListLayout.setVisibility(View.GONE);
    }

    final void hideBlackList() {

        this.blackTitle.setVisibility(View.GONE);
        this.blackListLayout.setVisibility(View.GONE);
    }

    /**
     * Static counterparts of the hide methods; nothing here calls them, and onResume only ever
     * hides sections.
     */
    static void showBlackList(SmsFilterActivity activity) {

        activity.blackTitle.setVisibility(View.VISIBLE);
        activity.blackListLayout.setVisibility(View.VISIBLE);
    }

    static void showWhiteList(SmsFilterActivity activity) {

        activity.whiteTitle.setVisibility(View.VISIBLE);
        activity.whiteListLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onHandleMessage(Message msg) {

        switch (msg.what) {

            // Any message code other than 1 is ignored.
            case 1:

                this.hideWhiteList();
                this.hideBlackList();
                this.showToast(resources.getString(R.string.TxtRuleUpdated));
                break;

            default:

                break;
        }
    }

    @Override
    public void back(View backButton) {

        // The date is saved only while the date row is visible, so with the toggle off the stored
        // date keeps its value.
        if (dateLayout.getVisibility() == View.VISIBLE) {
            settings.setSmsStartDate(dateText.getText().toString());
        }
        super.back(backButton);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        this.layoutResId = R.layout.sms_filter;
        super.onCreate(savedInstanceState);
        // 定义对象
        this.handler = new ActivityHandler(this);
        this.whiteListLayout = (LinearLayout) findViewById(R.id.whitelist_layout);
        this.blackListLayout = (LinearLayout) findViewById(R.id.blacklist_layout);
        this.whiteTitle = (MetroSettingTitle) findViewById(R.id.whitelist_title);
        this.blackTitle = (MetroSettingTitle) findViewById(R.id.blacklist_title);
        this.addButton = (Button) findViewById(R.id.add_rule_button);
        this.dateLayout = (RelativeLayout) findViewById(R.id.date_row_layout);
        this.enableToggle = (ToggleButton) findViewById(R.id.default_date_toggle);
        this.dateText = (TextView) findViewById(R.id.sms_date_text);
        // init
        this.density = this.getResources().getDisplayMetrics().density;
        this.dialog = new com.drarolin.ifortzone.view.DatePickerDialog(this);
        this.whiteRules = new ArrayList<Receipt>();
        this.blackRules = new ArrayList<Receipt>();
        this.guideKey();
        // "2000-01-01" is treated as no start date; any other stored value turns the toggle on and
        // shows the date row. This runs before the toggle listener is attached, so it does not
        // fire that listener.
        if (!settings.getSmsStartDate().equals("2000-01-01")) {
            this.enableToggle.setChecked(true);
            dateLayout.setVisibility(View.VISIBLE);
        }
        this.dateText.setText(settings.getSmsStartDate());
        // 设置响应
        this.enableToggle.setOnCheckedChangeListener(new SmsFilterCheckListener(this));
        this.dateLayout.setOnClickListener(new SmsFilterClickListener(this));
        this.addButton.setOnClickListener(new SmsResetClickListener(this));
    }

    @Override
    protected void onResume() {

        // A section with no account rows is hidden along with its title.
        if (this.whiteListLayout.getChildCount() == 0) {
            this.hideWhiteList();
        }
        if (this.blackListLayout.getChildCount() == 0) {
            this.hideBlackList();
        }
        super.onResume();
    }
}
