/*
 * Creates a new HomeFlipTask, stores it in the activity's loadTask and starts it with a single
 * empty-string argument.
 */
package com.drarolin.ifortzone;

import android.os.AsyncTask;

/**
 * 创建并启动首页异步任务
 *
 */
final class HomeLoadRunnable implements Runnable
{
    final HomeActivity activity;

    HomeLoadRunnable(HomeActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void run()
    {
        activity.loadTask = new HomeFlipTask(activity);
        // The thread pool executor lets this task run alongside other AsyncTasks instead of
        // waiting on the serial executor.
        activity.loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { "" });
    }
}
