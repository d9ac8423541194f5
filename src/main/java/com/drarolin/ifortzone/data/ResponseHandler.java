/*
 * Android Handler that forwards messages whose what is 1 to onResponse, which requires obj to be a
 * Response; other messages are ignored.
 */
package com.drarolin.ifortzone.data;

import android.os.Handler;
import android.os.Message;

public abstract class ResponseHandler extends Handler {
    public abstract void onResponse(Response response);

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            onResponse((Response) msg.obj);
        }
    }
}
