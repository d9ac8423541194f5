package com.drarolin.ifortzone;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarolin.ifortzone.data.PaymentStatus;

/**
 * Caches one card row's views and the values bound with them. CardListAdapter keeps it in the row
 * view's tag.
 */
final class CardViewHolder {
    final CardListAdapter adapter;
    TextView nameText;
    TextView subText;
    TextView periodText;
    TextView amountText;
    TextView dueDateText;
    TextView availableText;
    TextView daysText;
    TextView periodAmountText;
    LinearLayout periodAmountLayout;
    ImageView manageIcon;
    ImageView accountIcon;
    TextView payButton;
    TextView repayDaysText;
    TextView payHintText;
    LinearLayout limitLayout;
    TextView limitText;
    TextView overdueText;
    TextView paidText;
    TextView allPaidText;
    double dailyLimit;
    double monthAmount;
    PaymentStatus paymentStatus;

    CardViewHolder(CardListAdapter adapter) {
        this.adapter = adapter;
    }
}
