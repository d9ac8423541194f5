/*
 * Entry screen for SMS recognition that wires three buttons in onCreate and decides in onResume
 * which optional buttons to show. The no-card button's parent row is shown only when getBillSms
 * returns a non-empty list. The fly-in button's parent row is shown only when T_BOOKING and
 * T_TRANSFER together hold at least one row with source 'SMS' that is not deleted. Because this
 * runs on every resume, the rows follow data changed on other screens.
 */
package com.drarolin.ifortzone;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.drarolin.ifortzone.base.IfzBaseActivity;
import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.util.DatabaseHelper;
import com.drarolin.ifortzone.data.SmsMessage2;

import java.util.List;

/**
 * 短信智能识别入口文件
 */
public class SmsImportActivity extends IfzBaseActivity {

    private final int importMode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        this.layoutResId = R.layout.sms_import;
        super.onCreate(savedInstanceState);
        // 注册响应
        TextView autoExtractText = (TextView) findViewById(R.id.autoextract_textview);
        autoExtractText.setOnClickListener(new SmsImportClickListener(this));
        ImageButton smsFlyinButton = (ImageButton) findViewById(R.id.flyin_button);
        smsFlyinButton.setOnClickListener(new SmsDetailClickListener(this));
        ImageButton smsFilterButton = (ImageButton) findViewById(R.id.sms_filter_button);
        smsFilterButton.setOnClickListener(new SmsFilterOpenListener(this));
    }

    @Override
    protected void onResume() {

        // A null result is treated the same as an empty list and hides the row.
        List<SmsMessage2> ignoreRecords = BookingRepository2.getBillSms(context);
        if (ignoreRecords != null && ignoreRecords.size() > 0) {
            ImageButton smsNoCardBillButton = (ImageButton) findViewById(R.id.sms_nocard_read_button);
            ((View) smsNoCardBillButton.getParent()).setVisibility(View.VISIBLE);
            smsNoCardBillButton.setOnClickListener(new SmsNoCardOpenListener(this));
        } else {
            ((View) findViewById(R.id.sms_nocard_read_button).getParent()).setVisibility(View.GONE);
        }

        ImageButton flyInButton = (ImageButton) findViewById(R.id.flyin_button);
        // The two counts are added before the comparison, so one matching row in either table is
        // enough; for example 0 bookings plus 2 transfers gives 2, which is more than 0.
        boolean hasSmsRecords = DatabaseHelper.queryInt(context, "SELECT COUNT(1) FROM T_BOOKING WHERE SOURCE = 'SMS' AND IS_DELETED = 0", null)
                + DatabaseHelper.queryInt(context, "SELECT COUNT(1) FROM T_TRANSFER WHERE SOURCE = 'SMS' AND IS_DELETED = 0", null) > 0;
        if (hasSmsRecords) {
            ((View) flyInButton.getParent()).setVisibility(View.VISIBLE);
        } else {
            ((View) flyInButton.getParent()).setVisibility(View.GONE);
        }
        super.onResume();
    }

}
