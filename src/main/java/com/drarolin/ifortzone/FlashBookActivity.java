package com.drarolin.ifortzone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.drarolin.ifortzone.base.IfzBaseActivity;
import com.drarolin.ifortzone.dragdrop.DeleteZone;
import com.drarolin.ifortzone.dragdrop.DragController;
import com.drarolin.ifortzone.dragdrop.DragDropListener;
import com.drarolin.ifortzone.dragdrop.DragLayer;
import com.drarolin.ifortzone.dragdrop.DragSource;
import com.drarolin.ifortzone.dragdrop.SwapListener;
import com.drarolin.ifortzone.dragdrop.TempCell;
import com.drarolin.ifortzone.model.FlashBookItem;

import java.util.List;

/**
 * <p>
 * The activity which provides adding templates by drag and drop
 * </p>
 */
public class FlashBookActivity extends IfzBaseActivity implements
		View.OnClickListener, View.OnLongClickListener, SwapListener, DragDropListener {
	/** Templates sharing same grid adapter */
	private FlashBookAdapter adapter;
	/** Flash book templates */
	List<FlashBookItem> templates;
	/** Grid view for templates */
	private GridView gridView;
	/** Drag controller of this grid view */
	private DragController dragController;
	/** Drag layer */
	private DragLayer dragLayer;

	/** Delete zone */
	private DeleteZone deleteZone;
	/** Template special tag used by click listener detection for creating 
	 *  a new template
	 */
	private final String newTemplateTag = "NEW_TPL";
	/** Switch of handling long click event */
	private boolean longClickEnabled = true;

	/** Reload/Refresh data */
	private void guideKey() {
		// get template list
		templates = this.settings.getFlashTemplates();
		// refresh data
		this.adapter.notifyDataSetChanged();
	}

	/** On click listener used to start booking activity for selected template */
	@Override
	public void onClick(View v) {
		// The create button carries newTemplateTag. Any other clicked view is a TempCell, and its
		// position is passed as "temIndex".
		if (newTemplateTag.equals(v.getTag())) {
			Intent templateIntent = new Intent(context, BookExpenseActivity.class);
			Bundle bundle = new Bundle();
			bundle.putBoolean("newTpl", true);
			templateIntent.putExtras(bundle);
			this.startActivityForResult(templateIntent, 0);
		} else {
			TempCell selCell = (TempCell) v;
			Intent templateIntent = new Intent(context, BookExpenseActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("temIndex", selCell.position);
			templateIntent.putExtras(bundle);
			this.startActivityForResult(templateIntent, 0);
		}
	}

	/** SwapListener behavior    */
	@Override
	public final void swapTemplates(int fromPosition, int toPosition) {
		// if any change has happened, persist the new order
		if (fromPosition != -1 && toPosition != -1) {
			// -1 on either side means no move. The order is saved as ids joined by "~", with the
			// two positions exchanged, e.g. names A,B,C moved from 0 to 2 give "C~B~A~".
			StringBuilder indexsBuilder = new StringBuilder();
			int count = templates.size();
			for (int i = 0; i < count; i++) {
				String index;
				if (i == fromPosition) {
					index = templates.get(toPosition).name;
				} else if (i == toPosition) {
					index = templates.get(fromPosition).name;
				} else {
					index = templates.get(i).name;
				}
				indexsBuilder.append(index + "~");
			}
			settings.setFlashTemplate(indexsBuilder.toString());
			this.guideKey();
		}
		
		// The trash icon returns to closed whether or not anything moved.
		this.deleteZone.setImageResource(R.drawable.trashcan);

	}

	/** DragDropListener behavior */
	@Override
	public final void onTemplateDropped(DragSource selectedSource) {
		// persist the remaining order
		StringBuilder indexsBuilder = new StringBuilder();
		// Removal means saving the order without the dropped cell, e.g. A,B,C with position 1
		// dropped gives "A~C~".
		TempCell selectedCell = (TempCell) selectedSource;
		int count = templates.size();
		for (int i = 0; i < count; i++) {
			if (i != selectedCell.position) {
				indexsBuilder.append(templates.get(i).name + "~");
			}
		}
		settings.setFlashTemplate(indexsBuilder.toString());
		this.guideKey();
		
		this.deleteZone.setImageResource(R.drawable.trashcan);
		this.showToast(resources.getString(R.string.removed));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 0) {// flash ->book
			// Finishes only when the booking succeeded for a template. The list is reloaded either
			// way.
			if (resultCode == Activity.RESULT_OK
					&& data != null && data.getIntExtra("temIndex", -1) != -1) {
				this.finish();
			}
			this.guideKey();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		layoutResId = R.layout.template_list_view;
		super.onCreate(savedInstanceState);
		this.gridView = (GridView) this.findViewById(R.id.template_grid);
		this.deleteZone = (DeleteZone) this.findViewById(R.id.delete_zone_view);
		// Init access data source
		this.templates = this.settings.getFlashTemplates();
		Context context = this.context;

		// Init adapter
		this.adapter = new FlashBookAdapter(this);
		this.gridView.setAdapter(adapter);

		// Init drag and drop controller
		this.dragController = new DragController(this);
		// Controller and layer reference each other, and the delete zone reports drops to this
		// activity.
		this.dragLayer = (DragLayer) this.findViewById(R.id.drag_layer);
		this.dragLayer.setDragController(this.dragController);
		this.dragLayer.setGridView(this.gridView);
		this.dragController.setDragLayer(this.dragLayer);
		this.deleteZone.setDropListener(this);
		// Register click event on button
		ImageView actionButton = (ImageView) this.findViewById(R.id.create_template_button);
		actionButton.setTag(this.newTemplateTag);
		actionButton.setOnClickListener(this);

		// Handle exception of empty view
		try {
			this.gridView.setEmptyView(this.findViewById(R.id.emptyElement));
		} catch (Exception e) {
			this.logError("set empty view error", e);
		}

	}

	/** OnLongClickListener behavior */
	@Override
public boolean onLongClick(View v) {
		if (!longClickEnabled) {
			return false;
		}
		// A drag starts only in touch mode. Returning true consumes the long click so no click
		// follows.
		if (!v.isInTouchMode()) {
			return false;
		}
		this.deleteZone.setImageResource(R.drawable.trashcan_open);
	    DragSource tmpSource = (DragSource) v;
		this.dragController.startDrag(v, tmpSource, tmpSource, DragController.DRAG_ACTION_MOVE);
		return true;
	}

}
