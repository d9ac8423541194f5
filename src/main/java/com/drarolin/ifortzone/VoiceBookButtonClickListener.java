package com.drarolin.ifortzone;

import android.view.View;

/**
 * The start button listens again, like the voice input that opens with the screen.
 */
final class VoiceBookButtonClickListener implements View.OnClickListener {
    final VoiceBookActivity activity;

    VoiceBookButtonClickListener(VoiceBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startVoiceInput();
    }
}
