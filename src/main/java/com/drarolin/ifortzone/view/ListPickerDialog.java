/*
 * Bottom-anchored dialog with two wheels that pick a start entry and an end entry from one shared
 * item array. Callers set the items, both text views and the header text, then call
 * showWithSelection. That call builds the adapters, preselects the entries matching the views'
 * current text and shows the dialog. From then on, the two wheel listeners write each selected
 * item straight into its view and shrink the text to fit. The button only dismisses the dialog.
 */
package com.drarolin.ifortzone.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.drarolin.ifortzone.R;
import com.drarolin.ifortzone.datepicker.ArrayWheelAdapter;
import com.drarolin.ifortzone.datepicker.WheelView;

public final class ListPickerDialog extends Dialog {
	
	private Context context;
	private String headerText;
	
	/** View elements realted to the datetime wheels. */
	private WheelView startWheel;
	private WheelView endWheel;
	
	/**
	 * Both wheel listeners index this array by wheel position, so it must be set before
	 * showWithSelection.
	 */
	String[] items;

	/**
	 * <code>TextView</code>s where the selected items are shown.
	 */
	TextView startView;
	TextView endView;

	public ListPickerDialog(final Context context) {
		super(context, R.style.Theme_Dialog_Translucent);

		this.context = context;
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.act_dialog_listpicker);
		
		this.setCanceledOnTouchOutside(true);

		// Layout
		Window win = this.getWindow();
		WindowManager.LayoutParams params = win.getAttributes();
		params.gravity = Gravity.BOTTOM;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.horizontalMargin = 0;
		// Clearing the dim flag keeps the screen behind the bottom-anchored dialog undimmed.
		params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		win.setAttributes(params);
		win.setBackgroundDrawableResource(R.drawable.dialog_holo_light_frame);

		startWheel = (WheelView) this.findViewById(R.id.startWV);
		endWheel = (WheelView) this.findViewById(R.id.endWV);
		startWheel.setListStyle();
		endWheel.setListStyle();
		endWheel.setCyclic();

		startWheel.addValueListener(new FirstWheelListener(this));
		endWheel.addValueListener(new SecondWheelListener(this));

		Button aluButton = (Button) this.findViewById(R.id.btn_set_time);
		aluButton.setOnClickListener(new ListDismissClickListener(this));
	}

	/**
	 * Changes title and shows the dialog.
	 * 
	 */
	public final void showWithSelection() {
		startWheel.setAdapter(new ArrayWheelAdapter(items, (byte) 0));
		endWheel.setAdapter(new ArrayWheelAdapter(items, (byte) 0));
		
		int count = items.length;
		// Preselects the entry equal to each view's current text. If nothing matches, that wheel
		// keeps its position and its view gets the item shown. If there are duplicates, the last
		// match wins.
		for(int i = 0; i< count; i++) {
			String itemStr = items[i];
			
			if(itemStr.equals(startView.getText().toString()))
				startWheel.setCurrentItem(i);
			if(itemStr.equals(endView.getText().toString()))
				endWheel.setCurrentItem(i);
		}
		// Writes the current items into both views even when nothing matched. This is skipped for
		// an empty array, where indexing would fail.
		if (count > 0) {
			new FirstWheelListener(this).onValueChanged(startWheel.getCurrentItem());
			new SecondWheelListener(this).onValueChanged(endWheel.getCurrentItem());
		}
		
		TextView tv = (TextView) findViewById(R.id.headerText);
		tv.setText(context.getResources().getString(R.string.set) + headerText);
		
		this.show();
	}
	
	protected final void fitTextSize(TextView view) {
		String text = view.getText().toString();
		float textSize;
		// The limit is 100 density-independent pixels. With density 2, each pass lowers the size
		// by one pixel and measures again until the text is at most 200 px wide.
		float maxWidth = 100;
		float width = view.getPaint().measureText(text);
		float scale = context.getResources().getDisplayMetrics().density;
		while(width > maxWidth*scale) {
			textSize = view.getTextSize() -1;
			view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			width = view.getPaint().measureText(text);
		}
	}
	
	public final void setHeaderText(String headerText) {
		this.headerText = headerText;
	}
	
	/**
	 * The array is stored as given, so the listeners read the caller's array directly.
	 */
	public final void setItems(String[] items) {
		this.items = items;
	}
	
	public final void setStartView(TextView textView) {
		this.startView = textView;
	}
	
	public final void setEndView(TextView textView) {
		this.endView = textView;
	}
}
