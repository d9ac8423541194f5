/*
 * Lets the user choose the app's theme colour from eight preset items, or set a background image
 * from the camera or gallery. A colour click parses the item's tag, saves it with
 * settings.setDefaultMetroColor, tints the title bars and nav bar, and moves the single check
 * mark. onResume re-marks whichever item matches the saved colour. The camera path runs
 * doTakePhoto and then crops the same file, while the gallery path crops directly. Both end with
 * request 3021, which marks the image as the background and closes the screen with RESULT_OK.
 */
package com.drarolin.ifortzone;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.drarolin.ifortzone.base.IfzBaseActivity;
import com.drarolin.ifortzone.metro.MetroNavBar;
import com.drarolin.ifortzone.metro.MetroSettingTitle;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ThemeActivity extends IfzBaseActivity implements View.OnClickListener {
    
    /**
     * The eight colour choices; each view's tag holds a colour string that Color.parseColor must
     * accept.
     */
    private CheckedTextView themeItem1;
    private CheckedTextView themeItem2;
    private CheckedTextView themeItem3;
    private CheckedTextView themeItem4;
    private CheckedTextView themeItem5;
    private CheckedTextView themeItem6;
    private CheckedTextView themeItem7;
    private CheckedTextView themeItem8;
    /**
     * Item currently showing the check mark, or null until onResume or a click finds one.
     */
    private CheckedTextView selectedItem;
    /**
     * Target file for the camera shot and for the crop output; both request codes write to this
     * path.
     */
    private File photoFile;
    private String photoPath;

    private List<CheckedTextView> themeItems = new ArrayList<CheckedTextView>();

    /**
     * Tag of the chosen colour, sent as the analytics value when the screen finishes; null if no
     * item matched.
     */
    private String selectedColorTag;
    private Drawable checkMarkDrawable;

    /**
     * Asks a camera app to save a full-size picture into photoFile; onActivityResult then sends
     * that file to the cropper under 3023. If no camera app exists, the error is only logged.
     */
    protected final void doTakePhoto() {

        try {

            Uri uri = Uri.fromFile(photoFile);
            Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(getImageByCamera, 3023);

        } catch (ActivityNotFoundException e) {
            logError("doTakePhoto error", e);
        }

    }

    /**
     * Lets the user pick any image and have it cropped to the screen's aspect and written to
     * photoPath; success comes back under 3021, the same code a cropped camera shot uses.
     */
    protected final void doCropPhoto() {

        try {
            Intent intent = new Intent("android.intent.action.GET_CONTENT", null);
            intent.setType("image/*");
            applyCropExtras(intent);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
            startActivityForResult(intent, 3021);
        } catch (ActivityNotFoundException e) {
            logError("doCropPhoto error", e);
        }

    }

    /**
     * Requests a crop in the screen's width-to-height ratio, e.g. aspectX 480 and aspectY 800 on a
     * 480x800 display, scaled, with the result written to the EXTRA_OUTPUT file instead of being
     * returned as data.
     */
    private void applyCropExtras(Intent intent) {

        DisplayMetrics dm = resources.getDisplayMetrics();
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", width);
        intent.putExtra("aspectY", height);
        intent.putExtra("scale", true);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);

    }

    @Override
    public void finish() {
        // Logs the chosen colour tag each time the screen closes, including after a background
        // image is set.
        MobclickAgent.onEvent(this, "event_theme_color", selectedColorTag);
        super.finish();
    }

    @Override
    protected void onActivityResult(int request, int result, Intent data) {

        // Cancelled or failed results are ignored and leave the screen open.
        if (result == RESULT_OK) {
            switch (request) {
                case 3023:
                    doCropPhoto(photoFile);
                    break;
                case 3021:
                    // The cropped image now sits at photoPath; flag it as the background and
                    // report success to the caller.
                    settings.setDefaultMetroBg(true);
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Crops the given file with the camera's crop action and writes the result back over the same
     * file; any failure, not only a missing activity, is just logged.
     */
    private void doCropPhoto(File option) {
        try {
            Uri uri = Uri.fromFile(option);
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            applyCropExtras(intent);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, 3021);
        } catch (Exception e) {
            logError("doCropPhoto error", e);
        }
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {

        try {

            String colorTag = (String) v.getTag();
            // A tag that is not a valid colour throws here, before anything is saved, so the catch
            // leaves the settings and the check marks unchanged.
            int colorInt = Color.parseColor(colorTag);
            settings.setDefaultMetroColor(colorInt);

            ColorDrawable cd = new ColorDrawable(colorInt);
            int alpha = context.getResources().getInteger(R.integer.common_metro_bg_alpha);
            cd.setAlpha(alpha);

            ((MetroSettingTitle) findViewById(R.id.theme_title)).setBackgroundDrawable(cd);
            ((MetroSettingTitle) findViewById(R.id.theme_block_order)).setBackgroundDrawable(cd);
            ((MetroSettingTitle) findViewById(R.id.theme_background)).setBackgroundDrawable(cd);
            ((MetroNavBar) findViewById(R.id.nav)).setBackgroundDrawable(cd);
            ((TextView) findViewById(R.id.title)).setTextColor(colorInt);

            // Only one item keeps the check mark, so the previous one is cleared first.
            if (selectedItem != null) {
                selectedItem.setChecked(false);
                selectedItem.setCheckMarkDrawable(null);
            }
            
            CheckedTextView selected = (CheckedTextView) v;
            selected.setChecked(true);
            selected.setCheckMarkDrawable(resources.getDrawable(R.drawable.btn_radio_activated_holo_light));
            selectedItem = selected;
            selectedColorTag = colorTag;

        } catch (Exception e) {
            logError("ThemeActivity change theme error: ", e);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        layoutResId = R.layout.theme;
        super.onCreate(savedInstanceState);

        themeItem1 = (CheckedTextView) findViewById(R.id.theme_item1);
        themeItem2 = (CheckedTextView) findViewById(R.id.theme_item2);
        themeItem3 = (CheckedTextView) findViewById(R.id.theme_item3);
        themeItem4 = (CheckedTextView) findViewById(R.id.theme_item4);
        themeItem5 = (CheckedTextView) findViewById(R.id.theme_item5);
        themeItem6 = (CheckedTextView) findViewById(R.id.theme_item6);
        themeItem7 = (CheckedTextView) findViewById(R.id.theme_item7);
        themeItem8 = (CheckedTextView) findViewById(R.id.theme_item8);

        themeItems.add(themeItem1);
        themeItems.add(themeItem2);
        themeItems.add(themeItem3);
        themeItems.add(themeItem4);
        themeItems.add(themeItem5);
        themeItems.add(themeItem6);
        themeItems.add(themeItem7);
        themeItems.add(themeItem8);
        
        checkMarkDrawable = resources.getDrawable(R.drawable.btn_radio_activated_holo_light);

        // Only the parent folder is created; the image file itself is written by the camera or the
        // cropper.
        String filePath = Environment.getExternalStorageDirectory().getPath();
        photoPath = filePath + "/xiaofu/xf_default_bg.jpg";
        photoFile = new File(photoPath);
        if (!photoFile.exists()) {
            photoFile.getParentFile().mkdirs();
        }

        themeItem1.setOnClickListener(this);
        themeItem2.setOnClickListener(this);
        themeItem3.setOnClickListener(this);
        themeItem4.setOnClickListener(this);
        themeItem5.setOnClickListener(this);
        themeItem6.setOnClickListener(this);
        themeItem7.setOnClickListener(this);
        themeItem8.setOnClickListener(this);
        findViewById(R.id.li_take_photo).setOnClickListener(new ThemeBackupClickListener(this));
        findViewById(R.id.li_pick_photo).setOnClickListener(new ThemeOpenClickListener(this));
        findViewById(R.id.li_default_theme).setOnClickListener(new ThemeBlockOrderClickListener(this));
        findViewById(R.id.btn_confirm).setOnClickListener(new ThemeConfirmClickListener(this));

    }

    @Override
    protected void onResume() {

        try {
            // Checks the item whose parsed tag equals the saved colour and clears every other
            // item, so returning to the screen reflects the current setting; if no item matches,
            // none is checked.
            int theme = settings.getDefaultMetroColor(context);

            for (int i = 0; i < themeItems.size(); i++) {
                CheckedTextView themeItem = themeItems.get(i);
                String tag = (String) themeItem.getTag();
                int colorItem = Color.parseColor(tag);
                if (colorItem == theme) {
                    if (selectedItem != null) {
                        selectedItem.setChecked(false);
                    }
                    themeItem.setChecked(true);
                    themeItem.setCheckMarkDrawable(checkMarkDrawable);
                    selectedItem = themeItem;
                    selectedColorTag = tag;
                } else {
                    themeItem.setChecked(false);
                    themeItem.setCheckMarkDrawable(null);
                }
            }
            
        } catch (Exception e) {
            logError("checkCurrTheme error", e);
        }

        super.onResume();
    }

}
