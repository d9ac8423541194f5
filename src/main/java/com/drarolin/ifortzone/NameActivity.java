/*
 * Edits a single name: the launch intent supplies the caption ("title") and the starting text
 * ("param"), and NameSaveClickListener, holding this activity, handles the save button.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.drarolin.ifortzone.base.IfzBaseActivity;

/**
 * 新建或编辑昵称
 */

public class NameActivity extends IfzBaseActivity {
  EditText nameInput;
  private TextView titleView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    layoutResId = R.layout.name_layout;
    super.onCreate(savedInstanceState);
    nameInput = (EditText) findViewById(R.id.new_name);
    titleView = ((TextView) findViewById(R.id.caption));
    Intent launchIntent = getIntent();
    titleView.setText(launchIntent.getStringExtra("title"));
    nameInput.setText(launchIntent.getStringExtra("param"));
    ImageButton saveButton = (ImageButton) findViewById(R.id.save);
    saveButton.setOnClickListener(new NameSaveClickListener(this));
  }

}
