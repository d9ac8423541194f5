/*
 * Plays a frame animation while SMS messages are extracted and then analysed, then shows the
 * result counts. onCreate starts the extract pair: a progress task on the thread pool and a work
 * task, both given "extract". Handler message 0 marks extraction done and starts the same pair of
 * task types with "analysis". Message 1 shows counts[0] and counts[1] and schedules a timeout task
 * three seconds later. Messages 3 to 8 swap the image frame, and finish sets finished and cancels
 * the timer so no timeout stays scheduled.
 */
package com.drarolin.ifortzone;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarolin.ifortzone.base.ActivityHandler;
import com.drarolin.ifortzone.base.IfzBaseActivity;
import com.drarolin.ifortzone.billing.SmsBillProcessor;
import com.drarolin.ifortzone.data.SmsMessage2;

import java.util.List;
import java.util.Timer;

/**
 * 提取动画的界面，短信提取或筛选，以及短信处理的结果
 */
public class SmsExtractActivity extends IfzBaseActivity {

    List<SmsMessage2> records;
    ActivityHandler handler;
    /**
     * Each progress task is cancelled when its stage reports done: extractTask on message 0 and
     * analysisTask on message 1.
     */
    private SmsExtractProgressTask extractTask, analysisTask;
    SmsExtractWorkTask extractLoader, analysisLoader;
    boolean finished = false;
    Timer timer;
    /**
     * Only indices 0 and 1 are shown, and only when message 1 is handled, so they must hold their
     * values by then.
     */
    int[] counts = new int[3];
    private final String extractMode = "extract", analysisMode = "analysis";
    private TextView statusText, hintText, countText, doneText;
    private View headerView;
    private ImageView imageView;
    private LinearLayout resultLayout;
    private TextView countA, countB;
    private Drawable checkIcon;
    private int[] animFramesA = {R.drawable.poraroid_screen_frame_1,
            R.drawable.poraroid_screen_frame_2, R.drawable.poraroid_screen_frame_3},
            animFramesB = {R.drawable.alover_frame_1, R.drawable.alover_frame_2, R.drawable.alover_frame_3};

    @Override
    public void finish() {

        // Setting the flag before the timer is cancelled lets message 1 skip creating a new timer
        // once finishing has begun.
        this.finished = true;
        if (timer != null) {
            this.timer.cancel();
        }
        super.finish();
    }

    /**
     * Builds a new SmsBillProcessor on each call and returns whatever its processSmsBatch gives
     * for these records.
     */
    public final int[] computeCounts(List<SmsMessage2> records) {
        return new SmsBillProcessor(context).processSmsBatch(context, records);
    }

    @Override
    public final void onHandleMessage(Message msg) {

        // 0：提取完成，1：分析完成，3-8：动画帧切换
        switch (msg.what) {

            // Cases 3 to 5 show animFramesA[0] to [2] and cases 6 to 8 show animFramesB[0] to [2];
            // codes other than these and 0 and 1 are ignored.
            case 3:

                imageView.setImageDrawable(resources.getDrawable(animFramesA[0]));
                break;

            case 4:

                imageView.setImageDrawable(resources.getDrawable(animFramesA[1]));
                break;

            case 5:

                imageView.setImageDrawable(resources.getDrawable(animFramesA[2]));
                break;

            case 6:

                imageView.setImageDrawable(resources.getDrawable(animFramesB[0]));
                break;

            case 7:

                imageView.setImageDrawable(resources.getDrawable(animFramesB[1]));
                break;

            case 8:

                imageView.setImageDrawable(resources.getDrawable(animFramesB[2]));
                break;

            case 0:

                statusText.setText("短信提取已完成");
                statusText.setCompoundDrawables(null, null, this.checkIcon, null);
                statusText.setCompoundDrawablePadding(10);
                headerView.setBackgroundDrawable(resources.getDrawable(R.drawable.alover_complete));
                hintText.setVisibility(View.VISIBLE);
                // cancel(false) requests cancellation without interrupting the task's thread.
                this.extractTask.cancel(false);
                //提取工作完成，启动分析任务
                this.analysisTask = new SmsExtractProgressTask(this);
                // The progress task loops until cancelled, so it runs on the pool: on the serial
                // executor it would keep the work task from ever starting.
                this.analysisTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, analysisMode);
                this.analysisLoader = new SmsExtractWorkTask(this);
                this.analysisLoader.execute(analysisMode);
                break;

            case 1:

                // Message 1 must come after message 0, because analysisTask is only created while
                // message 0 is handled.
                this.analysisTask.cancel(false);
                hintText.setVisibility(View.GONE);
                resultLayout.setVisibility(View.VISIBLE);
                countA.setText(String.valueOf(counts[0]));
                countB.setText(String.valueOf(counts[1]));
                countText.setCompoundDrawables(null, null, this.checkIcon, null);
                countText.setCompoundDrawablePadding(10);
                headerView.setBackgroundDrawable(resources.getDrawable(R.drawable.alover_success));
                doneText.setVisibility(View.VISIBLE);
                if (!finished) {
                    timer = new Timer();
                    // The timeout task runs once, 3000 ms later, on the Timer's own background
                    // thread rather than the UI thread.
                    timer.schedule(new SmsExtractTimeoutTask(this), 3000);
                }
                break;

            default:

                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        this.layoutResId = R.layout.sms_extract;
        super.onCreate(savedInstanceState);
        // 定义
        this.handler = new ActivityHandler(this);
        this.statusText = (TextView) findViewById(R.id.extract_status_text);
        this.hintText = (TextView) findViewById(R.id.bill_hint_textview);
        this.countText = (TextView) findViewById(R.id.complete_status_text);
        this.checkIcon = resources.getDrawable(R.drawable.checkbox_green);
        // setCompoundDrawables draws a drawable at its existing bounds, so this 20 by 20 box must
        // be set before the icon is attached in cases 0 and 1.
        checkIcon.setBounds(0, 0, 20, 20);
        this.headerView = findViewById(R.id.header_layout);
        this.resultLayout = (LinearLayout) findViewById(R.id.analysis_result_layout);
        this.countA = (TextView) findViewById(R.id.countA_textview);
        this.countB = (TextView) findViewById(R.id.countB_textview);
        this.imageView = (ImageView) findViewById(R.id.round_iamge);
        this.doneText = (TextView) findViewById(R.id.complete_textview);
        // 启动任务
        this.extractTask = new SmsExtractProgressTask(this);
        // Only the extract pair starts here; the analysis pair starts from message 0.
        this.extractTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, extractMode);
        this.extractLoader = new SmsExtractWorkTask(this);
        this.extractLoader.execute(extractMode);
    }
}
