package com.drarolin.ifortzone;

import android.os.AsyncTask;

import com.drarolin.ifortzone.billing.UserAccountService;

final class ParseVoiceTask extends AsyncTask<String, Void, String> {
    final BookExpenseActivity activity;

    public ParseVoiceTask(BookExpenseActivity activity) {
        this.activity = activity;
    }

    /**
     * Only msgs[0] is used. The outcome reaches speechHelper as message 0 on success or -1 on
     * failure, and the return value is always "".
     */
    private String parseVoice(String... msgs) {
        try {
            activity.speechResults = UserAccountService.queryVirtualRobot(activity.context, msgs[0]);
            activity.speechHelper.sendEmptyMessage(0);
        } catch (Exception e) {
            activity.speechHelper.sendEmptyMessage(-1);
            BookExpenseActivity.logError("parseVoiceMsg error", e);
        }
        return "";
    }

    @Override
    protected final String doInBackground(String... msgs) {
        return parseVoice(msgs);
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }
}
