/*
 * Variant of BookExpenseActivity that swaps in the voice_input layout through selectLayout, binds
 * the start button to a voice listener and begins voice input as soon as it is created.
 */
package com.drarolin.ifortzone;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

public class VoiceBookActivity extends BookExpenseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.memoText = (EditText) findViewById(R.id.memo_text);

        ((Button) findViewById(R.id.start)).setOnClickListener(new VoiceBookButtonClickListener(this));
        startVoiceInput();
    }

    @Override
    protected final void selectLayout() {
        this.layoutResId = R.layout.voice_input;
    }
}
