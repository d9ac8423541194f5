/*
 * Splash screen that sets up the app and then routes to the first real screen. onCreate installs a
 * crash handler, opens the database, initialises the repository, queues message 0 for 1500 ms,
 * registers the SMS observer when the setting allows it and shows a distribution-channel badge.
 * When a message arrives, or back is pressed, guideKey opens the fast registration, PIN or home
 * screen and closes this one. smsObserver is static, so the registration is shared by every
 * instance in the process.
 */
package com.drarolin.ifortzone;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.waps.AppConnect;

import com.drarolin.ifortzone.base.ActivityHandler;
import com.drarolin.ifortzone.base.IfzBaseActivity;
import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.billing.SmsObserver;
import com.drarolin.ifortzone.billing.UserAccountService;
import com.drarolin.ifortzone.util.AppUtils;
import com.drarolin.ifortzone.util.CommonUtils;
import com.drarolin.ifortzone.util.DatabaseHelper;
import com.drarolin.ifortzone.error.CrashHandler;
import com.umeng.analytics.MobclickAgent;

/**
 * <b>功能描述：</b> 程序启动入口。
 */
public class StartActivity extends IfzBaseActivity {

    private ActivityHandler handler;

    /** The SMS observer registered on content://sms, or null; SmsObserverSwitchListener turns it off. */
    static SmsObserver smsObserver;

    /**
     * Routes by state in order: no local session goes to registration, a non-empty PIN code goes
     * to the PIN screen, and otherwise the home screen opens in single-top mode; this screen then
     * finishes with a fade.
     */
    private void guideKey() {

        Intent homeIntent;

        // 若未注册过，转入闪电快速注册界面
        if (!UserAccountService.hasLocalSession(context)) {
            homeIntent = new Intent(this, FlashRegistActivity.class);
        } else {
            // 根据是否打开PINCODE来进入不同页面
            if (!settings.migrateAndGetPincode().equals("")) {
                homeIntent = new Intent(this, PinSafeActivity.class);
            } else {
                homeIntent = new Intent(this, HomeActivity.class);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
        }
        this.startActivity(homeIntent);
        this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        this.finish();
    }

    @Override
    public final void onHandleMessage(Message msg) {

        // Routes on every message, whatever its code, not only the delayed 0.
        guideKey();
        super.onHandleMessage(msg);
    }

    @Override
    public void onBackPressed() {

        // Back skips the remaining delay and moves on at once; the delayed step is dropped so it
        // does not route a second time.
        handler.removeMessages(0);
        guideKey();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        this.layoutResId = R.layout.m_start;
        super.onCreate(savedInstanceState);
        // 万普平台服务初始化
        AppConnect.getInstance(this);
        // The ad SDK is set up on a separate thread so the splash screen is not held up by it.
        new AdInitThread(this).start();
        this.handler = new ActivityHandler(this);
        try {
            // 设置Try...Catch中无法取得的全局变量
            // Installed once per process, so a later launch does not chain a second handler.
            if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
                Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(context));
            }
            DatabaseHelper.ensureOpen(this.getContextOrSelf());
            BookingRepository2.initialize(this.getContextOrSelf());
            // 延时后进入下一页面
            handler.sendEmptyMessageDelayed(0, 1500);
            // 启动短信自动提取服务
            if (settings.isSmsObserverEnabled() && smsObserver == null) {
                ContentResolver resolver = this.getContentResolver();
                smsObserver = new SmsObserver(this.handler, this.getApplicationContext());
                resolver.registerContentObserver(Uri.parse("content://sms"), true, smsObserver);
            }
            // 在应用启动时注册友盟统计数据收集Handler
            MobclickAgent.onError(this);
            // This inner try keeps a channel lookup failure in the log, so it does not reach the
            // outer report.
            try {
                String ch = AppUtils.getChannel(context);
                // Channel names are compared ignoring case; at most one badge is shown, and an
                // unknown channel shows none.
                if (ch.equalsIgnoreCase("HiAPK")) {
                    ImageView hiApk = (ImageView) findViewById(R.id.hiapk_image);
                    hiApk.setVisibility(View.VISIBLE);
                } else if (ch.equalsIgnoreCase("MQQ")) {
                    ImageView mopen = (ImageView) findViewById(R.id.mopen_image);
                    mopen.setVisibility(View.VISIBLE);
                } else if (ch.equalsIgnoreCase("Nd")) {
                    ImageView nd = (ImageView) findViewById(R.id.nd_image);
                    nd.setVisibility(View.VISIBLE);
                } else if (ch.equalsIgnoreCase("Aeoe")) {
                    TextView aeoe = (TextView) findViewById(R.id.aeoe_image);
                    aeoe.setVisibility(View.VISIBLE);
                } else if (ch.equalsIgnoreCase("Lenovo")) {
                    ImageView lenovo = (ImageView) findViewById(R.id.lenovo_image);
                    lenovo.setVisibility(View.VISIBLE);
                } else if (ch.equalsIgnoreCase("Huawei")) {
                    ImageView lenovo = (ImageView) findViewById(R.id.huawei_image);
                    lenovo.setVisibility(View.VISIBLE);
                } else if (ch.equalsIgnoreCase("WanDouJia")) {
                    ImageView lenovo = (ImageView) findViewById(R.id.wandoujia_image);
                    lenovo.setVisibility(View.VISIBLE);
                } else if (ch.equalsIgnoreCase("CoolPlay")) {
                    ImageView lenovo = (ImageView) findViewById(R.id.alo7_image);
                    lenovo.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                logError("checkChannel error", e);
            }
        } catch (Exception e) {
            CommonUtils.reportException(context, "loadData error", e);
        }

        try {
            Intent intent = getIntent();
            // -1 is used when the launch intent has no "param" extra; only 10 records the
            // reminder-click event.
            int actId = intent.getIntExtra("param", -1);
            if (actId == 10) {
                MobclickAgent.onEvent(context, "event_booking_reminder_click");
            }
        } catch (Exception e) {
            logError("checkEvent error", e);
        }
    }
}
