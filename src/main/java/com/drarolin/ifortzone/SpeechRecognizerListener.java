/*
 * Collects speech recognition text and hands it on for parsing once recognition ends without
 * error. onResults appends chunks to the activity's speechBuffer. onEnd copies the buffer into
 * memoText, starts a ParseVoiceTask with it and shows a toast.
 */
package com.drarolin.ifortzone;

import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechError;
import com.iflytek.ui.RecognizerDialogListener;

import java.util.ArrayList;

final class SpeechRecognizerListener implements RecognizerDialogListener {
    final BookExpenseActivity activity;

    SpeechRecognizerListener(BookExpenseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEnd(SpeechError speechError) {
        // Nothing happens on an error, a null buffer or an empty buffer.
        if (speechError == null && activity.speechBuffer != null &&
                !"".equals(activity.speechBuffer.toString())) {
            BookExpenseActivity.logDebug("text for parse:" + activity.speechBuffer
                    .toString());
            activity.memoText.setText(activity.speechBuffer);
            new ParseVoiceTask(activity).execute(new String[]{activity.speechBuffer.toString()});
            activity.showToast(activity.resources
                    .getString(R.string.msg_start_query_assitant));
        }
    }

    @Override
    public final void onResults(ArrayList<RecognizerResult> results, boolean b) {
        StringBuilder resultText = new StringBuilder();
        for (RecognizerResult result : results) {
            // Each chunk is trimmed and joined with no separator, so " lunch " and "12" append
            // "lunch12".
            resultText.append(result.text.trim());
        }
        activity.speechBuffer.append(resultText);
    }
}
