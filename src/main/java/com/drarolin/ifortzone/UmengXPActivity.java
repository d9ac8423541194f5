/*
 * Shows a Umeng app-exchange wall. It sets the exchange library's static app key and rich
 * notifications, then has an ExchangeViewManager fill the header group and the list from an
 * ExchangeDataService that searches for the keyword "app". On the HiAPK and MQQ channels it also
 * inserts one promoted row, with its own icon, texts and button listener, followed by a divider.
 * Any failure while building that row is swallowed, so the wall still appears without it. The time
 * spent on the screen is reported as an analytics duration when back is called.
 */
package com.drarolin.ifortzone;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarolin.ifortzone.base.IfzBaseActivity;
import com.drarolin.ifortzone.util.AppUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.common.Log;
import com.umeng.xp.common.ExchangeConstants;
import com.umeng.xp.controller.ExchangeDataService;
import com.umeng.xp.view.ExchangeViewManager;

public class UmengXPActivity extends IfzBaseActivity {
    
    private ListView exchangeList; // 任务List
    
    /**
     * Wall-clock time when onCreate finished, used by back to measure how long the screen was
     * open.
     */
    long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        Log.e("aaaaaaaaaaaaaaaaaaaaaaaaa", "UmengXPActivity");
        layoutResId = R.layout.exchange_view;
        super.onCreate(savedInstanceState);

        // 设置appkey
        ExchangeConstants.APPKEY = "YOUR_UMENG_XP_APPKEY";
        // Static settings on the exchange constants; they are assigned before the data service and
        // view manager below are created.
        ExchangeConstants.RICH_NOTIFICATION = true;

        ViewGroup exchangeViewGroup = (ViewGroup) findViewById(R.id.exchangeheader);
        exchangeList = (ListView) findViewById(R.id.exchange_list);
        ExchangeDataService dataService = new ExchangeDataService();
        dataService.setKeywords("app");// 设置积分墙以及任务ListView的搜索关键字

        ExchangeViewManager manager = new ExchangeViewManager(context, dataService);
        XpFitTypeAdapterListener limiter = new XpFitTypeAdapterListener(this);
        manager.addView(exchangeViewGroup, exchangeList, limiter);

        try {

            // The distribution channel decides whether an extra first row is shown: only HiAPK and
            // MQQ, compared ignoring case, get one, and other channels leave exchangeLayout
            // untouched.
            String channel = AppUtils.getChannel(context);

            LinearLayout layout = (LinearLayout) findViewById(R.id.exchangeLayout);
            RelativeLayout itemLayout = (RelativeLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.exchange_first_view, null);
            // The row is 60 dp tall, e.g. 90 px at density 1.5.
            itemLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    (int) (60 * getResources().getDisplayMetrics().density)));
            if (channel.equalsIgnoreCase("HiAPK")) {
                
                ((ImageView) itemLayout.findViewById(R.id.exchangeItemIcon)).setImageDrawable(resources
                        .getDrawable(R.drawable.com_apps));
                ((TextView) itemLayout.findViewById(R.id.exchangeItemTitle)).setText(resources
                        .getString(R.string.exchange_first_app_title));
                ((TextView) itemLayout.findViewById(R.id.exchangeItemSubTitle)).setText(resources
                        .getString(R.string.exchange_first_app_des));
                ((Button) itemLayout.findViewById(R.id.exchangeButton))
                        .setOnClickListener(new XpBrowseClickListener(this));
                layout.addView(itemLayout);

                View view = new View(context);
                view.setBackgroundDrawable(resources.getDrawable(R.drawable.com_details_ad_div));
                // A 2 px divider under the row, not scaled by density.
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 2));
                layout.addView(view);

                // The container is made visible only once a row has been added to it.
                layout.setVisibility(View.VISIBLE);
                
            } else if (channel.equalsIgnoreCase("MQQ")) {
                
                ((ImageView) itemLayout.findViewById(R.id.exchangeItemIcon)).setImageDrawable(resources
                        .getDrawable(R.drawable.com_qq));
                ((TextView) itemLayout.findViewById(R.id.exchangeItemTitle)).setText(resources
                        .getString(R.string.exchange_first_qq_title));
                ((TextView) itemLayout.findViewById(R.id.exchangeItemSubTitle)).setText(resources
                        .getString(R.string.exchange_first_qq_des));
                ((Button) itemLayout.findViewById(R.id.exchangeButton))
                        .setOnClickListener(new XpOpenClickListener(this));
                layout.addView(itemLayout);

                View view = new View(context);
                view.setBackgroundDrawable(resources.getDrawable(R.drawable.com_details_ad_div));
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 2));
                layout.addView(view);

                layout.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
        }

        // Taken after setup, so the measured time excludes building the views.
        startTime = System.currentTimeMillis();
        
    }
    
    @Override
    public void back(View v) {

        // Reports the elapsed milliseconds since startTime, e.g. 12000 for twelve seconds, before
        // the base class handles the back action.
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        MobclickAgent.onEventDuration(context, "event_xp_duration", duration);
        super.back(v);

    }

}
