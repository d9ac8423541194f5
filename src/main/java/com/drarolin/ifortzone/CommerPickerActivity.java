/*
 * Picks a commercial entry from a list passed in the "data" extra or from a keyword search through
 * UserAccountService. When "data" is present, onCreate wires the tab radios, the local list
 * adapter, the scroll listener and the search box; without it none of these are attached. A search
 * from the keyboard's search action or from searchCommer goes through guideKey, which shows the
 * loading row, sets the request flags and asks for page 1 with searchCallback. onLoadMore and
 * onLoadError clear the flags again.
 */
package com.drarolin.ifortzone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.drarolin.ifortzone.base.IfzBaseActivity;
import com.drarolin.ifortzone.billing.UserAccountService;
import com.drarolin.ifortzone.data.Option;
import com.drarolin.ifortzone.data.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

public class CommerPickerActivity extends IfzBaseActivity implements OnEditorActionListener {
	
	private RadioButton listRadio, emptyRadio;
	private ListView resultList;
	ListView scrollList;
	private EditText keywordEdit;
	
	LinearLayout loadingLayout;
	LinearLayout headerLayout;
	RelativeLayout searchLayout;
	LayoutInflater inflater;
	
	private List<String> dataList = new ArrayList<String>();
	ResponseHandler searchCallback;
	boolean hasMore = true;
	boolean searching = false;
	int page;
	String keyword;
	List<Option> searchResults = null;
	List<Option> allItems = new ArrayList<Option>();
	CommerPickerNearbyAdapter listAdapter;
	private CommerPickerLocalAdapter pickerAdapter;
	String type;
	Intent intent;
	
	boolean searchMode = false;
	
	private void guideKey() {
		
		keyword = keywordEdit.getText().toString();
		loadingLayout.setVisibility(View.VISIBLE);
		
        // page is reset to 1 and then post-incremented in the request, so page 1 is asked for and
        // page is left at 2 for the next request.
        page = 1;
        searchMode = true;
		searching = true;

		UserAccountService.searchCommercials(context, searchCallback, keyword, page++);			
	}
	
	@Override
	public void back(View view) {
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == 0 && resultCode == RESULT_OK) {
			// A result passes through only for request code 0, and only when this screen was
			// opened with ACTION_PICK.
			if(Intent.ACTION_PICK.equals(intent.getAction())) {
				setResult(RESULT_OK, data);
				finish();
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		layoutResId = R.layout.commer_picker;
		super.onCreate(savedInstanceState);

		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		listRadio = (RadioButton) findViewById(R.id.commer_picker_list_radio);
		emptyRadio = (RadioButton) findViewById(R.id.commer_picker_empty_radio);
		
		resultList = (ListView) findViewById(R.id.commer_picker_result_list);
		scrollList = (ListView) findViewById(R.id.commer_picker_scroll_list);
		
		loadingLayout = (LinearLayout) findViewById(R.id.comer_picker_loading);		
		keywordEdit = (EditText) findViewById(R.id.commer_picker_keyboard_edit);
		searchLayout = (RelativeLayout) findViewById(R.id.commer_picker_search_layout);
		
		headerLayout = (LinearLayout) findViewById(R.id.commer_picker_header_panel);
		
		resultList.setEmptyView(findViewById(R.id.commer_picker_emptyList));
		
        page = 1;
        
        intent = getIntent();
		
		type = intent.getStringExtra("type");
		dataList = intent.getStringArrayListExtra("data");
		
		if(dataList != null) {
			// Listeners are attached before setChecked below, so the initial selection already
			// runs them: an empty list checks the empty tab and a non-empty one checks the list
			// tab.
			listRadio.setOnCheckedChangeListener(new CommerPickerCheckedListener(this));
			emptyRadio.setOnCheckedChangeListener(new CommerPickerTabCheckedListener(this));
			
			searchCallback = new CommerPickerDataCallback(this);			
			
			if(dataList.size() == 0) {
				emptyRadio.setChecked(true);
			} else {
				listRadio.setChecked(true);
			}
			
			pickerAdapter = new CommerPickerLocalAdapter(this, dataList);
			resultList.setAdapter(pickerAdapter);
			
			scrollList.setOnScrollListener(new CommerPickerScrollListener(this));
						
			((ImageButton) findViewById(R.id.add_commer_btn)).setOnClickListener(new CommerPickerAddClickListener(this));
			
			keywordEdit.setOnEditorActionListener(this);
		}
	}
	
	private float lastScrollY = 0;
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the search action starts a search, but true is returned for every action, so the
		// editor consumes them all.
		switch (actionId) {
		case EditorInfo.IME_ACTION_SEARCH:
			guideKey();
			break;
		default:
			break;
		}
		return true;
	}
	
	/**
	 * The next page is appended to the list rather than replacing it.
	 */
	final void onLoadMore() {
		searching = false;
	}

	/**
	 * A failed request hides the loading row and lets the next scroll or search try again.
	 */
	final void onLoadError() {
		loadingLayout.setVisibility(View.GONE);
		searchMode = false;
	}

	/**
	 * Runs the same search as the keyboard's search action, triggered from a view click.
	 */
	public void searchCommer(View v) {
		guideKey();
	}
}
