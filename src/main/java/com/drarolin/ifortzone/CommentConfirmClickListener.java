/*
 * Returns the comment text to the calling activity under the result key as an OK result (-1), then
 * closes the comment screen.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

final class CommentConfirmClickListener implements View.OnClickListener {
  final CommentActivity activity;

  CommentConfirmClickListener(CommentActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View v) {
    Intent intent = new Intent();
    intent.putExtra("result", this.activity.commentEdit.getText().toString());
    this.activity.setResult(-1, intent);
    this.activity.finish();
  }
}
