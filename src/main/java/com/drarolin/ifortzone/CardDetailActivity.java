/*
 * Shows one credit card's details and, for a chosen month, its bill figures and the transactions
 * in that card's billing window. onCreate reads the card id from the "param" extra, fills the
 * header once through bindCard and wires the title buttons; onResume then loads the month held in
 * year and month. previousMonth and nextMonth move the shared calendar and reload through
 * loadCurrentMonth. loadBill rebuilds the transaction rows from scratch on every call, and
 * onActivityResult patches the row held in detailRow after an edit and rebinds the header.
 */
package com.drarolin.ifortzone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarolin.ifortzone.base.IfzBaseActivity;
import com.drarolin.ifortzone.billing.BookingRepository;
import com.drarolin.ifortzone.billing.CreditcardBills;
import com.drarolin.ifortzone.util.AppUtils;
import com.drarolin.ifortzone.data.BillSummary;
import com.drarolin.ifortzone.data.BudgetTransaction;
import com.drarolin.ifortzone.data.CreditCard;
import com.drarolin.ifortzone.data.ReportSummary;
import com.drarolin.ifortzone.data.Transaction;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CardDetailActivity extends IfzBaseActivity {

    /**
     * Stays -1 when the intent carries no "param" extra, and onCreate then skips binding the
     * header and the title buttons.
     */
    private long cardId = -1;
    private TextView periodText;

    private CreditCard card;
    /**
     * Month cursor moved by previousMonth and nextMonth; loadBill itself reads only the year and
     * month fields copied out of it.
     */
    private Calendar calendar;
    private int year;
    /**
     * Zero-based like Calendar.MONTH, so every card query and the period label add 1 to it.
     */
    private int month;
    private TextView cardNameText;
    private TextView cardNoText;
    private TextView statementEndText;
    private TextView amountText;
    private TextView dueDateText;
    private LinearLayout transactionList;
    private TextView creditLimitText;
    private TextView availableText;
    private TextView balanceText;
    private TextView minPaymentText;
    private RelativeLayout currentMonthLayout;
    private RelativeLayout paidLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the base class already has the layout id when its
        // onCreate runs; the findViewById calls below come after that call.
        layoutResId = R.layout.card_detail;
        super.onCreate(savedInstanceState);
        transactionList = (LinearLayout) findViewById(R.id.card_transaction_list);
        periodText = (TextView) findViewById(R.id.card_detail_period);
        cardNameText = (TextView) findViewById(R.id.card_detail_name);
        cardNoText = (TextView) findViewById(R.id.card_detail_no);
        statementEndText = (TextView) findViewById(R.id.card_detail_statement_end);
        amountText = (TextView) findViewById(R.id.card_detail_amount);
        dueDateText = (TextView) findViewById(R.id.card_detail_due);
        creditLimitText = (TextView) findViewById(R.id.card_detail_credit_limit);
        availableText = (TextView) findViewById(R.id.card_detail_available);
        balanceText = (TextView) findViewById(R.id.card_detail_balance);
        minPaymentText = (TextView) findViewById(R.id.card_detail_min_payment);

        currentMonthLayout = (RelativeLayout) findViewById(R.id.card_detail_current_month);
        paidLayout = (RelativeLayout) findViewById(R.id.card_detail_paid_layout);
        // year and month start at today's values, so the first onResume shows the current month.
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);

        Intent intent = getIntent();
        cardId = intent.getLongExtra("param", -1);

        if (cardId != -1) {
            bindCard();

            ((ImageView) findViewById(R.id.ifz_title_quick_mng_btn)).setOnClickListener(new CardDetailPrimaryClickListener(this));
            ((ImageView) findViewById(R.id.ifz_title_adv_btn)).setOnClickListener(new CardDetailSecondaryClickListener(this));
        }
    }

    @Override
    protected void onResume() {
        // Loading here rather than in onCreate refreshes the figures each time the screen returns
        // to the front, e.g. after an edit screen closes.
        loadBill();
        super.onResume();
    }

    /**
     * Fetches the card by cardId and fills the header: name, account number followed directly by
     * openDateText, unpaid balance in creditLimitText and days until billing, with a suffix, in
     * availableText.
     */
    private void bindCard() {
        card = CreditcardBills.getCreditcard(context, cardId);
        cardNameText.setText(card.name);
        cardNoText.setText(card.accountNumber + card.openDateText);
        // "#.##" keeps at most two decimals and drops trailing zeros, so 1500.0 shows as "1500"
        // and 1500.456 as "1500.46".
        DecimalFormat dFormat = new DecimalFormat("#.##");
        creditLimitText.setText(dFormat.format(card.getUnpaidBalance(context)) + "");
        availableText.setText(card.getDaysUntilBilling() + resources.getString(R.string.days));

    }

    /**
     * Copying the calendar into the fields is what makes a month change visible, since loadBill
     * never reads the calendar field.
     */
    private void loadCurrentMonth() {
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        loadBill();
    }

    private void loadBill() {
        // The card is fetched again on each load so changes saved on other screens show up.
        card = CreditcardBills.getCreditcard(context, cardId);
        double paidAmount = card.getPaidAmount(context, year, month + 1);
        double periodAmount = card.getAmountForPeriod(context, year, month + 1);
        double monthAmount = card.getAmountForMonth(context, year, month + 1);
        // The deprecated Date constructor takes the year minus 1900 and a zero-based month and is
        // lenient, so a day past the month's end rolls into the next month (day 30 in February
        // lands in March).
        statementEndText.setText(AppUtils.formatDate(new Date(year - 1900, month, card.repayDay)));
        // Uses billingDay, staying in the shown month only when billingDay is greater than
        // repayDay; with billingDay 8 and repayDay 23 it moves to month + 1, and month 11 plus 1
        // rolls into January of the next year.
        dueDateText.setText(AppUtils.formatDate(new Date(year - 1900, card.billingDay > card.repayDay ? month : month + 1, card.billingDay)));
        periodText.setText(year + resources.getString(R.string.year) + (month + 1) + resources.getString(R.string.month));
        balanceText.setText(Double.toString(paidAmount));
        minPaymentText.setText(Double.toString(periodAmount));
        setTextAndFitDefault(amountText, amountFormat.format(monthAmount));
        Calendar now = Calendar.getInstance();
        // The current-month block is shown only when the displayed month and year both equal
        // today's.
        if (month == now.get(Calendar.MONTH) && year == now.get(Calendar.YEAR)) {
            currentMonthLayout.setVisibility(View.VISIBLE);
        } else {
            currentMonthLayout.setVisibility(View.GONE);
        }
        paidLayout.setVisibility(View.GONE);

        BudgetTransaction query = new BudgetTransaction();
        query.accountId = cardId;
        Context context = this.context;
        // These locals shadow the fields; the local calendar in particular keeps the window
        // calculation from moving the month cursor.
        CreditCard card = CreditcardBills.getCreditcard(context, cardId);
        Calendar calendar = Calendar.getInstance();
        java.sql.Date startDate;
        java.sql.Date endDate;
        // Offset 0 gives a window from the day after repayDay in the previous month to repayDay in
        // this month; otherwise it runs from repayDay to repayDay - 1. With repayDay 23 and offset
        // 0: the 24th of last month to the 23rd of this one. Calendar.set is lenient, so month - 1
        // from January becomes December of the previous year, and unset time fields keep the
        // current time of day.
        if(card.repayMonthOffset==0) {
            calendar.set(year, month - 1, card.repayDay + 1);
            startDate = new java.sql.Date(calendar.getTimeInMillis());
            calendar.set(year, month, card.repayDay);
            endDate = new java.sql.Date(calendar.getTimeInMillis());
        }else{
            calendar.set(year, month - 1, card.repayDay);
            startDate = new java.sql.Date(calendar.getTimeInMillis());
            calendar.set(year, month, card.repayDay-1);
            endDate = new java.sql.Date(calendar.getTimeInMillis());
        }
        query.startDate = startDate;
        query.dueDate = endDate;

        ReportSummary summary = BookingRepository.buildBookingSummary(context, query);
        List<BillSummary> billSummaries = summary.entries;

        // Cleared before adding so repeated loads do not stack rows from earlier months.
        transactionList.removeAllViews();
        if (summary.count == 0) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LinearLayout aView = (LinearLayout) inflater.inflate(R.layout.no_transaction, null);
            TextView aText = (TextView) aView.findViewById(R.id.card_detail_text_bill_no_transaction);
            aText.setText(resources.getString(R.string.no_transaction));
            // 48 is in dp; multiplying by density gives pixels, e.g. 96 px at density 2.0.
            aView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int) (48 * getResources().getDisplayMetrics().density)));
            transactionList.addView(aView);
        } else {
            // Flattens the transactions of every summary entry into one list, keeping entry order.
            List<Transaction> transactions = new ArrayList<Transaction>();
            for (int i = 0; i < billSummaries.size(); i++) {
                transactions.addAll(billSummaries.get(i).transactions);
            }
            renderTransactions(transactions);
        }

    }

    /**
     * Appends one row per transaction after a 2 px dotted separator, skipped for the first row, so
     * n rows get n - 1 separators. The icon changes only for income or useAlternate rows; any
     * other row keeps the layout's default. Each row is tagged with its localId and opens the edit
     * listener for its transaction.
     */
    private void renderTransactions(List<Transaction> transactions) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < transactions.size(); i++) {
            if (i != 0) {
                //insert border line
                View border = new View(this);
                border.setBackgroundDrawable(resources.getDrawable(R.drawable.dot_horizontal));
                LinearLayout.LayoutParams layoutparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 2);
                border.setLayoutParams(layoutparam);
                transactionList.addView(border);
            }
            //create and insert one transaction
            RelativeLayout aView = (RelativeLayout) inflater.inflate(R.layout.card_detail_transaction, null);
            Transaction aTransact = transactions.get(i);
            ImageView icon = (ImageView) aView.findViewById(R.id.card_detail_transaction_img);
            if (aTransact.isIncome) {
                icon.setImageDrawable(resources.getDrawable(R.drawable.icon_budget_used));
            } else if (aTransact.useAlternate) {
                icon.setImageDrawable(resources.getDrawable(R.drawable.icon_budget_category));
            }
            TextView date = (TextView) aView.findViewById(R.id.card_detail_transaction_date);
            if (aTransact.date != null) {
                // int addition runs before the string join: getMonth is zero-based, so month 2 on
                // day 7 prints "3-7", with no zero padding.
                date.setText(aTransact.date.getMonth() + 1 + "-" + aTransact.date.getDate());
            }
            TextView subject = (TextView) aView.findViewById(R.id.card_detail_transaction_subject);
            setTextAndFit(subject, aTransact.getCategoryLabel(), 190);

            TextView amount = (TextView) aView.findViewById(R.id.card_detail_transaction_amount);
            // The minus sign is added to every row, whether isIncome is set or not.
            setTextAndFit(amount, resources.getString(R.string.minus_sign) + amountFormat.format(aTransact.amount), 60);
            aView.setClickable(true);
            //set height
            aView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int) (48 * getResources().getDisplayMetrics().density)));
            aView.setTag(aTransact.localId);
            aView.setOnClickListener(new CardDetailEditExpenseClickListener(this, aTransact));
            transactionList.addView(aView);
        }

    }

    public final void previousMonth() {
        // Calendar.add carries across years, so going back from January gives December of the
        // previous year.
        calendar.add(Calendar.MONTH, -1);
        loadCurrentMonth();
    }

    public final void nextMonth() {
        calendar.add(Calendar.MONTH, 1);
        loadCurrentMonth();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK is handled; a null data intent makes getExtras throw,
        // and the catch logs it.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            try {
                Bundle bundle = data.getExtras();
                // Updates only the edited row's subject and amount from the "exp_cate" and
                // "exp_amount" extras instead of rebuilding the list, then rebinds the header
                // totals.
                if (detailRow != null && bundle != null) {
                    ((TextView) detailRow.findViewById(R.id.card_detail_transaction_subject)).setText(bundle.getString("exp_cate"));
                    ((TextView) detailRow.findViewById(R.id.card_detail_transaction_amount)).setText(resources.getString(R.string.minus_sign) + bundle.getString("exp_amount"));
                }
                bindCard();
            } catch (Exception e) {
                logError("card detail onActivityResult error", e);
            }
        }

    }

    /**
     * Row whose subject and amount onActivityResult overwrites; package-visible, and never
     * assigned in this class.
     */
    RelativeLayout detailRow;

}
