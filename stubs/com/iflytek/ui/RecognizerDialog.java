/*
 * Unlike the iFlytek SDK dialog, which records and recognises speech, this stub never uses the
 * microphone.
 */
package com.iflytek.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechError;

import java.util.ArrayList;

/**
 * Stand-in for the iFlytek speech SDK's recognition dialog: show() opens a dialog with a text
 * field (tag "recognizer_text"); on OK what was typed is delivered as the recognition result
 * (onResults, then onEnd(null)); cancelling delivers onEnd with a SpeechError.
 */
public class RecognizerDialog {

    private final Context context;
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, String params) {
        this.context = context;
    }

    /**
     * Like the constructor's params, engine, parameters and grammar are ignored here; the SDK uses
     * them to configure recognition.
     */
    public void setEngine(String engine, String params, String grammar) {
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    public void show() {
        final EditText input = new EditText(context);
        input.setTag("recognizer_text");
        input.setHint("请说出(输入)要识别的内容");
        new AlertDialog.Builder(context).setTitle("语音输入").setView(input)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener == null) {
                            return;
                        }
                        ArrayList<RecognizerResult> results = new ArrayList<RecognizerResult>();
                        results.add(new RecognizerResult(input.getText().toString()));
                        listener.onResults(results, true);
                        listener.onEnd(null);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onEnd(new SpeechError("cancelled"));
                        }
                    }
                }).show();
    }
}
