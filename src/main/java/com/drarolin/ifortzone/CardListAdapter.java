/*
 * Binds each credit card row in the card list. It computes the current and next billing periods,
 * queries booked spending for each, and picks one of several display states from the settlement
 * check, the payment status and the period amounts. Rows reuse a CardViewHolder stored as the
 * view's tag, so every bind first resets the optional elements and then shows the ones its state
 * needs. Clicks are routed by the card id stored on manageIcon, which the pay, detail and manage
 * listeners read back later.
 */
package com.drarolin.ifortzone;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarolin.ifortzone.billing.BookingRepository;
import com.drarolin.ifortzone.util.AppUtils;
import com.drarolin.ifortzone.data.BudgetTransaction;
import com.drarolin.ifortzone.data.CreditCard;
import com.drarolin.ifortzone.data.PaymentStatus;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Row count comes from activity.cards, but rows are bound from cards. A position past the end
 * of cards is logged and the view is returned unbound.
 */
final class CardListAdapter extends ArrayAdapter<String> {
    /**
     * The owning activity supplies the inflater, resources, formatting helpers, the nearest-card
     * marker, and the list whose size drives getCount.
     */
    final CardListActivity activity;
    private Calendar calendar;
    /**
     * Holds the cards bound by position in getView; it is replaced through setCards.
     */
    private List<CreditCard> cards;
    private int layoutRes;

    public CardListAdapter(CardListActivity activity, List cards) {
        super(activity.context, R.layout.list_row_cards);
        this.activity = activity;
        this.cards = cards;
        this.layoutRes = R.layout.list_row_cards;
        this.calendar = Calendar.getInstance();
    }

    /**
     * Returns whole days from now until the billing date, computed as the millisecond difference
     * divided by 86400000. Integer division truncates toward zero, so 36 hours ahead gives 1 and
     * 12 hours past still gives 0. The result turns negative only once the date is at least a full
     * day behind.
     */
    private static long daysUntil(int billingDay, int repayDay, int repayMonthOffset, boolean isCurrent) {
        Calendar billingDate = billingDate(billingDay, repayDay, repayMonthOffset, isCurrent);
        Calendar today = Calendar.getInstance();
        return (billingDate.getTime().getTime() - today.getTime().getTime()) / 86400000;
    }

    /**
     * Takes the end of the period chosen by isCurrent and moves it to billingDay, and a billing
     * day earlier than the repay day falls in the following month. For example, with repayDay 20,
     * billingDay 5 and a period ending in month M, the result is day 5 of month M+1, while
     * billingDay 25 stays in month M. Calendar is lenient by default, so a day beyond the month's
     * length rolls into the next month.
     */
    private static Calendar billingDate(int billingDay, int repayDay, int repayMonthOffset, boolean isCurrent) {
        Calendar[] periodCalendars = AppUtils.getPeriodCalendars(repayDay, repayMonthOffset, isCurrent);
        Calendar dueDate = periodCalendars[1];
        dueDate.set(Calendar.DAY_OF_MONTH, billingDay);
        if (billingDay < repayDay) {
            dueDate.add(Calendar.MONTH, 1);
        }
        return dueDate;
    }

    /**
     * Replaces the bound list only. getCount still follows activity.cards, and no change
     * notification is sent.
     */
    public final void setCards(List<CreditCard> cards) {
        this.cards = cards;
    }

    @Override
    public final int getCount() {
        return this.activity.cards.size();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CreditCard card;
        View view = convertView;
        try {
            // Cards come from the bound list, not from activity.cards. An exception here ends the
            // bind before any view is created.
            card = (CreditCard) this.cards.get(position);
            if (convertView == null) {
                // A fresh row gets a new holder whose view references are looked up once and kept
                // in the view's tag, so recycled rows skip the lookups.
                view = this.activity.inflater.inflate(this.layoutRes, null);
                try {
                    CardViewHolder viewHolder = new CardViewHolder(this);
                    viewHolder.nameText = (TextView) view.findViewById(R.id.card_name);
                    viewHolder.subText = (TextView) view.findViewById(R.id.bank_name);
                    viewHolder.periodText = (TextView) view.findViewById(R.id.card_bill_date);
                    viewHolder.amountText = (TextView) view.findViewById(R.id.card_amount);
                    viewHolder.dueDateText = (TextView) view.findViewById(R.id.card_pay_date);
                    viewHolder.availableText = (TextView) view.findViewById(R.id.card_left_amount);
                    viewHolder.daysText = (TextView) view.findViewById(R.id.card_left_days);
                    viewHolder.periodAmountText = (TextView) view.findViewById(R.id.credit_card_lease_pay);
                    viewHolder.periodAmountLayout = (LinearLayout) view.findViewById(R.id.cc_lease_pay_row);
                    viewHolder.manageIcon = (ImageView) view.findViewById(R.id.card_setting);
                    viewHolder.accountIcon = (ImageView) view.findViewById(R.id.bank_phone);
                    viewHolder.payButton = (TextView) view.findViewById(R.id.pay_btn);
                    viewHolder.repayDaysText = (TextView) view.findViewById(R.id.no_inter_days);
                    viewHolder.payHintText = (TextView) view.findViewById(R.id.card_amount_label);
                    viewHolder.limitLayout = (LinearLayout) view.findViewById(R.id.cc_already_pay_row);
                    viewHolder.limitText = (TextView) view.findViewById(R.id.credit_card_already_pay);
                    viewHolder.overdueText = (TextView) view.findViewById(R.id.out_of_date);
                    viewHolder.paidText = (TextView) view.findViewById(R.id.paid_btn);
                    viewHolder.allPaidText = (TextView) view.findViewById(R.id.no_bill);
                    view.setTag(viewHolder);
                } catch (Exception e) {
                    CardListActivity.logError("show card list error", e);
                    return view;
                }
            }
        } catch (Exception e) {
            CardListActivity.logError("show card list error", e);
            return view;
        }
        try {
            CardViewHolder viewHolder = (CardViewHolder) view.getTag();
            // The card id is stored as a Long so the pay, detail and manage listeners can read it
            // back from this icon. The account number goes on accountIcon.
            viewHolder.manageIcon.setTag(Long.valueOf(card.id));
            viewHolder.accountIcon.setTag(card.accountNumber);
            viewHolder.dailyLimit = card.dailyLimit;
            // cardLevel is compared below against a year*100+month value to decide whether the
            // next period counts as paid.
            int paidYearMonth = card.cardLevel;
            viewHolder.paymentStatus = card.paymentStatus;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            // Current and next periods arrive as start/end calendar pairs, and each is formatted
            // as "start - end" using the yyyy/MM/dd pattern.
            Calendar[] currentPeriodCalendars = AppUtils.getPeriodCalendars(card.repayDay, card.repayMonthOffset, true);
            String currentPeriodString = new StringBuilder(String.valueOf(sdf.format(currentPeriodCalendars[0].getTime()))).append(" - ").append(sdf.format(currentPeriodCalendars[1].getTime())).toString();
            Calendar[] nextPeriodCalendars = AppUtils.getPeriodCalendars(card.repayDay, card.repayMonthOffset, false);
            String nextPeriodString = new StringBuilder(String.valueOf(sdf.format(nextPeriodCalendars[0].getTime()))).append(" - ").append(sdf.format(nextPeriodCalendars[1].getTime())).toString();
            // One transaction object serves both summaries. It is queried for the current period,
            // then its dates are moved to the next period and it is queried again. The average of
            // each summary is the amount shown for that period.
            BudgetTransaction budgetTransaction = new BudgetTransaction();
            budgetTransaction.startIndex = 0;
            budgetTransaction.accountId = card.id;
            budgetTransaction.repeat = 1;
            budgetTransaction.startDate = new Date(currentPeriodCalendars[0].getTimeInMillis());
            budgetTransaction.dueDate = new Date(currentPeriodCalendars[1].getTimeInMillis());
            Double currentPeriodAmount = BookingRepository.buildBookingSummary(getContext(), budgetTransaction).average;
            budgetTransaction.startDate = new Date(nextPeriodCalendars[0].getTimeInMillis());
            budgetTransaction.dueDate = new Date(nextPeriodCalendars[1].getTimeInMillis());
            Double nextPeriodAmount = BookingRepository.buildBookingSummary(getContext(), budgetTransaction).average;
            String currentBillingDate = sdf.format(billingDate(card.billingDay, card.repayDay, card.repayMonthOffset, true).getTime());
            String nextBillingDate = sdf.format(billingDate(card.billingDay, card.repayDay, card.repayMonthOffset, false).getTime());
            // These day counts feed the days column, and a negative next value marks an overdue
            // bill in the branches below.
            long currentDaysUntil = daysUntil(card.billingDay, card.repayDay, card.repayMonthOffset, true);
            long nextDaysUntil = daysUntil(card.billingDay, card.repayDay, card.repayMonthOffset, false);
            viewHolder.payButton.setOnClickListener(new CardPayClickListener(this, viewHolder));
            // Recycled rows keep the visibility set by their last bind, so every optional element
            // is hidden and the hint text is reset before the chosen state turns some of them back
            // on.
            viewHolder.overdueText.setVisibility(View.GONE);
            viewHolder.limitLayout.setVisibility(View.GONE);
            viewHolder.periodAmountLayout.setVisibility(View.GONE);
            viewHolder.paidText.setVisibility(View.GONE);
            viewHolder.allPaidText.setVisibility(View.GONE);
            viewHolder.payHintText.setText(this.activity.resources.getString(R.string.card_howtopay));
            // Calendar.MONTH is zero-based, hence the +1. The month and year of the next period's
            // end key the paid check, the settled check and the month totals.
            int month = nextPeriodCalendars[1].get(Calendar.MONTH) + 1;
            int year = nextPeriodCalendars[1].get(Calendar.YEAR);
            // A stored value older than the next period's year*100+month forces NotPaid on the
            // holder only, leaving the card's own status unchanged. For month 7 of year Y, the
            // threshold is Y*100+7.
            if (paidYearMonth < (year * 100) + month) {
                viewHolder.paymentStatus = PaymentStatus.NotPaid;
            }
            boolean isnewcycle = card.isSettled(getContext(), year, month);
            viewHolder.monthAmount = card.getAmountForMonth(getContext(), year, month);
            // The available amount is the balance minus the month's amount plus dailyLimit, minus
            // the current period's bookings. For example, balance 1000, month amount 300, limit 50
            // and period amount 100 give 650. A zero or negative balance shows 0. The paid
            // branches overwrite this below, leaving out the month amount and the limit.
            double gap = (card.balance - viewHolder.monthAmount) + viewHolder.dailyLimit;
            this.activity.setTextAndFitDefault(viewHolder.availableText, this.activity.amountFormat.format(card.balance > 0.0d ? gap - currentPeriodAmount.doubleValue() : 0.0d));
            // For a settled month, the status decides between the paid layout and the payable
            // layout with the pay button.
            if (isnewcycle) {
                // This is the paid path: the status is set and is neither NotPaid nor PartialPaid.
                if (viewHolder.paymentStatus != null
                        && !(viewHolder.paymentStatus == PaymentStatus.NotPaid || viewHolder.paymentStatus == PaymentStatus.PartialPaid)) {
                    // With nothing booked in the current period, the row shows the month total and
                    // the next period's dates. Once the next billing day has passed, the overdue
                    // text replaces the day count.
                    if (currentPeriodAmount.doubleValue() == 0.0d) {
                        this.activity.setTextAndFitDefault(viewHolder.amountText, new StringBuilder(String.valueOf(this.activity.resources.getString(R.string.card_monthamount))).append(this.activity.amountFormat.format(viewHolder.monthAmount)).toString());
                        viewHolder.payHintText.setText(this.activity.resources.getString(R.string.card_alreadypayed));
                        viewHolder.periodAmountText.setText(String.valueOf(card.getAmountForPeriod(this.activity.context, year, month)));
                        viewHolder.periodAmountLayout.setVisibility(View.VISIBLE);
                        if (nextDaysUntil < 0) {
                            viewHolder.daysText.setText(this.activity.resources.getString(R.string.card_overdue));
                        } else {
                            viewHolder.daysText.setText(String.valueOf(nextDaysUntil));
                        }
                        viewHolder.dueDateText.setText(nextBillingDate);
                        viewHolder.periodText.setText(nextPeriodString);
                        viewHolder.payButton.setVisibility(View.GONE);
                        viewHolder.paidText.setVisibility(View.VISIBLE);
                    } else {
                        this.activity.setTextAndFitDefault(viewHolder.amountText, new StringBuilder(String.valueOf(this.activity.resources.getString(R.string.card_monthamount))).append(this.activity.amountFormat.format(currentPeriodAmount)).toString());
                        viewHolder.daysText.setText(String.valueOf(currentDaysUntil));
                        viewHolder.dueDateText.setText(currentBillingDate);
                        viewHolder.periodText.setText(currentPeriodString);
                        viewHolder.payButton.setVisibility(View.GONE);
                    }
                    this.activity.setTextAndFitDefault(viewHolder.availableText, this.activity.amountFormat.format(card.balance > 0.0d ? card.balance - currentPeriodAmount.doubleValue() : 0.0d));
                } else {
                    this.activity.setTextAndFitDefault(viewHolder.amountText, new StringBuilder(String.valueOf(this.activity.resources.getString(R.string.card_monthamount))).append(this.activity.amountFormat.format(viewHolder.monthAmount)).toString());
                    if (viewHolder.dailyLimit > 0.0d) {
                        viewHolder.limitLayout.setVisibility(View.VISIBLE);
                        this.activity.setTextAndFitDefault(viewHolder.limitText, new StringBuilder(String.valueOf(this.activity.resources.getString(R.string.card_monthamount))).append(String.valueOf(viewHolder.dailyLimit)).toString());
                    }
                    viewHolder.payHintText.setText(this.activity.resources.getString(R.string.card_alreadypayed));
                    viewHolder.periodAmountText.setText(String.valueOf(card.getAmountForPeriod(this.activity.context, year, month)));
                    viewHolder.periodAmountLayout.setVisibility(View.VISIBLE);
                    // An overdue bill shows the day count as a positive number next to the overdue
                    // marker, so -3 becomes 3.
                    if (nextDaysUntil < 0) {
                        viewHolder.daysText.setText(String.valueOf(Math.abs(nextDaysUntil)));
                        viewHolder.overdueText.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.daysText.setText(String.valueOf(nextDaysUntil));
                    }
                    viewHolder.dueDateText.setText(nextBillingDate);
                    viewHolder.periodText.setText(nextPeriodString);
                    viewHolder.payButton.setVisibility(View.VISIBLE);
                }
            } else if (nextPeriodAmount.doubleValue() == 0.0d) {
                if (currentPeriodAmount.doubleValue() == 0.0d) {
                    // This appends the Double's own string form rather than using amountFormat, so
                    // zero appears as 0.0.
                    this.activity.setTextAndFitDefault(viewHolder.amountText, new StringBuilder(String.valueOf(this.activity.resources.getString(R.string.card_monthamount))).append(currentPeriodAmount).toString());
                    viewHolder.daysText.setText(String.valueOf(currentDaysUntil));
                    viewHolder.dueDateText.setText(currentBillingDate);
                    viewHolder.periodText.setText(currentPeriodString);
                } else {
                    this.activity.setTextAndFitDefault(viewHolder.amountText, new StringBuilder(String.valueOf(this.activity.resources.getString(R.string.card_monthamount))).append(this.activity.amountFormat.format(currentPeriodAmount)).toString());
                    viewHolder.daysText.setText(String.valueOf(currentDaysUntil));
                    viewHolder.dueDateText.setText(currentBillingDate);
                    viewHolder.periodText.setText(currentPeriodString);
                }
                viewHolder.payButton.setVisibility(View.GONE);
                viewHolder.allPaidText.setText(new StringBuilder(String.valueOf(month)).append(this.activity.resources.getString(R.string.card_allpayed)).toString());
                viewHolder.allPaidText.setVisibility(View.VISIBLE);
            } else if (viewHolder.paymentStatus == null || viewHolder.paymentStatus == PaymentStatus.NotPaid || viewHolder.paymentStatus == PaymentStatus.PartialPaid) {
                this.activity.setTextAndFitDefault(viewHolder.amountText, new StringBuilder(String.valueOf(this.activity.resources.getString(R.string.card_monthamount))).append(this.activity.amountFormat.format(nextPeriodAmount)).toString());
                if (viewHolder.dailyLimit > 0.0d) {
                    viewHolder.limitLayout.setVisibility(View.VISIBLE);
                    this.activity.setTextAndFitDefault(viewHolder.limitText, new StringBuilder(String.valueOf(this.activity.resources.getString(R.string.card_monthamount))).append(String.valueOf(viewHolder.dailyLimit)).toString());
                }
                if (nextDaysUntil < 0) {
                    viewHolder.daysText.setText(String.valueOf(Math.abs(nextDaysUntil)));
                    viewHolder.overdueText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.daysText.setText(String.valueOf(nextDaysUntil));
                }
                viewHolder.dueDateText.setText(nextBillingDate);
                viewHolder.periodText.setText(nextPeriodString);
                viewHolder.payButton.setVisibility(View.VISIBLE);
            } else {
                if (currentPeriodAmount.doubleValue() == 0.0d) {
                    this.activity.setTextAndFitDefault(viewHolder.amountText, new StringBuilder(String.valueOf(this.activity.resources.getString(R.string.card_monthamount))).append(this.activity.amountFormat.format(nextPeriodAmount)).toString());
                    if (nextDaysUntil < 0) {
                        viewHolder.daysText.setText(this.activity.resources.getString(R.string.card_overdue));
                    } else {
                        viewHolder.daysText.setText(String.valueOf(nextDaysUntil));
                    }
                    viewHolder.dueDateText.setText(nextBillingDate);
                    viewHolder.periodText.setText(nextPeriodString);
                    viewHolder.payButton.setVisibility(View.GONE);
                    viewHolder.paidText.setVisibility(View.VISIBLE);
                } else {
                    this.activity.setTextAndFitDefault(viewHolder.amountText, new StringBuilder(String.valueOf(this.activity.resources.getString(R.string.card_monthamount))).append(this.activity.amountFormat.format(currentPeriodAmount)).toString());
                    viewHolder.daysText.setText(String.valueOf(currentDaysUntil));
                    viewHolder.dueDateText.setText(currentBillingDate);
                    viewHolder.periodText.setText(currentPeriodString);
                    viewHolder.payButton.setVisibility(View.GONE);
                }
                this.activity.setTextAndFitDefault(viewHolder.availableText, this.activity.amountFormat.format(card.balance > 0.0d ? card.balance - currentPeriodAmount.doubleValue() : 0.0d));
            }
            // The repay day count and the card name are set for every state after the branch.
            long daysUntilRepay = card.getDaysUntilRepay();
            viewHolder.repayDaysText.setText(String.valueOf(daysUntilRepay));
            viewHolder.nameText.setText(card.name);
            // The star marks the activity's nearestCard. It is built at 20 density-scaled pixels,
            // and only when the right drawable slot is empty, so an already starred recycled row
            // is not redone. Other rows lose their right drawable but keep the left one, and when
            // there is no nearestCard the drawables are left as they are.
            if (this.activity.nearestCard != null && card.id == this.activity.nearestCard.id) {
                Drawable img;
                if (viewHolder.nameText.getCompoundDrawables()[2] == null) {
                    img = this.activity.resources.getDrawable(R.drawable.star);
                    img.setBounds(0, 0, (int) (20.0f * this.activity.density), (int) (20.0f * this.activity.density));
                    viewHolder.nameText.setCompoundDrawables(viewHolder.nameText.getCompoundDrawables()[0], null, img, null);
                }
            } else if (this.activity.nearestCard != null) {
                viewHolder.nameText.setCompoundDrawables(viewHolder.nameText.getCompoundDrawables()[0], null, null, null);
            }
            // Listeners are replaced on every bind so they act on this row's holder and tags.
            viewHolder.accountIcon.setOnClickListener(new CardAccountClickListener(this));
            viewHolder.manageIcon.setOnClickListener(new CardMngClickListener(this));
            // An id of -1 routes the row click to the add-card flow, and any other id opens the
            // card's details.
            if (((Long) viewHolder.manageIcon.getTag()).longValue() != -1) {
                view.setOnClickListener(new CardDetailClickListener(this, viewHolder));
            } else {
                view.setOnClickListener(new AddCardClickListener(this));
            }
            this.activity.setBankIcon(viewHolder.nameText, card.accountNumber);
            return view;
        } catch (Exception e2) {
            CardListActivity.logError("show card list error", e2);
            return view;
        }
    }
}
