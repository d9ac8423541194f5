/*
 * Robolectric tests for the list pickers and name editors that the booking form and settings open,
 * the merchant picker, and the category favourites screen. The follow() helper clicks a row, takes
 * the intent that was started for a result, and opens the target screen with it. It keeps that
 * intent in lastStarted so the child's result can be delivered back to the parent with
 * receiveResult. The merchant test serves a JSON file from a local AppServer and points the app at
 * it through a system property. Replies arrive off the main thread, so awaitItems runs the looper
 * until the expected items appear. The favourites tests check starring, grid order saved in
 * PreferenceStore and read back by a new screen, removal by drop, and picking a category back into
 * the form.
 */
package com.drarolin.ifortzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.drarolin.ifortzone.appserver.AppServer;
import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.data.NamedEntity;
import com.drarolin.ifortzone.data.Preference;
import com.drarolin.ifortzone.dragdrop.ImageCell;
import com.drarolin.ifortzone.util.PreferenceStore;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** List pickers, name lists, the merchant picker, categories and favourites. */
@RunWith(RobolectricTestRunner.class)
public class NameListsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        ctx = ShellFixture.freshInstall();
    }

    private static List<String> names(List<NamedEntity> list) {
        // Maps entities to their names in list order, for building "data" extras and for contains
        // checks.
        List<String> out = new ArrayList<String>();
        for (NamedEntity e : list) {
            out.add(e.name);
        }
        return out;
    }

    /**
     * The intent that follow() last started. receiveResult matches a result to the original
     * startActivityForResult call through this intent, so a result can only reach the form when it
     * is passed the same object.
     */
    private Intent lastStarted;

    /** Clicks the row of the booking form and starts the screen it asked for. */
    private <T extends Activity> T follow(Activity from, int rowId, Class<T> cls) {
        from.findViewById(rowId).performClick();
        // getNextStartedActivityForResult consumes the recorded start. If the click started
        // nothing for a result, this dereference fails.
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        lastStarted = intent;
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return ShellFixture.start(cls, intent);
    }

    private static void clickRow(ListView list, int position) {
        // The list listener is called with a null row view, and the position is also used as the
        // id. A listener that reads the clicked view would get null.
        list.performItemClick(null, position, position);
    }

    @Test
    public void projectPickerReturnsTheChosenName() {
        BookExpenseActivity form = ShellFixture.start(BookExpenseActivity.class, new Intent());
        ListPickerActivity picker = follow(form, R.id.rl_tag, ListPickerActivity.class);
        // In the fresh install, row 1 of the project list is 旅游, and the form shows the returned
        // name.
        clickRow(picker.listView, 1);
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("旅游", result.getStringExtra("result"));
        shadowOf(form).receiveResult(lastStarted, Activity.RESULT_OK, result);
        assertEquals("旅游", ((TextView) form.findViewById(R.id.txtv_class)).getText().toString());
    }

    @Test
    public void multiChoiceWithNothingCheckedReturnsTheDefault() {
        // flag true together with an empty "column" list opens the picker in multiple choice with
        // nothing checked.
        Intent intent = new Intent(Intent.ACTION_PICK).putExtra("flag", true)
                .putStringArrayListExtra("data", new ArrayList<String>(names(BookingRepository2.getMembers(ctx))))
                .putStringArrayListExtra("column", new ArrayList<String>());
        ListPickerActivity picker = ShellFixture.start(ListPickerActivity.class, intent);
        picker.findViewById(R.id.create).performClick();
        // Confirming with no choice returns the default member string instead of an empty result.
        assertEquals(ctx.getString(R.string.default_member), shadowOf(picker).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void memberAddedInTheListIsOfferedToTheForm() {
        // Settings' member row opens the member list for editing.
        SettingActivity settings = ShellFixture.start(SettingActivity.class, new Intent());
        settings.findViewById(R.id.SetAccountEditRow).performClick();
        ListPickerActivity list = ShellFixture.start(ListPickerActivity.class, shadowOf(settings).getNextStartedActivity());
        // The clear button here starts AddMemberActivity for a result.
        list.findViewById(R.id.clear).performClick();
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
        AddMemberActivity adder = ShellFixture.start(AddMemberActivity.class, add);
        assertEquals(ctx.getString(R.string.add_member), ((TextView) adder.findViewById(R.id.titleText)).getText().toString());
        ((EditText) adder.findViewById(R.id.nameInput)).setText("同事");
        adder.findViewById(R.id.backButton).performClick();
        Intent added = shadowOf(adder).getResultIntent();
        assertEquals("同事", added.getStringExtra("result"));
        // Handing the new name back to the list adds it, so the list holds seven rows after the
        // add.
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, added);
        assertEquals(7, list.listView.getAdapter().getCount());

        BookExpenseActivity form = ShellFixture.start(BookExpenseActivity.class, new Intent());
        // The form builds the member picker's "data" from the stored members, so a name added
        // earlier in the list appears here.
        ListPickerActivity members = follow(form, R.id.rl_date, ListPickerActivity.class);
        assertTrue(((ArrayList<?>) members.getIntent().getStringArrayListExtra("data")).contains("同事"));
    }

    @Test
    public void duplicateOrEmptyNamesAreRefusedAndRenameKeepsTheId() {
        Intent add = new Intent().putExtra("type", "project");
        AddProjectActivity adder = ShellFixture.start(AddProjectActivity.class, add);
        ((EditText) adder.findViewById(R.id.nameInput)).setText("旅游");
        adder.findViewById(R.id.backButton).performClick();
        // 旅游 already exists, so the save is refused with a toast. The result carries no name, and
        // the project count stays at 6.
        assertEquals(ctx.getString(R.string.modify_setting_failed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(adder).getResultIntent().getStringExtra("result"));
        assertEquals(6, BookingRepository2.getClasses(ctx).size());

        AddProjectActivity empty = ShellFixture.start(AddProjectActivity.class, add);
        empty.findViewById(R.id.backButton).performClick();
        // Saving an empty name does nothing visible, and the screen stays open.
        assertFalse(empty.isFinishing());

        // The account list's editor is AddAccountActivity: renaming keeps the account's id.
        Intent accounts = new Intent(Intent.ACTION_EDIT).putExtra("type", "account")
                .putStringArrayListExtra("data", new ArrayList<String>(names(BookingRepository2.getAccounts(ctx))));
        ListPickerActivity list = ShellFixture.start(ListPickerActivity.class, accounts);
        clickRow(list.listView, 3);
        Intent rename = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(AddAccountActivity.class.getName(), rename.getComponent().getClassName());
        // The id is read before the rename, so the later lookup under the new name can prove that
        // the id did not change.
        long id = BookingRepository2.findAccountId(ctx, "网上支付");
        AddAccountActivity renamer = ShellFixture.start(AddAccountActivity.class, rename);
        ((EditText) renamer.findViewById(R.id.nameInput)).setText("支付宝");
        renamer.findViewById(R.id.backButton).performClick();
        assertEquals(id, BookingRepository2.findAccountId(ctx, "支付宝"));
    }

    @Test
    public void incomeCategoryRenameRetriedAfterADuplicateKeepsTheNewName() {
        SettingActivity settings = ShellFixture.start(SettingActivity.class, new Intent());
        settings.findViewById(R.id.SetMemberRow).performClick();
        ListPickerActivity list = ShellFixture.start(ListPickerActivity.class, shadowOf(settings).getNextStartedActivity());
        // The row is found by name rather than by a fixed position, so the test does not depend on
        // the list order.
        int row = list.getIntent().getStringArrayListExtra("data").indexOf("兼职");
        clickRow(list.listView, row);
        Intent rename = shadowOf(list).getNextStartedActivityForResult().intent;
        AddInCateActivity renamer = ShellFixture.start(AddInCateActivity.class, rename);
        ((EditText) renamer.findViewById(R.id.nameInput)).setText("工资");
        renamer.findViewById(R.id.backButton).performClick();
        // 工资 already exists, so this first rename is refused and the editor stays open for a
        // retry.
        assertFalse(renamer.isFinishing());
        ((EditText) renamer.findViewById(R.id.nameInput)).setText("稿费");
        renamer.findViewById(R.id.backButton).performClick();
        Intent renamed = shadowOf(renamer).getResultIntent();
        assertEquals("稿费", renamed.getStringExtra("result"));
        shadowOf(list).receiveResult(rename, Activity.RESULT_OK, renamed);
        // The list replaces the renamed row in place at the same index.
        assertEquals("稿费", list.listView.getAdapter().getItem(row));
    }

    @Test
    public void merchantPickerListsSearchesWithPagingAndAdds() throws Exception {
        File data = tmp.newFolder();
        StringBuilder merchants = new StringBuilder("[");
        // Twelve merchants are written, two more than the first page of ten the picker loads, so
        // paging has a second page to append.
        for (int i = 1; i <= 12; i++) {
            merchants.append(i > 1 ? "," : "").append("{\"name\":\"咖啡店").append(i)
                    .append("\",\"address\":\"人民路").append(i).append("号\",\"lat\":31.2,\"lng\":121.4}");
        }
        Files.write(new File(data, "merchants.json").toPath(), (merchants + "]").getBytes(StandardCharsets.UTF_8));
        AppServer server = AppServer.start(0, data);
        // The app reads the server address from this system property, so the picker queries the
        // local server instead of a remote one.
        System.setProperty("ifortzone.server", server.getBaseUrl());
        try {
            NamedEntity noodles = new NamedEntity();
            noodles.name = "楼下面馆";
            // A locally saved merchant appears as row 0 of the picker's local list, and clicking
            // it sends its name back to the form's note field.
            BookingRepository2.saveCommercial(ctx, noodles);
            BookExpenseActivity form = ShellFixture.start(BookExpenseActivity.class, new Intent());
            CommerPickerActivity picker = follow(form, R.id.rl_account, CommerPickerActivity.class);
            ListView local = (ListView) picker.findViewById(R.id.commer_picker_result_list);
            local.getAdapter().getView(0, null, local).performClick();
            shadowOf(form).receiveResult(lastStarted, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
            assertEquals("楼下面馆", ((TextView) form.findViewById(R.id.txtv_note)).getText().toString());

            picker = follow(form, R.id.rl_account, CommerPickerActivity.class);
            ((android.widget.RadioButton) picker.findViewById(R.id.commer_picker_empty_radio)).setChecked(true);

            ((EditText) picker.findViewById(R.id.commer_picker_keyboard_edit)).setText("咖啡");
            // searchCommer is called directly with a null view. The first reply holds ten of the
            // twelve matches.
            picker.searchCommer(null);
            awaitItems(picker, 10);
            assertEquals(10, picker.allItems.size());
            // Scrolling to the end asks for the next page, which is appended.
            ListView results = picker.scrollList;
            // Measuring and laying out the list gives it child views and positions. Without them,
            // the scroll listener would have no visible rows to judge the end of the list by.
            results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            results.layout(0, 0, 1080, 8000);
            // State 0 is the idle scroll state, which prompts the listener to fetch the next page
            // and append the last two items.
            new CommerPickerScrollListener(picker).onScrollStateChanged(results, 0);
            awaitItems(picker, 12);
            assertEquals(12, picker.allItems.size());

            picker.findViewById(R.id.add_commer_btn).performClick();
            Intent add = shadowOf(picker).getNextStartedActivityForResult().intent;
            AddCommercialActivity adder = ShellFixture.start(AddCommercialActivity.class, add);
            ((EditText) adder.findViewById(R.id.nameInput)).setText("咖啡店1");
            adder.findViewById(R.id.backButton).performClick();
            // A merchant added through the editor is saved locally and also becomes the picker's
            // own result.
            shadowOf(picker).receiveResult(add, Activity.RESULT_OK, shadowOf(adder).getResultIntent());
            assertEquals("咖啡店1", shadowOf(picker).getResultIntent().getStringExtra("result"));
            assertTrue(names(BookingRepository2.getCommercials(ctx)).contains("咖啡店1"));
        } finally {
            server.stop();
        }
    }

    /** The server's reply comes back on a background thread: let the looper run until it is in. */
    private static void awaitItems(CommerPickerActivity picker, int count) {
        // At most 50 rounds of idling are run, stopping as soon as enough items have arrived. This
        // does not fail by itself, because the caller's assertion reports any shortfall.
        for (int i = 0; i < 50 && picker.allItems.size() < count; i++) {
            ShellFixture.idle(100);
        }
    }

    @Test
    public void favouriteStarGridOrderAndPick() {
        // getCateFo returns the stored favourite order as a list of category ids.
        PreferenceStore ps = new PreferenceStore(ctx);
        CategoryFavActivity fav = ShellFixture.start(CategoryFavActivity.class, new Intent(Intent.ACTION_EDIT));
        int before = fav.categories.length;
        // Star 餐饮>零食 in the expandable list.
        ExpandableListView list = fav.categoryList;
        // The first tab shows the expandable category list. The star is clicked on a child view
        // taken from the adapter.
        fav.findViewById(R.id.category_fav_check_imageText01).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        int group = fav.groupNames.indexOf("餐饮");
        int child = fav.childNames.get(group).indexOf("零食");
        View row = list.getExpandableListAdapter().getChildView(group, child, false, null, list);
        row.findViewById(R.id.subCategoryFav).performClick();
        ShellFixture.idle(0);
        assertTrue(BookingRepository2.isFavorite(ctx, "餐饮", "零食"));
        // Starring adds one entry to the screen's favourites array.
        assertEquals(before + 1, fav.categories.length);

        // Swap the first two favourites: the order is stored and read back by a new screen.
        List<Integer> order = ps.getCateFo();
        // The second tab shows the favourites grid. Laying it out creates the cell views that the
        // drop step reads.
        fav.findViewById(R.id.category_fav_check_imageText02).performClick();
        GridView grid = fav.gridView;
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1600);
        // swapItems writes the new order straight to PreferenceStore, so the first two stored ids
        // trade places.
        fav.swapItems(0, 1);
        ShellFixture.idle(0);
        assertEquals(order.get(1), ps.getCateFo().get(0));
        assertEquals(order.get(0), ps.getCateFo().get(1));
        CategoryFavActivity again = ShellFixture.start(CategoryFavActivity.class, new Intent(Intent.ACTION_EDIT));
        // A new screen reads the stored order, so its first favourite is the one moved to the
        // front.
        assertEquals(order.get(1).longValue(), again.categories[0].id);

        // Dropping a cell on the delete zone removes that favourite.
        fav.onDropToDelete((ImageCell) grid.getChildAt(0));
        assertFalse(ps.getCateFo().contains(order.get(1)));

        // Picking from the grid hands group and name back to the booking form.
        BookExpenseActivity form = ShellFixture.start(BookExpenseActivity.class, new Intent());
        CategoryFavActivity picker = follow(form, R.id.rl_category, CategoryFavActivity.class);
        Preference first = picker.categories[0];
        View cell = picker.gridAdapter.getView(0, null, picker.gridView);
        // Clicking a grid cell returns the category group and name. The form joins them as
        // group>name.
        picker.onClick(cell);
        Intent picked = shadowOf(picker).getResultIntent();
        shadowOf(form).receiveResult(lastStarted, Activity.RESULT_OK, picked);
        assertEquals(first.key + ">" + first.name,
                ((TextView) form.findViewById(R.id.txtv_category)).getText().toString());
    }

    @Test
    public void categoryAddedToAGroupFromTheAddButton() {
        CategoryFavActivity fav = ShellFixture.start(CategoryFavActivity.class, new Intent(Intent.ACTION_EDIT));
        // The group expanded before pressing add is offered as the new category's group.
        fav.categoryList.expandGroup(fav.groupNames.indexOf("交通"));
        fav.findViewById(R.id.category_fav_add_button).performClick();
        Intent add = shadowOf(fav).getNextStartedActivityForResult().intent;
        AddCategoryActivity adder = ShellFixture.start(AddCategoryActivity.class, add);
        assertEquals("交通", ((TextView) adder.findViewById(R.id.groupText)).getText().toString());
        // The group row opens the group list; picking 娱乐 moves the new category there.
        adder.findViewById(R.id.settingLayout).performClick();
        Intent groups = shadowOf(adder).getNextStartedActivityForResult().intent;
        assertTrue(groups.getStringArrayListExtra("data").contains("娱乐"));
        // Picking a group in the list moves the new category from 交通 to 娱乐 before it is saved.
        shadowOf(adder).receiveResult(groups, Activity.RESULT_OK, new Intent().putExtra("result", "娱乐"));
        ((EditText) adder.findViewById(R.id.categoryInput)).setText("桌游");
        adder.findViewById(R.id.saveButton).performClick();
        assertTrue(BookingRepository2.getCategoryNamesByGroup(ctx, "娱乐").contains("桌游"));
        // Handing the editor's result back makes the favourites screen reload, so the new category
        // appears under 娱乐.
        shadowOf(fav).receiveResult(add, Activity.RESULT_OK, shadowOf(adder).getResultIntent());
        List<String> fun = fav.childNames.get(fav.groupNames.indexOf("娱乐"));
        assertTrue(fun.contains("桌游"));

        // A long press on a category opens its menu (edit, delete); delete removes it.
        ExpandableListView list = fav.categoryList;
        fav.findViewById(R.id.category_fav_check_imageText01).performClick();
        list.expandGroup(fav.groupNames.indexOf("娱乐"));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        // The flat position of the child, minus the first visible position, gives the index of its
        // view among the list's current children. The layout above is what makes those children
        // exist.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(
                fav.groupNames.indexOf("娱乐"), fun.indexOf("桌游")));
        list.getChildAt(flat - list.getFirstVisiblePosition()).performLongClick();
        ListView menu = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Menu item 1 is delete, and choosing it removes the category from storage.
        menu.performItemClick(null, 1, 1);
        assertFalse(BookingRepository2.getCategoryNamesByGroup(ctx, "娱乐").contains("桌游"));
    }

    @Test
    public void addButtonOffersTheGroupExpandedLast() {
        CategoryFavActivity fav = ShellFixture.start(CategoryFavActivity.class, new Intent(Intent.ACTION_EDIT));
        ExpandableListView list = fav.categoryList;
        fav.findViewById(R.id.category_fav_check_imageText01).performClick();
        list.expandGroup(fav.groupNames.indexOf("人情"));
        // Both groups stay expanded, but the group expanded last, 交通, is the one passed in the
        // "category" extra.
        list.expandGroup(fav.groupNames.indexOf("交通"));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        fav.findViewById(R.id.category_fav_add_button).performClick();
        Intent add = shadowOf(fav).getNextStartedActivityForResult().intent;
        assertEquals("交通", add.getStringExtra("category"));
    }
}
