/*
 * Collects speech recognition results into the activity's resultBuffer. When recognition ends with
 * no error and the buffer is not empty, it appends the buffer to the comment field and moves the
 * cursor to the end.
 */
package com.drarolin.ifortzone;

import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechError;
import com.iflytek.ui.RecognizerDialogListener;

import java.util.ArrayList;

final class CommentRecognizerListener implements RecognizerDialogListener {
  final CommentActivity activity;

  CommentRecognizerListener(CommentActivity activity) {
    this.activity = activity;
  }

  public final void onEnd(SpeechError error) {
    if ((error == null) && 
      (this.activity.resultBuffer != null) && (!"".equals(this.activity.resultBuffer.toString()))) {
      this.activity.commentEdit.setText(this.activity.commentEdit.getText().toString() + String.valueOf(this.activity.resultBuffer));
      this.activity.commentEdit.setSelection(this.activity.commentEdit.getText().toString().length());
    }
  }

  public final void onResults(ArrayList<RecognizerResult> results, boolean isLast) {
    StringBuilder buffer = new StringBuilder();
    for (RecognizerResult result : results) {
      // Each result is trimmed and joined with no separator; for example, "hello " and " world"
      // become "helloworld".
      buffer.append(result.text.trim());
    }

    this.activity.resultBuffer.append(buffer);
  }
}
