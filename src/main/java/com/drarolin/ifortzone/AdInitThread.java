/*
 * Runs the AppConnect ad setup call initAdInfo on its own thread, using the StartActivity as the
 * context.
 */
package com.drarolin.ifortzone;

import cn.waps.AppConnect;

final class AdInitThread extends Thread {
    final StartActivity activity;

    AdInitThread(StartActivity a) {
	activity = a;
    }

    @Override
    public void run() {
	AppConnect.getInstance(activity).initAdInfo();
    }
}
