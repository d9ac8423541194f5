/*
 * Parses a JSON array of credit bills and groups the resulting CreditBill objects under a key
 * built from period and bank name, so callers can fetch every bill for one bank and period.
 * parseFromJson turns each object into a bill with its card numbers and transactions, then files
 * it under CreditBill.getKey. getBillsByKey reads the same map that parsing fills.
 */
package com.drarolin.ifortzone.data;

import com.drarolin.ifortzone.util.CommonUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BillIndex {
    /**
     * Keys come from CreditBill.buildKey(period, bankName), and each list keeps its bills in input
     * order.
     */
    private Map<String, ArrayList<CreditBill>> bills = new HashMap<String, ArrayList<CreditBill>>();

public static BillIndex parseFromJson(String json)
            throws ParseException, JSONException {
        BillIndex index = new BillIndex();
        JSONArray array = new JSONArray(json);

        for (int i = 0; i < array.length(); i++) {
           // Each element must be a JSON object, or the cast fails and parsing stops with an
           // exception.
           JSONObject node = (JSONObject)array.get(i);

            if (node != null) {
                CreditBill bill = new CreditBill();

                bill.setBankName(CommonUtils.optTrimmedString(node, "bank_name"));
                // The year_month value becomes the bill period, which is part of the index key.
                bill.setPeriod(CommonUtils.optInt(node, "year_month"));
                bill.setQuota(CommonUtils.optDouble(node, "quota"));
                bill.setCurrentBalance(CommonUtils.optDouble(node, "cur_new_balance"));
                bill.setMinPayment(CommonUtils.optDouble(node, "cur_min_payment"));
                bill.setCycleFrom(CommonUtils.parseDateOrNull(CommonUtils.optTrimmedString(node, "cycle_from")));
                bill.setCycleTo(CommonUtils.parseDateOrNull(CommonUtils.optTrimmedString(node, "cycle_to")));
                bill.setPayDate(CommonUtils.parseDateOrNull(CommonUtils.optTrimmedString(node, "pay_date")));
                bill.setCreditTotal(CommonUtils.optDouble(node, "credit_total"));

                // Card numbers come both from card_nos and from each transaction's cardNo, and the
                // bill's set drops duplicates.
                if (node.has("card_nos")) {
                    JSONArray cards = node.getJSONArray("card_nos");

                    if (cards != null) {
                        for (int j = 0; j < cards.length(); j++) {
                            bill.addCardNo(cards.getString(j));
                        }
                    }
                }

                if (node.has("email_trans_list")) {
                    JSONArray trans = node.getJSONArray("email_trans_list");
                    List<Transaction> items = new ArrayList<Transaction>();

                    for (int j = 0; j < trans.length(); j++) {
                        JSONObject tran = trans.getJSONObject(j);
                        Transaction item = new Transaction();

                        item.amount = CommonUtils.optDouble(tran, "amount");
                        // A negative amount marks income; for example, -50.0 gives isIncome true
                        // and 50.0 gives false.
                        item.isIncome = item.amount < 0.0;
                        item.commercialName = CommonUtils.optTrimmedString(tran, "merchantName");
                        item.date = CommonUtils.parseDateOrNull(CommonUtils.optTrimmedString(tran, "transDate"));
                        item.comments = CommonUtils.optTrimmedString(tran, "comment");

                        String card = CommonUtils.optTrimmedString(tran, "cardNo");

                        // The transaction keeps its card number as its extra value, and the same
                        // number is added to the bill's card set.
                        item.setExtra(card);
                        bill.addCardNo(card);
                        items.add(item);
                    }

                    bill.setTransactions(items);

                    // Indexing happens inside this branch, so only bills that carry an
                    // email_trans_list are stored in the map.
                    ArrayList<CreditBill> list = index.getBillsByKey(bill.getKey());

                    // The first bill for a key creates its list, and later bills with the same
                    // period and bank append to it.
                    if (list == null) {
                        list = new ArrayList<CreditBill>();
                        index.bills.put(bill.getKey(), list);
                    }

                    list.add(bill);
                }
            }
        }

        return index;
    }

    /**
     * Returns null, not an empty list, for an unknown key, and hands back the map's own list, so
     * edits to it change the index.
     */
    public final ArrayList<CreditBill> getBillsByKey(String key) {
    	return bills.get(key);
    }
}
