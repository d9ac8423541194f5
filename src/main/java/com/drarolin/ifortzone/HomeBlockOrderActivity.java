/*
 * Lets the user reorder the home screen's blocks by dragging them in a grid, and stores the new
 * order. The order lives in settings as one comma-separated string of block keys; blockOrder holds
 * it split into an array and is re-read from settings after every change. onCreate wires the grid,
 * its adapter, a DragController and the DragLayer together. Drops come back through swapItems, the
 * DragDropListener callback, which rewrites the stored string. The reset button is shown only
 * while the stored order differs from PreferenceStore's default list, and back reports the final
 * order to an analytics event.
 */
package com.drarolin.ifortzone;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import com.drarolin.ifortzone.base.IfzBaseActivity;
import com.drarolin.ifortzone.dragdrop.DragController;
import com.drarolin.ifortzone.dragdrop.DragDropListener;
import com.drarolin.ifortzone.dragdrop.DragLayer;
import com.drarolin.ifortzone.dragdrop.DragSource;
import com.drarolin.ifortzone.util.PreferenceStore;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class HomeBlockOrderActivity extends IfzBaseActivity implements View.OnClickListener, View.OnLongClickListener, DragDropListener {
	/**
	 * Maps a block key to its resource ids under "BLOCK_NAME" (a string) and "BLOCK_IMAGE" (a
	 * drawable). For example, "METRO_BLOCK_BOOK" gives block_book and metro_block_book. An unknown
	 * key gives an empty map, and a null key throws at the first equals call.
	 */
	public final static HashMap<String, Integer> getBlockResources(String type){
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		if (type.equals("METRO_BLOCK_CREDITCARD")){
			map.put("BLOCK_NAME", R.string.block_card);
			map.put("BLOCK_IMAGE", R.drawable.metro_block_creditcard);
		}else if (type.equals("METRO_BLOCK_ACCOUNT")){
			map.put("BLOCK_NAME", R.string.block_account);
			map.put("BLOCK_IMAGE", R.drawable.metro_block_account);
		}else if (type.equals("METRO_BLOCK_BOOK")){
			map.put("BLOCK_NAME", R.string.block_book);
			map.put("BLOCK_IMAGE", R.drawable.metro_block_book);
		}else if (type.equals("METRO_BLOCK_BUDGET")){
			map.put("BLOCK_NAME", R.string.block_budget);
			map.put("BLOCK_IMAGE", R.drawable.metro_block_budget);
		}else if (type.equals("METRO_BLOCK_CALENDAR")){
			map.put("BLOCK_NAME", R.string.block_calendar);
			map.put("BLOCK_IMAGE", R.drawable.metro_block_calendar);
		}else if (type.equals("METRO_BLOCK_DETAIL")){
			map.put("BLOCK_NAME", R.string.block_detail);
			map.put("BLOCK_IMAGE", R.drawable.metro_block_detail);
		}else if (type.equals("METRO_BLOCK_REPORT")){
			map.put("BLOCK_NAME", R.string.block_report);
			map.put("BLOCK_IMAGE", R.drawable.metro_block_report);
		}else if (type.equals("METRO_BLOCK_FLASHBOOK")){
			map.put("BLOCK_NAME", R.string.block_flashbook);
			map.put("BLOCK_IMAGE", R.drawable.metro_block_flashbook);
		}else if (type.equals("METRO_BLOCK_COUPON")){
			map.put("BLOCK_NAME", R.string.block_coupon);
			map.put("BLOCK_IMAGE", R.drawable.metro_block_coupon);
		}else if (type.equals("METRO_BLOCK_VOICE")){
			map.put("BLOCK_NAME", R.string.block_voice);
			map.put("BLOCK_IMAGE", R.drawable.commonsign);
		}else if (type.equals("METRO_BLOCK_SMS_IMPORT")){
			map.put("BLOCK_NAME", R.string.block_sms_import);
			map.put("BLOCK_IMAGE", R.drawable.block_import);
		}
		return map;
	}
	private GridView gridView;
	private HomeBlockOrderAdapter adapter;
	private DragController dragController;
	private DragLayer dragLayer;
	/**
	 * Only read in onLongClick; nothing in this class sets it to false.
	 */
	private boolean dragEnabled = true;
	/**
	 * Current order as block keys, one per grid position; swapItems and reset replace it before
	 * notifying the adapter.
	 */
	String[] blockOrder;

	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		layoutResId = R.layout.activity_block_order;
		super.onCreate(savedInstanceState);
		gridView = (GridView) findViewById(R.id.block_order_grid);
		// Each comma-separated entry becomes one grid position, in stored order.
		blockOrder = settings.getMetroOrder().split(",");
		adapter = new HomeBlockOrderAdapter(this);
		gridView.setAdapter(adapter);
		// The controller and the layer each hold a reference to the other, and the layer also gets
		// the grid.
		dragController = new DragController(this);
		dragLayer = (DragLayer) findViewById(R.id.drag_layer);
		dragLayer.setDragController(dragController);
		dragLayer.setGridView(gridView);
		dragController.setDragLayer(dragLayer);
		// Nothing has been reordered yet, so there is nothing to reset.
		if (settings.getMetroOrder().equals(PreferenceStore.getMetroBlockList())){
			findViewById(R.id.block_order_reset_button).setVisibility(View.GONE);
		}
		showToast(resources.getString(R.string.block_order_longclickdrag));
	}

	@Override
	public boolean onLongClick(View v) {
		// A drag starts only in touch mode. Returning true consumes the long click, and false lets
		// it fall through.
		if (dragEnabled && v.isInTouchMode()){
			// The long-pressed view must implement DragSource, or this cast throws
			// ClassCastException. It is passed to startDrag as both of the next two arguments.
			DragSource dragSource = (DragSource) v;
			dragController.startDrag(v, dragSource, dragSource, DragController.DRAG_ACTION);
			return true;
		}
		return false;	
	}

	@Override
	public void swapItems(int oldPostion, int newPosition) {
		// A position of -1 means the drop did not land on a grid item, so the order is left
		// unchanged.
		if (oldPostion == -1 || newPosition == -1) 
			return;
		StringBuilder sb = new StringBuilder();
		int size = blockOrder.length;
		// Rebuilds the list with the two entries exchanged. For example, A,B,C with old 0 and new
		// 2 becomes C,B,A. Equal positions give back the same string.
		for(int i=0;i < size;i++){
			sb.append(i==oldPostion? blockOrder[newPosition] : (i==newPosition? blockOrder[oldPostion] :blockOrder[i]));
			if (i!=size-1) sb.append(",");
		}
		settings.setDefaultMetroOrder(sb.toString());
		// Re-reads the order from settings rather than keeping the built string, so the grid shows
		// exactly what was stored.
		blockOrder = settings.getMetroOrder().split(",");
		adapter.notifyDataSetChanged();
		
		// Hides or shows the reset button depending on whether the new order matches the default
		// list.
		if (settings.getMetroOrder().equals(PreferenceStore.getMetroBlockList())){
			findViewById(R.id.block_order_reset_button).setVisibility(View.GONE);
		}else if (!settings.getMetroOrder().equals(PreferenceStore.getMetroBlockList())){
			findViewById(R.id.block_order_reset_button).setVisibility(View.VISIBLE);
		}
	}
	
	public void reset(View view){
		// Both the array and the stored setting take the default list, so the grid and settings
		// agree.
		blockOrder = PreferenceStore.getMetroBlockList().split(",");
		settings.setDefaultMetroOrder(PreferenceStore.getMetroBlockList());
		adapter.notifyDataSetChanged();
		findViewById(R.id.block_order_reset_button).setVisibility(View.GONE);
		showToast(resources.getString(R.string.home_order_reset));
	}
	
	@Override
	public final void showToast(String text){
		Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void back(View view) {
		// Sends the stored order with each block key replaced by its display string. The voice and
		// SMS keys use voice_book and sms_import here, not the names used by getBlockResources.
		MobclickAgent.onEvent(context, "event_block_order", settings.getMetroOrder().replace("METRO_BLOCK_CREDITCARD", resources.getString(R.string.block_card)).replace("METRO_BLOCK_ACCOUNT", resources.getString(R.string.block_account)).replace("METRO_BLOCK_BOOK", resources.getString(R.string.block_book)).replace("METRO_BLOCK_BUDGET", resources.getString(R.string.block_budget)).replace("METRO_BLOCK_CALENDAR", resources.getString(R.string.block_calendar)).replace("METRO_BLOCK_DETAIL", resources.getString(R.string.block_detail)).replace("METRO_BLOCK_REPORT", resources.getString(R.string.block_report)).replace("METRO_BLOCK_FLASHBOOK", resources.getString(R.string.block_flashbook)).replace("METRO_BLOCK_VOICE", resources.getString(R.string.voice_book)).replace("METRO_BLOCK_SMS_IMPORT", resources.getString(R.string.sms_import)).replace("METRO_BLOCK_COUPON", resources.getString(R.string.block_coupon)));
		super.back(view);
	}
}
