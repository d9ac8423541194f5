/*
 * Lets the user attach each listed bill SMS to a credit card or mark it, then imports the choices.
 * onCreate fills the list from getBillSms through NoCardListAdapter. fillCardPickerExtras prepares
 * a pick intent listing the names of the credit cards that listCreditcards returns.
 * onActivityResult writes the picked card into the row that asked. smsBillImport gathers every
 * row's tag and text into a map and passes it to processSelectedCards, then finishes the screen,
 * or shows a toast and stays when nothing was chosen.
 */
package com.drarolin.ifortzone;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarolin.ifortzone.base.IfzBaseActivity;
import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.billing.CreditcardBills;
import com.drarolin.ifortzone.billing.SmsBillProcessor;
import com.drarolin.ifortzone.data.CreditCard;
import com.drarolin.ifortzone.data.SmsMessage2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsNoCardNoBillActivity extends IfzBaseActivity {

    ListView cardList;
    private NoCardListAdapter adapter;

    // 准备信用卡选择列表的参数
    static void fillCardPickerExtras(SmsNoCardNoBillActivity activity, Intent intent) {

        Bundle bundle = new Bundle();
        ArrayList<String> data = new ArrayList<String>();
        for (CreditCard card : CreditcardBills.listCreditcards(activity.context, -1L)) {
            data.add(card.name);
        }
        bundle.putStringArrayList("data", data);
        bundle.putString("title", activity.resources.getString(R.string.SelectCreditCard));
        bundle.putString("type", "credit_card");
        bundle.putBoolean("contextmenu", false);
        intent.putExtras(bundle);
        intent.setAction(Intent.ACTION_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The request code is the position of the row that asked, and only that row takes the
        // pick. ListView children are only the rows on screen.
        for (int i = 0; i < cardList.getChildCount(); i++) {
            // A child index plus the first visible position gives the adapter position, so with
            // row 4 at the top, request code 6 matches child 2. A row scrolled off screen has no
            // child and takes no result.
            if (cardList.getFirstVisiblePosition() + i == requestCode) {
                if (resultCode == Activity.RESULT_OK) {
                    String returnValue = this.getExtraString(data, "result");
                    if (returnValue != null) {
                        // This tag is what smsBillImport later looks for to treat the row as a
                        // selected card.
                        cardList.getChildAt(i).setTag("selected");
                        TextView content = new TextView(context);
                        // The card_textview id is how smsBillImport reads the chosen card name
                        // back from the row.
                        content.setId(R.id.card_textview);
                        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        content.setLayoutParams(contentParams);
                        content.setTextSize(14);
                        content.setTextColor(resources.getColor(R.color.DarkGray));
                        content.setText(returnValue);
                        String bankName = returnValue;
                        float density = this.getResources().getDisplayMetrics().density;
                        Pattern nozhPattern = Pattern.compile("[^\u4e00-\u9fa5]");
                        Matcher nozhMatcher = nozhPattern.matcher(bankName);
                        bankName = nozhMatcher.replaceAll("");
                        Drawable icon = CardListActivity.getBankIcon(context, bankName);
                        icon.setBounds(0, 0, (int) (20 * density), (int) (20 * density));
                        Drawable arrow = resources.getDrawable(R.drawable.winright_arrow_gray);
                        arrow.setBounds(0, 0, (int) (10 * density), (int) (10 * density));
                        content.setCompoundDrawables(icon, null, arrow, null);
                        content.setCompoundDrawablePadding(10);
                        content.setOnClickListener(new NoCardPickClickListener(this));
                        LinearLayout body = (LinearLayout) cardList.getChildAt(i).findViewById(
                                R.id.button_layout);
                        // Replaces whatever the row's button area held with the chosen card's
                        // label.
                        body.removeAllViews();
                        body.addView(content);
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        this.layoutResId = R.layout.sms_no_card;
        super.onCreate(savedInstanceState);
        this.cardList = (ListView) findViewById(R.id.card_list);
        List<SmsMessage2> fullMessage = BookingRepository2.getBillSms(context);
        this.adapter = new NoCardListAdapter(this, fullMessage);
        cardList.setAdapter(adapter);
    }

    /**
     * 处理选中的无需绑定卡的短信信息，确定后调用
     */
    public void smsBillImport(View confirmButton) {

        // Every row is collected, including those scrolled out of view.
        int listSize = this.adapter.getCount();
        Map<String, SmsMessage2> confirmList = new HashMap<String, SmsMessage2>();
        for (int i = 0; i < listSize; i++) {
            // Passing null as the convert view makes the adapter build a new view for each
            // position instead of reusing one.
            View row = adapter.getView(i, null, cardList);
            TextView contentText = (TextView) row.findViewById(R.id.no_card_name);
            SmsMessage2 selectedInfo = new SmsMessage2();
            // Every row's no_card_name must carry a tag, selected or not, because it is read
            // before the row's own tag is checked.
            selectedInfo.setId(contentText.getTag().toString());
            selectedInfo.setBody(contentText.getText().toString());
            // Rows with no tag, or with a tag that contains neither "selected" nor "ignore", are
            // left out of the map.
            if (row.getTag() != null) {
                if (row.getTag().toString().indexOf("selected") != -1) {
                    TextView cardId = (TextView) row.findViewById(R.id.card_textview);
                    // The position suffix keeps keys distinct, so two rows tied to card "X" at
                    // positions 0 and 3 become "X|0" and "X|3" rather than overwriting each other.
                    confirmList.put(cardId.getText().toString() + "|" + i, selectedInfo);
                } else if (row.getTag().toString().indexOf("ignore") != -1) {
                    // Ignored rows are keyed by their whole tag followed by the position.
                    confirmList.put(row.getTag().toString() + i, selectedInfo);
                }
            }
        }
        // The screen closes only after at least one row has been imported; otherwise it stays open
        // with a hint.
        if (confirmList.size() != 0) {
            SmsBillProcessor.processSelectedCards(context, confirmList);
            this.showToast(resources.getString(R.string.NoCardNoBillSms));
            this.finish();
        } else {
            this.showToast(resources.getString(R.string.NoCardNoBillSmsNo));
        }
    }
}
