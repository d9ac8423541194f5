/*
 * Lists the user's credit cards and, in a separate panel, their bills grouped by month and bank.
 * onResume loads the cards, using a single demo card when none are stored, installs a
 * CardListAdapter, applies the sort order saved in settings and, when a local session exists,
 * starts CardListEmailLoaderThread. Results are posted to an ActivityHandler and handled in
 * onHandleMessage by what-code: 0 disconnect, 1 empty notice, 2 month and bank buttons, 3 bill
 * rows, 5 an analytics event. cards is a working copy of allCards that sortCards reorders in
 * place; bills, dayKeys, bankNames, selectedDay and selectedBank are read here but never assigned
 * in this class.
 */
package com.drarolin.ifortzone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drarolin.ifortzone.base.IfzBaseActivity;
import com.drarolin.ifortzone.base.ActivityHandler;
import com.drarolin.ifortzone.billing.CreditcardBills;
import com.drarolin.ifortzone.billing.UserAccountService;
import com.drarolin.ifortzone.data.CreditBill;
import com.drarolin.ifortzone.data.CreditCard;
import com.drarolin.ifortzone.data.EncryptedField;
import com.drarolin.ifortzone.data.Transaction;
import com.drarolin.ifortzone.metro.MetroTab;
import com.drarolin.ifortzone.util.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CardListActivity extends IfzBaseActivity {

    LayoutInflater inflater;
    private ListView cardListView;
    ImageButton animateButton;
    private RadioButton resetRadio;
    RadioButton noInterTabRadio;
    RadioButton paydateTabRadio;
    RadioGroup dayGroup;
    RadioGroup bankGroup;
    /**
     * A period key in the same form as dayKeys; used to re-check the matching month button after
     * the buttons are rebuilt.
     */
    String selectedDay;
    String selectedBank;
    int selectedYear;
    int selectedMonth;
    int monthIndex;
    int bankIndex;
    Map<String, ArrayList<String>> bankDays;
    int currentTab = 0;
    ArrayList<String> dayKeys;
    ArrayList<String> bankNames;
    /**
     * Icon sizes in dp; onCreate multiplies them by density to get pixels, e.g. 18 by 21 px at
     * density 1.5.
     */
    int iconWidthDp = 12;
    int iconHeightDp = 14;
    /**
     * Stays 0 until onCreate reads the display density, so pixel sizes computed before that come
     * out as 0.
     */
    float density = 0;
    List<CreditBill> bills;
    LinearLayout listLayout;
    LinearLayout billListLayout;
    LinearLayout billLayout;
    TextView emptyText;
    ScrollView billScroll;
    ActivityHandler handler;
    /**
     * Cleared when message 0 (disconnect) arrives.
     */
    boolean running = true;
    boolean loaded = false;
    LinearLayout loadingLayout;
    MetroTab toggleTab;
    MetroTab tabBank;

    List<CreditCard> cards;
    /**
     * allCards keeps stored order; cards is a separate list, so sorting it leaves allCards
     * untouched.
     */
    List<CreditCard> allCards;
    CreditCard nearestCard;
    CardListAdapter cardAdapter;
    List<EncryptedField> encryptedFields;

    // period keys are written as yyyyMM
    static int getYear(String period) {
        // Integer division drops the two month digits, and % 100 below keeps only them; a
        // non-numeric key throws NumberFormatException.
        return Integer.parseInt(period) / 100;
    }

    static int getMonth(String period) {
        return Integer.parseInt(period) % 100;
    }

    public static Drawable getBankIcon(Context context, String code) {
        String[] bankIdList = context.getResources().getStringArray(R.array.BankIdList);
        Drawable result;
        int bankDrawable = 0;
        int[] bankDrawables = new int[]{R.drawable.bank_zhaohang, R.drawable.bank_zhongxin,
                R.drawable.bank_pa, R.drawable.bank_pufa, R.drawable.bank_guangfa,
                R.drawable.bank_guangda, R.drawable.bank_xingye, R.drawable.bank_jianshe,
                R.drawable.bank_gonghang, R.drawable.bank_sh, R.drawable.bank_beij,
                R.drawable.bank_guangz, R.drawable.bank_nanj, R.drawable.bank_js,
                R.drawable.bank_zhongguo, R.drawable.bank_jiaohang, R.drawable.bank_minsheng,
                R.drawable.bank_nonghang, R.drawable.bank_zheshang, R.drawable.bank_nb,
                R.drawable.bank_huaxia, R.drawable.bank_sf, R.drawable.bank_youzheng,
                R.drawable.bank_bs, R.drawable.bank_citi, R.drawable.bank_zd, R.drawable.bank_hsbc,
                R.drawable.bank_dl, R.drawable.bank_dongguan, R.drawable.bank_hangzhou,
                R.drawable.bank_ningxia, R.drawable.bank_huishang, R.drawable.bank_chongqing,
                R.drawable.bank_cdns, R.drawable.bank_qingdao};

        // icons are matched to the bank id list by position; unmatched codes get the unknown icon
        for (int i = 0; i < bankIdList.length; i++) {
            // A match past the end of the drawable array fails this test and falls through to the
            // unknown icon, so a longer id list cannot index out of bounds.
            if (bankIdList[i].equals(code) && i < bankDrawables.length) {
                bankDrawable = bankDrawables[i];
                break;
            }
            bankDrawable = R.drawable.icon_bank_unknown;
        }

        result = context.getResources().getDrawable(bankDrawable);
        return result;
    }

    /**
     * Bubble sort of cards in place. Criterion 1 sorts by getDaysUntilRepay descending, criterion 2 by
     * getDaysUntilBilling ascending, and any other value leaves the order unchanged. On an
     * exception the list may be left partly sorted.
     */
    void sortCards(int criterion) {
        try {
            final int length = cards.size();
            loop:
            for (int i = 0; i < length; i++) {
                boolean swapped = false;
                // Walking down from the end carries the element that belongs first toward position
                // i, so after pass i the first i + 1 slots are final.
                for (int j = length-1; j > i; j--) {
                    if (criterion==1){
                        if(cards.get(j).getDaysUntilRepay()>cards.get(j-1).getDaysUntilRepay()){
                            // Insert-then-remove swaps two neighbours: [A, B] with j = 1 becomes
                            // [B, A, B] after add(0, B) and [B, A] after remove(2).
                            cards.add(j-1,cards.get(j));
                            cards.remove(j+1);
                            swapped = true;
                        }
                    }else if (criterion==2){
                        if (cards.get(j).getDaysUntilBilling()<cards.get(j-1).getDaysUntilBilling()){
                            cards.add(j-1,cards.get(j));
                            cards.remove(j+1);
                            swapped = true;
                        }
                    }else{
                        // The label makes this leave both loops, so an unknown criterion does no
                        // passes at all.
                        break loop;
                    }
                }

                // a pass without any swap means the list is already sorted
                if (!swapped) break;
            }
        } catch (Exception e) {
            logError("no credit card list", e);
        }
    }

    /**
     * Appends one inflated row per transaction to container, placing a 1 px dotted separator
     * before every row but the first. Ordinary rows (neither income nor useAlternate) show
     * comments with a plus sign; the others show commercialName with a minus sign. The amount is
     * made absolute, so the sign comes only from that prefix: -35.5 on an ordinary row shows as
     * the plus sign followed by 35.5.
     */
    private void addTransactionRows(LinearLayout container, List<Transaction> trans) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < trans.size(); i++) {
            LinearLayout alayout = null;
            alayout = (LinearLayout) inflater.inflate(R.layout.cardbill_transaction, null);
            Transaction aTran = trans.get(i);
            TextView textReason = (TextView) alayout.findViewById(R.id.cardbill_transaction_name);
            TextView textAmount = (TextView) alayout.findViewById(R.id.cardbill_transaction_amount);
            TextView textDate = (TextView) alayout.findViewById(R.id.cardbill_transaction_date);
            TextView textExtra = (TextView) alayout.findViewById(R.id.cardbill_transaction_extra);
            if (!aTran.isIncome && !aTran.useAlternate) {
                textReason.setText(aTran.comments);
                textAmount.setText(resources.getString(R.string.plus_sign) + amountFormat.format(Math.abs(aTran.amount)));
            } else {
                textReason.setText(aTran.commercialName);
                textAmount.setText(resources.getString(R.string.minus_sign) + amountFormat.format(Math.abs(aTran.amount)));
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            textDate.setText(sdf.format(aTran.date));
            textExtra.setText(resources.getString(R.string.crr_cident)+aTran.getExtra());
            //add a dot line
            if (i != 0) {
                View border = new View(this);
                border.setBackgroundDrawable(resources.getDrawable(R.drawable.dot_horizontal_billtran));
                ViewGroup.LayoutParams layoutparam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 1);
                border.setLayoutParams(layoutparam);
                container.addView(border);
            }
            container.addView(alayout);
        }
    }

    /**
     * Replaces the rows of billListLayout with one row per bill together with that bill's transactions.
     */
    private void renderBills(List<CreditBill> bills) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        billListLayout.removeAllViews();
        for (int i = 0; i < bills.size(); i++) {
            LinearLayout aLine = (LinearLayout) inflater.inflate(R.layout.cardbill_list_row, null);
            CreditBill aBill = bills.get(i);

            TextView textDay = (TextView) aLine.findViewById(R.id.cardbill_period);
            TextView textBank = (TextView) aLine.findViewById(R.id.cardbill_bank_name);
            TextView textCardNo = (TextView) aLine.findViewById(R.id.cardbill_card_no);
            TextView textPeriod = (TextView) aLine.findViewById(R.id.cardbill_date_period);
            TextView textAmount = (TextView) aLine.findViewById(R.id.cardbill_this_bill);
            TextView textMinPay = (TextView) aLine.findViewById(R.id.cardbill_min_payment);

            LinearLayout transactionList = (LinearLayout) aLine.findViewById(R.id.cardbill_transaction_list);

            // % 100 keeps the last two digits of the period, the month in a yyyyMM-style value.
            textDay.setText(aBill.getPeriod()%100 + resources.getString(R.string.month));
            textBank.setText(aBill.getBankName());
            setBankIcon(textBank, aBill.getBankName());
            ArrayList<String> cardnos = new ArrayList<String>(aBill.getCardNos());
            // A bill needs at least one card number, since the first is read without a check;
            // ["1234", "5678"] joins to "1234,5678".
            StringBuffer numbers = new StringBuffer(cardnos.get(0));
            for (int j = 1; j < cardnos.size(); j++) {
                numbers.append("," + cardnos.get(j));
            }
            textCardNo.setText(numbers);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            textPeriod.setText(sdf.format(aBill.getCycleFrom()) + " - " + sdf.format(aBill.getCycleTo()));
            textAmount.setText(resources.getString(R.string.minus_sign) + Double.toString(aBill.getCurrentBalance()));
            textMinPay.setText(resources.getString(R.string.minus_sign) + Double.toString(aBill.getMinPayment()));

            addTransactionRows(transactionList, aBill.getTransactions());

            billListLayout.addView(aLine);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the base class already has the layout id when its
        // onCreate runs.
        layoutResId = R.layout.card_list;
        super.onCreate(savedInstanceState);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        handler = new ActivityHandler(this);

        cardListView = (ListView) this.findViewById(R.id.card_list_view);
        animateButton=(ImageButton)findViewById(R.id.btn_alphar_animation);
        resetRadio = (RadioButton) this.findViewById(R.id.radio_reset);
        paydateTabRadio = (RadioButton) this.findViewById(R.id.radio_paydate);
        noInterTabRadio = (RadioButton) this.findViewById(R.id.radio_installment);
        toggleTab = (MetroTab) findViewById(R.id.toggle_tab);
        tabBank = (MetroTab) findViewById(R.id.bank_tab);
        dayGroup = (RadioGroup) findViewById(R.id.day_group);
        bankGroup = (RadioGroup) findViewById(R.id.bank_group);
        listLayout = (LinearLayout) findViewById(R.id.card_list_layout);
        billListLayout = (LinearLayout) findViewById(R.id.cardbill_list);
        billLayout = (LinearLayout) findViewById(R.id.card_bill_layout);
        emptyText = (TextView) findViewById(R.id.card_bill_empty_text);
        billScroll = (ScrollView) findViewById(R.id.cardbill_list_scroll);
        loadingLayout = (LinearLayout) findViewById(R.id.card_bill_loading_layout);

        // The unsorted order is checked by default; onResume changes it when a sort order was
        // saved.
        resetRadio.setChecked(true);
        ImageButton btnCross = (ImageButton) (findViewById(R.id.ifz_title_mng_btn));
        btnCross.setOnClickListener(new CardListOpenCardMngClickListener(this));
        ((Button) findViewById(R.id.card_list_import_email_btn)).setOnClickListener(new CardListImportEmailClickListener(this));
        ((Button) findViewById(R.id.card_list_email_setting_btn)).setOnClickListener(new CardListForwardEmailClickListener(this));
        resetRadio.setOnClickListener(new CardListResetClickListener(this));
        noInterTabRadio.setOnCheckedChangeListener(new CardListNoInterTabCheckedListener(this));
        paydateTabRadio.setOnCheckedChangeListener(new CardListPaydateTabCheckedListener(this));
        animateButton.setOnClickListener(new CardListAnimateClickListener(this));
        toggleTab.setOnClickListener(new CheckBoxToggleListener(this));
        tabBank.setOnClickListener(new CardListTabClickListener(this));

        density = getResources().getDisplayMetrics().density;
        Drawable draw = resources.getDrawable(R.drawable.arrow_right_big);
        // setCompoundDrawables draws drawables at the bounds they already carry, so each arrow
        // gets its pixel size before it is attached.
        draw.setBounds(0, 0, (int) (iconWidthDp * density), (int) (iconHeightDp * density));
        noInterTabRadio.setCompoundDrawables(null, null, draw, null);
        Drawable draw2 = resources.getDrawable(R.drawable.arrow_right_big_down);
        draw2.setBounds(0, 0, (int) (iconWidthDp * density), (int) (iconHeightDp * density));
        paydateTabRadio.setCompoundDrawables(null, null, draw2, null);

    }

    /**
     * Loads every stored card through listCreditcards with -1. On an exception the error is logged
     * and allCards keeps its earlier value, null on the first load. A null or empty result is
     * replaced by one demo card with id -1, so the list is never empty. cards is then rebuilt as a
     * fresh copy for sorting.
     */
    private void loadCards() {
        try {
            allCards = CreditcardBills.listCreditcards(context, -1);
        } catch (Exception e) {
            logError("getCreditcardList error", e);
        }
        findViewById(R.id.card_bill_test_title).setVisibility(View.GONE);
        if (allCards == null || allCards.size() == 0) {
            CreditCard mockCard = new CreditCard();
            mockCard.id = -1;
            mockCard.accountNumber = "招商银行";
            mockCard.name = "模拟信用卡";
            mockCard.openDateText = "1234";
            mockCard.repayDay = 23;
            mockCard.billingDay = 8;
            mockCard.cardNo = "RMB";
            mockCard.cardType = "comments";
            mockCard.closeDate = new Date(System.currentTimeMillis());
            mockCard.totalLimit = 0d;
            mockCard.statementId = 1;
            mockCard.minPaymentRate = 2d;
            mockCard.graceDays = 1;
            mockCard.openDate = new Date(System.currentTimeMillis());
            mockCard.balance = 5000d;
            mockCard.cardStatus = 5;
            allCards = new ArrayList<CreditCard>();
            allCards.add(mockCard);
        }
        cards = new ArrayList<CreditCard>();
        cards.addAll(allCards);
    }

    /**
     * Rebuilds one radio button per entry in bankNames, hiding the group when there are none. Each
     * button is tagged with its bank name, which onHandleMessage later matches against
     * selectedBank to restore the selection.
     */
    final void renderBankButtons() {
        //prepare bank buttons
        if (bankNames.size() == 0) {
            bankGroup.setVisibility(View.GONE);
        }else {
            bankGroup.setVisibility(View.VISIBLE);
        }
        bankGroup.removeAllViews();
        for (int i = 0; i < bankNames.size(); i++) {
            RadioButton tButton = new RadioButton(context);
            // The 60 height and the margins are raw pixels, not dp.
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 60);
            Drawable bankIcon = getBankDrawable(bankNames.get(i));

            params.setMargins(10, 5, 10, 5);
            tButton.setLayoutParams(params);
            // A transparent button drawable leaves the bank icon background, framed while checked, under the bank's name.
            tButton.setButtonDrawable(android.R.color.transparent);
            tButton.setBackgroundDrawable(bankIcon);
            tButton.setText(bankNames.get(i));
            // -1 as an ARGB int is 0xFFFFFFFF, opaque white.
            tButton.setTextColor(-1);
            tButton.setTextSize(14);
            tButton.setPadding(20, 0, 20, 0);
            tButton.setTag(bankNames.get(i));
            tButton.setOnCheckedChangeListener(new CardListBankCheckedListener(this));
            bankGroup.addView(tButton);
        }
    }

    /**
     * Uses the same position matching as getBankIcon but returns the button background variants,
     * and compares the given name against the id list.
     */
    private Drawable getBankDrawable(String name) {
        int bankDrawable = 0;
        String[] bankIdList = getResources().getStringArray(R.array.BankIdList);
        int[] bankDrawables = new int[]{R.drawable.bank_zhaohang_bg, R.drawable.bank_zhongxin_bg,
                R.drawable.bank_pa_bg, R.drawable.bank_pufa_bg, R.drawable.bank_guangfa_bg,
                R.drawable.bank_guangda_bg, R.drawable.bank_xingye_bg, R.drawable.bank_jianshe_bg,
                R.drawable.bank_gonghang_bg, R.drawable.bank_sh_bg, R.drawable.bank_beij_bg,
                R.drawable.bank_guangz_bg, R.drawable.bank_nanj, R.drawable.bank_js_bg,
                R.drawable.bank_zhongguo_bg, R.drawable.bank_jiaohang_bg,
                R.drawable.bank_minsheng_bg, R.drawable.bank_nonghang_bg,
                R.drawable.bank_zheshang_bg, R.drawable.bank_nb_bg, R.drawable.bank_huaxia_bg,
                R.drawable.bank_sf_bg, R.drawable.bank_youzheng_bg, R.drawable.bank_bs_bg,
                R.drawable.bank_citi_bg, R.drawable.bank_zd_bg, R.drawable.bank_hsbc_bg,
                R.drawable.bank_dl_bg, R.drawable.bank_dongguan_bg, R.drawable.bank_hangzhou_bg,
                R.drawable.bank_ningxia_bg, R.drawable.bank_huishang_bg,
                R.drawable.bank_chongqing_bg, R.drawable.bank_cdns_bg, R.drawable.bank_qingdao_bg};
        // icons are matched to the bank id list by position; unmatched names get the unknown icon
        for (int i = 0; i < bankIdList.length; i++) {
            if (bankIdList[i].equals(name) && i < bankDrawables.length) {
                bankDrawable = bankDrawables[i];
                break;
            }
            bankDrawable = R.drawable.icon_bank_unknown;
        }
        return resources.getDrawable(bankDrawable);
    }

    /**
     * BankNameList and BankIdList are parallel arrays read by shared index; an id not in the list
     * returns the empty string.
     */
    static String getBankName(CardListActivity cls, String bankId) {
        String[] bankNames = cls.getResources().getStringArray(R.array.BankNameList);
        String[] bankIds = cls.getResources().getStringArray(R.array.BankIdList);
        String ret = "";
        for (int i = 0; i < bankIds.length; i++) {
            if (bankIds[i].equals(bankId)) {
                ret = bankNames[i];
                break;
            }
        }
        return ret;
    }

    @Override
    public final void onHandleMessage(Message msg) {
        // Runs on the handler's thread, so background work changes views only through these codes;
        // every code, handled or not, is passed on to super.onHandleMessage afterwards.
        switch (msg.what) {
            case 0:
                running = false;
                showToast(resources.getString(R.string.disconnect));
                break;
            case 1:
                emptyText.setVisibility(View.VISIBLE);
                break;
            case 2:
                dayGroup.removeAllViews();
                for (int i = 0; i < dayKeys.size(); i++) {

                    RadioButton tButton = new RadioButton(context);
                    tButton.setBackgroundDrawable(resources.getDrawable(R.drawable.button_day));
                    tButton.setButtonDrawable(android.R.color.transparent);
                    tButton.setTextColor(-1);
                    // The label keeps the month part of the key, so a key ending in "07" shows as
                    // "7".
                    tButton.setText(String.valueOf(Integer.parseInt(dayKeys.get(i))%100));
                    RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(90, 60);
                    params.setMargins(3, 0, 3, 0);
                    tButton.setLayoutParams(params);
                    tButton.setGravity(Gravity.CENTER_VERTICAL);

                    tButton.setPadding(20, 0, 0, 0);
                    tButton.setTag(dayKeys.get(i));
                    tButton.setOnCheckedChangeListener(new CardListMonthCheckedListener(this));
                    dayGroup.addView(tButton);
                }
                renderBankButtons();
                // Restores the earlier choices by tag once the buttons are rebuilt; setChecked
                // fires each button's checked-change listener, as a user tap would.
                for (int j = 0; j < dayGroup.getChildCount(); j++) {
                    String btnTag = dayGroup.getChildAt(j).getTag().toString();
                    if (selectedDay != null && selectedDay.equals(btnTag)) {
                        ((RadioButton) dayGroup.getChildAt(j)).setChecked(true);
                        break;
                    }
                }
                for (int j = 0; j < bankGroup.getChildCount(); j++) {
                    String btnTag = bankGroup.getChildAt(j).getTag().toString();
                    if (selectedBank != null && selectedBank.equals(btnTag)) {
                        ((RadioButton) bankGroup.getChildAt(j)).setChecked(true);
                        break;
                    }
                }
                break;
            case 3:
                // With no bills nothing changes here, so the loading and empty views stay as they
                // were.
                if (bills != null && bills.size() != 0) {
                    renderBills(bills);
                    loadingLayout.setVisibility(View.GONE);
                    emptyText.setVisibility(View.GONE);
                    billScroll.setVisibility(View.VISIBLE);
                }
                break;
            case 5:
                // encryptedFields must be set before message 5 arrives; the event is sent only
                // when it holds at least one entry.
                if (encryptedFields.size() > 0) {
                    MobclickAgent.onEvent(context, "event_credit_card_user");
                }
                break;
            default:
                break;
        }
        super.onHandleMessage(msg);
    }

    /**
     * Shows the bill panel, which covers the card list until the card tab hides it again.
     */
    static void refreshCardList(CardListActivity activity) {
        activity.billLayout.setVisibility(View.VISIBLE);
    }

    public final void setBankIcon(TextView t, String code) {
        Drawable tit = getBankIcon(context, code);
        // 20 dp square; index 2 of getCompoundDrawables is the right-hand drawable, so the right
        // icon is kept while the top and bottom ones are cleared.
        tit.setBounds(0, 0, (int) (20 * density), (int) (20 * density));
        t.setCompoundDrawables(tit, null, t.getCompoundDrawables()[2], null);
        t.setCompoundDrawablePadding(10);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every request code is handled the same way. The adapter gets allCards in stored order; a
        // saved sort order is applied again only in onResume.
        if (resultCode == Activity.RESULT_OK) {
            try {
                loadCards();
                cardAdapter.setCards(allCards);
                cardAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                CommonUtils.reportException(context, "cardList onActivityResult", e);
            }
        }

    }

    @Override
    protected void onResume() {
        try {
            // The adapter is recreated on every resume from a fresh load, so it reflects cards
            // added or edited on other screens.
            nearestCard = CreditcardBills.findNearestBillCard(context);
            loadCards();
            cardAdapter = new CardListAdapter(this, allCards);
            cardListView.setAdapter(cardAdapter);
            // A saved tag of 1 or 2 checks the matching radio button and sorts cards the same way;
            // any other non-zero tag checks nothing and sortCards leaves the order as loaded.
            if(settings.getCreditCardOrderedTag()!=0) {
                int sort= settings.getCreditCardOrderedTag();
                if (sort == 0) {
                    resetRadio.setChecked(true);
                } else if (sort == 1) {
                    noInterTabRadio.setChecked(true);
                } else if (sort == 2) {
                    paydateTabRadio.setChecked(true);
                }
                sortCards(settings.getCreditCardOrderedTag());
                cardAdapter.setCards(cards);
                cardAdapter.notifyDataSetChanged();
            }
            if (UserAccountService.hasLocalSession(context)) {
                // The email loader starts only when a local session exists; its results come back
                // through the handler messages above.
                new CardListEmailLoaderThread(this).start();
            }
        } catch (Exception e) {
            CommonUtils.reportException(context, "cardList onResume", e);
        }
        super.onResume();
    }



}
