/*
 * Manages categories in two views. One is an expandable list of group names with their subcategory
 * names. The other is a grid of favourite cells that can be tapped, dragged to swap places, or
 * dropped on a delete zone. Each grid change is saved as a new ordered list of the cells' Integer
 * tags through BookingRepository2.saveAccountOrder, after which guideKey posts a refresh task to
 * the handler. In ACTION_PICK mode a tapped cell returns its group and name to the caller;
 * otherwise the list's context menu edits or deletes a subcategory, and results from the edit
 * screen reload the list.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.ExpandableListContextMenuInfo;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarolin.ifortzone.base.IfzBaseActivity;
import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.data.Preference;
import com.drarolin.ifortzone.dragdrop.DeleteZone;
import com.drarolin.ifortzone.dragdrop.DragController;
import com.drarolin.ifortzone.dragdrop.DragDropListener;
import com.drarolin.ifortzone.dragdrop.DragLayer;
import com.drarolin.ifortzone.dragdrop.DragSource;
import com.drarolin.ifortzone.dragdrop.ImageCell;
import com.drarolin.ifortzone.dragdrop.SwapListener;

import java.util.ArrayList;
import java.util.List;

public class CategoryFavActivity extends IfzBaseActivity implements OnClickListener, OnLongClickListener, SwapListener, DragDropListener {
	
	Preference[] categories;
	ExpandableListView categoryList;
	String selectedCategory = "";
	private String selectedSubCategory = "";
	private Handler handler;

    private DragController   dragController;     
    private DragLayer        dragLayer;
    DeleteZone deleteZone;
    private boolean longClickEnabled = true;
    
    GridView gridView;	
    
	@Override
	public final String getExtraString(Intent intent, String name) {
		Bundle extras = intent.getExtras();
		String value = null;
		if (extras != null) {
			value = extras.getString(name);
		}
		return value;
	}
	
	private CategoryFavExpandableAdapter expandableAdapter;
	CategoryFavGridAdapter gridAdapter;
	CheckedTextView chkList, chkGrid;
	String action;

	final void guideKey() {
		// The refresh task runs later on the handler's thread rather than inside the current
		// callback; handler is created in onCreate, so this must not be called before then.
		handler.post(new CategoryFavRefreshTask(this));
	}
    
    @Override
    public final void onDropToDelete(DragSource source) {
    	try {
        
	    	ImageCell cell = (ImageCell) source;
	    	
	    	// The new order is every child's tag except the dropped cell's, kept in grid order:
	    	// with four cells and cellIndex 1, the tags of cells 0, 2 and 3 are saved, which drops
	    	// the item from the order.
	    	List<Integer> ccArr = new ArrayList<Integer>();
	        for (int i = 0; i < gridView.getChildCount(); i++) {
	        	if(i != cell.cellIndex) {
	        		ccArr.add(((Integer)gridView.getChildAt(i).getTag()).intValue());
	        	}
	        }
	        BookingRepository2.saveAccountOrder(context, ccArr);
	        
	        guideKey();
	        
	        // Restores the normal icon that onLongClick swapped for the hover image.
	        deleteZone.setImageResource(R.drawable.burnerdelete);   
	        
	        showToast(resources.getString(R.string.delete_success));
			
    	} catch(Exception ex) {
    		// Any failure, including a child whose tag is not an Integer, ends here with only a
    		// log entry and the failure toast.
    		logError("onDropDelete error", ex);
			showToast(resources.getString(R.string.delete_fail));
    	}
    }  
    
    /**
     * These are parallel lists: childNames.get(i) holds the subcategory names of
     * groupNames.get(i), and onCreateContextMenu reads both with the same group index.
     */
    List<String> groupNames = new ArrayList<String>();
    List<List<String>> childNames = new ArrayList<List<String>>();

    private void reloadCategories() {
    	// groupNames is replaced, while childNames is cleared and refilled in place; when no
    	// groups come back, childNames stays empty.
    	groupNames = BookingRepository2.getCategoryGroups(context);
    	
    	childNames.clear();
		if (groupNames != null) {
			for (String group : groupNames) {
				List<String> childArr = BookingRepository2.getCategoryNamesByGroup(context, group);
				childNames.add(childArr);
			}
		}
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 is used by the edit screen started in onContextItemSelected. In pick mode
		// the result is passed straight to the caller; otherwise the list is rebuilt and the grid
		// refreshed.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			if (action.equals(Intent.ACTION_PICK)) {
				setResult(RESULT_OK, data);
				finish();
			} else {
				reloadCategories();
				expandableAdapter.notifyDataSetChanged();
				
				guideKey();
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (Intent.ACTION_PICK.equals(action)) {			
			
			final ImageCell cell = (ImageCell) v;			
			// cellIndex addresses the categories array loaded in onCreate; a null entry ignores
			// the tap and keeps the screen open.
			final Preference cate = categories[cell.cellIndex];
			
			if(cate != null) {
				
				Intent intent = new Intent();
				Bundle data = new Bundle();
				// The caller receives the category's key under "group" and its name under
				// "category".
				data.putString("group", cate.key);
				data.putString("category", cate.name);
				intent.putExtras(data);
				setResult(RESULT_OK, intent);
				finish();
			}
		
		} else {
			showToast(resources.getString(R.string.help_edit_favourite_warning));
		}
	}
	
		
	@Override
	public boolean onContextItemSelected(MenuItem menuItem) {
		// Item order matches the order values given in onCreateContextMenu: 0 edits and 1 deletes
		// the pair held in selectedCategory and selectedSubCategory.
		switch (menuItem.getOrder()) {
		case 0:
			Intent intent = new Intent(context, AddCategoryActivity.class);
			intent.setAction(Intent.ACTION_EDIT);
			intent.putExtra("category", selectedCategory);
			intent.putExtra("sub_cate", selectedSubCategory);
			intent.putExtra("categoryId", BookingRepository2.findCategoryId(selectedCategory, selectedSubCategory));
			startActivityForResult(intent, 0);
			
			break;

		case 1:
			// The favourite entry is removed before the category itself, then both views are
			// refreshed.
			BookingRepository2.removeFavorite(context, selectedCategory, selectedSubCategory);
			BookingRepository2.deleteCategory(context, selectedCategory, selectedSubCategory);
			
			reloadCategories();
			expandableAdapter.notifyDataSetChanged();

			guideKey();

			break;
		default:
			break;
		}
		return super.onContextItemSelected(menuItem);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		layoutResId = R.layout.category_fav;
		super.onCreate(savedInstanceState);
		gridView = (GridView) findViewById(R.id.category_fav_grid_view);		
		chkList = (CheckedTextView) findViewById(R.id.category_fav_check_imageText01);
        chkGrid = (CheckedTextView) findViewById(R.id.category_fav_check_imageText02);  
        categoryList = (ExpandableListView) findViewById(R.id.category_fav_list_view);
        deleteZone = (DeleteZone) findViewById(R.id.category_drop_zone);      
        dragLayer = (DragLayer) findViewById(R.id.dragLayer); 
        
        registerForContextMenu(categoryList);
        handler = new Handler();
        dragController = new DragController(this);
        
        // Group and child lists are filled before the adapters are created and attached.
        reloadCategories();
        
		categories = BookingRepository2.getOrderedCategories(context);
		
		expandableAdapter = new CategoryFavExpandableAdapter(this, context);
		categoryList.setAdapter(expandableAdapter);
		
		gridAdapter = new CategoryFavGridAdapter(this, context);
		gridView.setAdapter(gridAdapter);
						
		// DragLayer and DragController are linked both ways, and the delete zone reports drops
		// back through onDropToDelete.
		dragLayer.setDragController(dragController);    
		dragLayer.setGridView(gridView);
							
    	dragController.setDragLayer(dragLayer);           
    	deleteZone.setDropListener(this); 
    	
		categoryList.setOnGroupClickListener(new CategoryGroupClickListener(this));
		categoryList.setOnGroupExpandListener(new CategoryFavGroupExpandListener(this));
		categoryList.setOnChildClickListener(new CategoryFavChildClickListener(this));
		categoryList.setOnItemLongClickListener(new CategoryFavItemLongClickListener(this));

		ImageView addButton = (ImageView) findViewById(R.id.category_fav_add_button);
		addButton.setOnClickListener(new CategoryFavAddClickListener(this));
		
		chkList.setOnClickListener(new CategoryFavGridTabListener(this));
		chkGrid.setOnClickListener(new CategoryFavListTabListener(this));
		
		// The intent action fixes pick or edit behaviour for the screen's whole life; onClick and
		// onActivityResult both read it.
		action = getIntent().getAction();
		if (action.equals(Intent.ACTION_EDIT)) {
			TextView titleText = (TextView) findViewById(R.id.page_title);
			titleText.setText(getResources().getString(R.string.category_fav_edit_title));
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);

		ExpandableListContextMenuInfo info = (ExpandableListContextMenuInfo) menuInfo;
		int groupPos = ExpandableListView.getPackedPositionGroup(info.packedPosition);
		int childPos = ExpandableListView.getPackedPositionChild(info.packedPosition);

		// A long press on a group row packs child position -1, and no menu is built for it.
		if (childPos == -1)
			return;
		selectedCategory = groupNames.get(groupPos);
		selectedSubCategory = childNames.get(groupPos).get(childPos);

		// The header reads "Group>Sub"; the order values 0 and 1 given to the items are what
		// onContextItemSelected switches on.
		menu.setHeaderTitle(selectedCategory + ">" + selectedSubCategory);
		menu.add(0, 0, 0, R.string.category_popup_edit);
		menu.add(0, 1, 1, R.string.category_popup_delete);
	}

	@Override
	public boolean onLongClick(View v) {
		boolean sort = false;		
		// A drag starts only in touch mode; returning true then consumes the long press, while
		// false lets normal handling go on.
		if (longClickEnabled && v.isInTouchMode()) {
			deleteZone.setImageResource(R.drawable.burnerdeletehover);
            DragSource dragSource = (DragSource) v;
            Object dragInfo = dragSource;
            // The view serves as both drag source and drag info; onDropToDelete later casts the
            // source to ImageCell.
            dragController.startDrag(v, dragSource, dragInfo, DragController.DRAG_ACTION);
            sort = true;
		}
		return sort;
	}
	
	@Override
	public final void swapItems(int dragIndex, int dropIndex) {
		
        // If either index is -1, nothing is saved, but the delete zone icon is still reset below.
        if ((dragIndex != -1) && (dropIndex != -1)) {
            List<Integer> ccArr = new ArrayList<Integer>();
            Integer idx;
            // Builds the tag list with the two positions exchanged: tags [10, 11, 12, 13] with
            // dragIndex 0 and dropIndex 2 give [12, 11, 10, 13].
            for (int i = 0; i < gridView.getChildCount(); i++) {
                if(i == dragIndex) {
                	idx = (Integer) gridView.getChildAt(dropIndex).getTag();
                	ccArr.add(idx);
                } else if(i == dropIndex) {
                	idx = (Integer) gridView.getChildAt(dragIndex).getTag();
                	ccArr.add(idx);
                } else {
                	idx = (Integer) gridView.getChildAt(i).getTag();
            		ccArr.add(idx);
            	}
            }
            
            BookingRepository2.saveAccountOrder(context, ccArr);

            guideKey();
        }
        
        deleteZone.setImageResource(R.drawable.burnerdelete);
	}
	
}
