/*
 * Shows a list of strings passed in the launch intent and lets the user pick one, check several,
 * or add, edit and delete entries. In single-choice mode a tap under ACTION_PICK returns the
 * tapped text as "result", and under ACTION_EDIT it opens the matching add/edit screen. In
 * multi-choice mode, returnCheckedItems gathers the checked rows into one joined "result". Edits
 * come back through onActivityResult, which patches the in-memory items list and refreshes the
 * adapter. The pickType field, read from the "type" extra, decides which editor opens, which
 * repository delete runs, and whether the clear button and context menu appear.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drarolin.ifortzone.base.IfzBaseActivity;
import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.email.TextListAdapter;
import com.drarolin.ifortzone.util.CommonUtils;
import com.drarolin.ifortzone.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ListPickerActivity extends IfzBaseActivity implements AdapterView.OnItemClickListener {
  ListView listView;
  private Intent launchIntent;
  private TextView emptyView;
  /**
   * Set at the end of onCreate from the "type" extra; every branch that compares it uses equals on
   * a literal, so a null extra just falls through to the default cases.
   */
  private String pickType = "";
  private boolean multiChoice = false;
  /**
   * Backing list shared with the adapter; adding, replacing and removing entries here and then
   * calling notifyDataSetChanged is how the list view is kept current.
   */
  private List<String> items = new ArrayList<>();
  /** 当前选中的项列表 */
  List<String> selectedItems = new ArrayList<>();
  /**
   * Set to true only by onItemClick under ACTION_EDIT; openEditActivity reads it to choose an
   * "edit" or "add" title and then resets it, so it applies to one launch only.
   */
  private boolean editMode;

  /** 把勾选的项作为结果返回，没有勾选时返回默认文字 */
  static void returnCheckedItems(ListPickerActivity activity) {
    // Checked positions come from the ListView's multiple-choice state; the SparseBooleanArray can
    // hold false entries for rows that were unchecked, so valueAt is tested.
    SparseBooleanArray checked = activity.listView.getCheckedItemPositions();
    activity.selectedItems.clear();
    if (checked != null) {
      for (int i = 0; i < checked.size(); i++) {
        // Skips positions at or beyond the adapter's count, so a position that is no longer in the
        // list is ignored instead of read.
        if (checked.valueAt(i) && activity.adapter.getCount() > checked.keyAt(i)) {
          String item = activity.adapter.getItem(checked.keyAt(i)).toString();
          activity.selectedItems.add(item);
        }
      }
    }
    // With nothing checked the joined text is empty and the default member label is returned
    // instead, so the caller always receives a non-empty string.
    String joined = AppUtils.join(activity.selectedItems);
    String result =
        joined.equals("") ? activity.context.getResources().getString(R.string.default_member) : joined;
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    bundle.putString("result", result);
    intent.putExtras(bundle);
    activity.setResult(RESULT_OK, intent);
    activity.finish();
  }

  /**
   * 打开编辑的Activity
   * 
   * @param selectedText
   * 选中项的名称
   */
  final void openEditActivity(String selectedText) {
    Intent intent = new Intent();
    // Each pick type maps to its own editor activity; any type not listed here, such as
    // "category", opens nothing.
    if ("credit_card".equals(pickType)) {
      // Credit card and account editors get no "title" extra, unlike the other four types.
      intent = new Intent(context, CardMngActivity.class);
    } else if ("account".equals(pickType)) {
      intent = new Intent(context, AddAccountActivity.class);
    } else if ("member".equals(pickType)) {
      intent = new Intent(context, AddMemberActivity.class);
      if (editMode) {
        intent.putExtra("title", getResources().getString(R.string.edit_member));
        editMode = false;
      } else {
        intent.putExtra("title", getResources().getString(R.string.add_member));
      }
    } else if ("project".equals(pickType)) {
      intent = new Intent(context, AddProjectActivity.class);
      if (editMode) {
        intent.putExtra("title", getResources().getString(R.string.edit_project));
        editMode = false;
      } else {
        intent.putExtra("title", getResources().getString(R.string.add_project));
      }
    } else if ("commercial".equals(pickType)) {
      intent = new Intent(context, AddCommercialActivity.class);
      if (editMode) {
        intent.putExtra("title", getResources().getString(R.string.edit_commercial));
        editMode = false;
      } else {
        intent.putExtra("title", getResources().getString(R.string.add_commercial));
      }
    } else if ("in_category".equals(pickType)) {
      intent = new Intent(context, AddInCateActivity.class);
      if (editMode) {
        intent.putExtra("title", getResources().getString(R.string.edit_in_category));
        editMode = false;
      } else {
        intent.putExtra("title", getResources().getString(R.string.add_in_category));
      }
    } else {
      return;
    }

    // Empty text means a new entry and uses request code 0x01; otherwise the text goes in as "url"
    // with request code 0x02, and onActivityResult uses these codes to append or replace.
    intent.putExtra("type", pickType);
    if (selectedText.equals("")) {
      // 新增
      startActivityForResult(intent, 0x01);
    } else {
      // 编辑
      intent.putExtra("url", selectedText);
      startActivityForResult(intent, 0x02);
    }

  }

  /**
   * Sets a 20dp bank icon as the left compound drawable of a row, matching the name by index in
   * the categories-names string array.
   */
  public final void setLeftIcon(TextView textView, String name) {
    String[] names = getResources().getStringArray(R.array.iFortzone_categories_names);
    // Must stay in the same order as the names array: names[i] is drawn with ids[i]. Entries past
    // the end of this array fall back to the default icon.
    int[] ids =
        { R.drawable.bank_zhaohang, R.drawable.bank_zhongxin, R.drawable.bank_pa, R.drawable.bank_pufa, R.drawable.bank_guangfa, R.drawable.bank_guangda, R.drawable.bank_xingye,
            R.drawable.bank_jianshe, R.drawable.bank_gonghang, R.drawable.bank_sh, R.drawable.bank_beij, R.drawable.bank_guangz, R.drawable.bank_nanj, R.drawable.bank_js,
            R.drawable.bank_zhongguo, R.drawable.bank_jiaohang, R.drawable.bank_minsheng, R.drawable.bank_nonghang, R.drawable.bank_zheshang, R.drawable.bank_nb, R.drawable.bank_huaxia,
            R.drawable.bank_sf, R.drawable.bank_youzheng, R.drawable.bank_bs, R.drawable.bank_citi, R.drawable.bank_zd, R.drawable.bank_hsbc, R.drawable.bank_dl,
            R.drawable.bank_dongguan, R.drawable.bank_hangzhou, R.drawable.bank_ningxia, R.drawable.bank_huishang, R.drawable.bank_chongqing, R.drawable.bank_cdns, R.drawable.bank_qingdao };

    // 找不到对应名称时使用默认图标
    int icon = names.length == 0 ? 0 : R.drawable.ic_credit_card_32x32;
    // Example: if name equals names[2], icon becomes bank_pa; an unmatched name keeps
    // ic_credit_card_32x32.
    for (int i = 0; i < names.length; i++) {
      if (i >= ids.length) {
        break;
      }
      if (names[i].equals(name)) {
        icon = ids[i];
        break;
      }
    }
    Drawable drawable = resources.getDrawable(icon);
    float scale = this.getResources().getDisplayMetrics().density;
    // Converts 20dp to pixels; at density 2.0 the bounds are 0,0,40,40.
    drawable.setBounds(0, 0, (int) (20.0F * scale), (int) (scale * 20.0F));
    // Replaces only the left drawable and keeps the existing right one (index 2), clearing top and
    // bottom.
    textView.setCompoundDrawables(drawable, null, textView.getCompoundDrawables()[2], null);
    textView.setCompoundDrawablePadding(20);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // -1 is RESULT_OK; a cancelled editor leaves the list unchanged.
    if (resultCode == -1) {
      if (requestCode == 0x01) {
        String result = data.getStringExtra("result");
        if (result != null && !result.equals("")) {
          // Appends the new name returned by the add screen; null or empty results are dropped.
          items.add(result);
        }
      } else if (requestCode == 0x02) {
        String result = data.getStringExtra("result");
        // The edit screen returns both the new and old names; the first item equal to "oldName" is
        // replaced in place, keeping its position.
        String oldResult = data.getStringExtra("oldName");
        if (!"".equals(oldResult)) {
          for (int i = 0; i < items.size(); i++) {
            if (items.get(i).equals(oldResult)) {
              items.set(i, result);
              break;
            }
          }
        }
      }
      adapter.notifyDataSetChanged();
      // When launched for picking, the editor's result intent is forwarded unchanged as this
      // screen's result, so an add or edit also completes the pick.
      if (Intent.ACTION_PICK.equals(this.getIntent().getAction())) {
        Intent intent = data;
        this.setResult(RESULT_OK, intent);
        finish();
      }
    }

  }

  TextListAdapter adapter;

  @Override
  public boolean onContextItemSelected(MenuItem item) {
    AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
    // info.position indexes items directly, so items and the adapter rows must stay aligned,
    // including the optional "all" entry at index 0.
    String str = items.get(info.position);
    // Orders 0 and 1 match the Edit and Delete entries that onCreateContextMenu adds.
    if (item.getOrder() == 0) { // Edit
      openEditActivity(str);
    } else if (item.getOrder() == 1) {// Delete
      if ("account".equals(pickType)) {
        BookingRepository2.deleteAccountByName(context, str);
      } else if ("member".equals(pickType)) {
        BookingRepository2.deleteMemberByName(context, str);
      } else if ("project".equals(pickType)) {
        BookingRepository2.deleteClassByName(context, str);
      } else if ("commercial".equals(pickType)) {
        BookingRepository2.deleteCommercialByName(context, str);
      } else if ("in_category".equals(pickType)) {
        // Category deletion passes the same name as both arguments.
        BookingRepository2.deleteCategory(context, str, str);
      } else return super.onContextItemSelected(item);
      // Removes by value, which drops the first matching entry only.
      items.remove(str);
      adapter.notifyDataSetChanged();
      // After the last entry is deleted, the container of the create button is hidden, as onCreate
      // does for an empty list.
      if (items.size() == 0) {
        ImageButton add = (ImageButton) findViewById(R.id.create);
        ((View) add.getParent()).setVisibility(View.GONE);
      }
    }
    return super.onContextItemSelected(item);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The layout id is assigned before super.onCreate, and the views are looked up only after that
    // call.
    layoutResId = R.layout.list_picker_layout;
    super.onCreate(savedInstanceState);
    listView = (ListView) findViewById(R.id.returnList);
    emptyView = (TextView) findViewById(R.id.empty_view);
    listView.setOnItemClickListener(this);
    listView.setEmptyView(emptyView);
    launchIntent = getIntent();
    // The context menu is on unless the caller passes "contextmenu" as false.
    if (launchIntent.getBooleanExtra("contextmenu", true)) {
      registerForContextMenu(listView);
    }
    ((TextView) findViewById(R.id.caption)).setText(launchIntent.getStringExtra("title"));

    items = launchIntent.getStringArrayListExtra("data");
    if (launchIntent.getBooleanExtra("hasAll", false)) {
      // The "all" row is inserted at index 0; onCreateContextMenu skips that row so it cannot be
      // edited or deleted.
      items.add(0, context.getResources().getString(R.string.all));
    }
    // The "flag" extra selects multi-choice mode with checkable rows.
    multiChoice = launchIntent.getBooleanExtra("flag", false);
    if (multiChoice) {// 点选模式
      ImageButton add = (ImageButton) findViewById(R.id.create);
      // The create button's container is shown only when there is at least one item.
      if (items.size() > 0) {
        ((View) add.getParent()).setVisibility(View.VISIBLE);
      }
      add.setOnClickListener(new ListPickerRefreshClickListener(this));
      listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
      adapter = new TextListAdapter(this, R.layout.chk_textview_list_row, items);
      if (items != null) {
        listView.setAdapter(adapter);
      }

      try {
        // Pre-checks the rows whose text appears in the "column" extra; this local list shadows
        // the selectedItems field. A missing "column" extra throws inside the loop and is reported
        // through the catch below.
        List<String> selectedItems = launchIntent.getStringArrayListExtra("column");
        int count = listView.getAdapter().getCount();
        int i;
        for (i = 0; i < count; i++) {
          String v = (String) listView.getAdapter().getItem(i);
          if (selectedItems.contains(v)) {
            listView.setItemChecked(i, true);
          }
        }
      } catch (Exception e) {
        CommonUtils.reportException(context, "load isMultiChoice error", e);
      }
    } else {
      if (resources.getString(R.string.choose_category).equals(
          launchIntent.getStringExtra("title"))) {
        // Kept in a local variable, so the adapter field is not assigned on this path.
        ListPickerAdapter adapter = new ListPickerAdapter(this, items);
        if (items != null) {
          listView.setAdapter(adapter);
        }
      } 
      else {
        adapter = new TextListAdapter(this, R.layout.plain_text_list_row, items);
        if (items != null) {
          listView.setAdapter(adapter);
      }
      }
    }

    ImageView clear = (ImageView) findViewById(R.id.clear);
    pickType = launchIntent.getStringExtra("type");
    // These five types hide the clear button's container; for all others the clear listener is
    // attached.
    if ("category".equals(pickType) || "happen".equals(pickType) || "range".equals(pickType)
        || "reim".equals(pickType) || "account_type".equals(pickType)) {
      ((View) clear.getParent()).setVisibility(View.GONE);
    } else {
      clear.setOnClickListener(new ListPickerClearClickListener(this));
    }
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    super.onCreateContextMenu(menu, v, menuInfo);
    // No menu for "category"; for other types the "all" row gets no entries.
    if (!"category".equals(pickType)) {
      AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
      String str = items.get(info.position);
      if (!str.equals(getResources().getString(R.string.all))) {
        menu.setHeaderTitle(items.get(info.position));
        menu.add(0, 0, 0, getResources().getString(R.string.edit));
        menu.add(0, 1, 1, getResources().getString(R.string.delete));
      }
    }

  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Intent launchIntent = getIntent();
    if (!multiChoice) {// 单选
      // Single choice under ACTION_PICK returns the tapped row as "result"; in multi-choice mode
      // taps only toggle checks.
      if (Intent.ACTION_PICK.equals(launchIntent.getAction())) {
        String result = (String) listView.getAdapter().getItem(position);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("result", result);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
      } else if (Intent.ACTION_EDIT.equals(launchIntent.getAction())) {
        String selectedText = (String) listView.getAdapter().getItem(position);
        editMode = true;
        openEditActivity(selectedText);
      }
    }

  }
}
