/*
 * Turns bank SMS messages into ledger data: spending and income notices become bookings or
 * transfers, and statement messages become monthly credit-card bill rows. processSmsBatch sorts
 * messages into payment, other and statement groups and runs each through processSmsWithRules,
 * which detects the bank, tries each BankRule for it, resolves or creates an account and hands the
 * entry to saveBooking or saveTransfer, while statements go to saveBillRecord. These steps share
 * per-message instance state (bank, bankName, isCreditCard, rules, hasNewAccount) set by
 * detectBank and the rule loop, plus a Route of recent records that later messages are
 * deduplicated against. Statements with no resolvable card are parked in t_bank_sms for
 * processSelectedCards, and cleanImportedData soft-deletes what was imported from SMS.
 */
package com.drarolin.ifortzone.billing;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.drarolin.ifortzone.BookExpenseActivity;
import com.drarolin.ifortzone.R;
import com.drarolin.ifortzone.data.Bank;
import com.drarolin.ifortzone.data.BudgetTransaction;
import com.drarolin.ifortzone.data.CreditBill;
import com.drarolin.ifortzone.data.CreditCard;
import com.drarolin.ifortzone.data.ImportFormat;
import com.drarolin.ifortzone.data.LedgerRow;
import com.drarolin.ifortzone.data.NamedEntity;
import com.drarolin.ifortzone.data.Receipt;
import com.drarolin.ifortzone.data.SmsMessage2;
import com.drarolin.ifortzone.data.Transaction;
import com.drarolin.ifortzone.util.CommonUtils;
import com.drarolin.ifortzone.util.DatabaseHelper;
import com.drarolin.ifortzone.util.LightException;
import com.drarolin.ifortzone.util.PreferenceStore;
import com.drarolin.ifortzone.util.Route;
import com.umeng.analytics.MobclickAgent;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SmsBillProcessor {
	/**
	 * Matches a due-date phrase that ends in the day digits, e.g. "到期还款日为12月25"; saveBillRecord
	 * relies on the match ending with the day so dayOfMonthPattern can take it from the end.
	 */
	private static final Pattern dueDatePattern = BankRule.buildPattern("((到期还款日为?)|(还款到期))\\d{1,2}月\\d{1,2}");
	
	/**
	 * Runs of four or more digits; extractAccountNumber uses it to pull the card tail out of the
	 * text matched by the rule's card regex.
	 */
	private static Pattern longNumberPattern = BankRule.buildPattern("\\d{4,}");

	/**
	 * Set by detectBank from the detected bank and used as the key for BankRule.filterRules and
	 * for name matching in saveTransfer; null when no bank was found.
	 */
	private String bankName;

	private Bank bank;
	
	/**
	 * Decided per message by detectBank; it selects credit card versus plain account creation in
	 * registerAccount and the fallback search order in processSmsWithRules.
	 */
	private boolean isCreditCard;
	
	/**
	 * The rule currently being tried; every regex helper (extractAmount, extractAccountNumber,
	 * isPaymentNotice) reads it, so it must be set before any of them runs.
	 */
	private BankRule rules;
	
	/**
	 * A message counts as a statement if any of these finds a non-blank match, e.g. "3月账单" or a
	 * due-date phrase.
	 */
	private static Pattern[] billPatterns = new Pattern[] {
		BankRule.buildPattern("\\d{1,2}月(信用卡)?账单"),
		dueDatePattern,
	};
	
	private static Pattern[] dueDatePatterns = new Pattern[] {
		dueDatePattern,
	};

	/**
	 * Takes the trailing one or two digits of a due-date match, e.g. "还款到期5月8" gives 8.
	 */
	private static Pattern dayOfMonthPattern = BankRule.buildPattern("\\d{1,2}$");
	
	/**
	 * Accepts grouped thousands, a plain integer without a leading zero or a single 0, each with
	 * up to two decimals; "12,345.6" matches whole and "0.5" matches via the lone 0 branch.
	 */
	private static Pattern amountPattern = BankRule.buildPattern("-?(((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.\\d{1,2})?)");
	
	/**
	 * Reset per message by detectBank and set when processSmsWithRules had to create a fallback
	 * account; saveTransfer then lets a matching earlier record rename sides carrying the bank
	 * name.
	 */
	private boolean hasNewAccount;
	
	/**
	 * Instance counters summed over every message this processor handles; processSmsBatch reports
	 * them, so a reused instance keeps counting from earlier calls.
	 */
	private int recordsCreated;
	
	private int accountsCreated;
	
	private int smsSkipped;
	
	/**
	 * Cached credit cards; registerAccount and processSmsWithRules append new cards here so later
	 * messages in the same batch find them without reloading.
	 */
	private List<CreditCard> cards = null;
	
	private List<Receipt> accounts;
	
	private Context context;
	
	/**
	 * Accounts matching the constructor's cancellation filter; findAccount and findAccountByText
	 * drop any resolved account whose id appears here.
	 */
	private List<Receipt> existingAccounts;
	
	public SmsBillProcessor(Context context){
		this.context = context;
		// Reloads the repository caches first so the card and account lists below and getAccounts
		// lookups reflect the current database.
		BookingRepository2.reload(context);
		cards = CreditcardBills.listCreditcards(context, -1L);
		
		LinkedHashMap<String, String> filter = new LinkedHashMap<String, String>();
		filter.put("is_cancelled", "1");
		// This key is a raw SQL condition with a null value, limiting the cancelled accounts to
		// those used by live SMS bookings.
		filter.put(" account_id in (select b.account_id from t_booking b where b.source = 'SMS' and b.is_deleted = " + 0 + ")", null);
		existingAccounts = BookingRepository2.queryAccounts(context, filter);
		
		accounts = BookingRepository2.getSmsAccounts(context);
	}
	
	/**
	 * Extract booking amount
	 */
	private double extractAmount(String body) {
		// Returns 0 when the current rule's amount regex finds nothing; callers treat 0 as "no
		// amount" and move on to the next rule.
		double amount = 0;
		Pattern p = BankRule.buildPattern(rules.buildAmountRegex());
		Matcher m = p.matcher(body);
		if (m.find()) {
			// The rule's match may include surrounding words, so parseNumber extracts the first
			// numeric token and strips commas.
			amount = parseNumber(m.group());
		}
		
		return amount;
	}
	
	/**
	 * 加载所有的可以用来隔断的流水账
	 */
	private static Route loadRecords(Context context, Date dateFrom, Date dateTo){
		BudgetTransaction req = new BudgetTransaction();
		// Without a start date the window begins one day before now; setDate with day minus one
		// lets Date roll back into the previous month when today is the 1st.
		if(dateFrom == null){
			dateFrom = new Date(System.currentTimeMillis());
			dateFrom.setDate(dateFrom.getDate() - 1);
		}
		
		req.startDate = dateFrom;
		req.dueDate = dateTo;
		// Both fields are passed through as -1; the query decides what that means.
		req.validationState = -1;
		req.maxCount = -1;
		
		return BookingRepository.queryBookings(context, req);
	}
	
	/**
	 * Only acts when account.id is 0, creating a credit card or a plain account named bank plus
	 * number; an entity with an id is returned unchanged.
	 */
	private NamedEntity registerAccount(Context context, NamedEntity account, String longNumber) throws LightException {
		if (account.id == 0) {
			if (isCreditCard) {
				CreditCard cc = new CreditCard();
				cc.accountNumber = bank.toString();
				cc.openDateText = longNumber;
				cc.name = cc.accountNumber + longNumber;
				cc.remark = ImportFormat.SMS.toString();
				CreditcardBills.addCreditcard(context, cc);
				// Added to the local list so the next message of the same batch matches this card
				// instead of creating another.
				cards.add(cc);
				
				account.id = cc.id;
				account.name = cc.name;
			}else{
				Receipt receipt = new Receipt();
				receipt.name = bank + longNumber;
				
				BookingRepository2.saveAccount(context, receipt);
				accounts.add(receipt);
				
				account.id = receipt.id;
				account.name = receipt.name;
			}
			
			// Ids of 4 or below are not registered; the method then returns null, which callers
			// treat as "no account".
			if (account.id > 4) {
				BookingRepository2.getAccounts(context).add(account);
				accountsCreated++;
			}else{
				account = null;
			}

		}
		
		return account;
	}
	
	/**
	 * Returns a new entity with id 0 when no bank or no card number is found, the matched or newly
	 * created account otherwise, or null when registration failed or the account is in the
	 * cancelled list.
	 */
	private NamedEntity findAccount(Context context, String fullText) {
		NamedEntity account = new NamedEntity();
		try {
			String longNumber = extractAccountNumber(fullText);
			if(bank != null && !CommonUtils.isBlankOrNullLiteral(longNumber)){
				for (NamedEntity record : BookingRepository2.getAccounts(context)) {
					// An account matches only when its name ends with the extracted number and its
					// name resolves to the same bank, so equal card tails at different banks do
					// not collide.
					if(CommonUtils.nullToEmpty(record.name).endsWith(longNumber) && Bank.fromBankName(record.name) == bank){
						account.id = record.id;
						account.name = record.name;
						break;
					}
				}
			
				// Creates the account when the loop found none, so any message with a bank and
				// card number ends up with an account unless it is cancelled.
				account = registerAccount(context, account, longNumber);
			}
			
			//如果这个账户已被取消则退出
			if(account != null){
				for (Receipt cancelledAccount : existingAccounts) {
					if(account.id == cancelledAccount.id){
						account = null;
						break;
					}
				}
			}
		} catch (Exception e) {
			// Errors are reported, not thrown; the entity as it stood at the failure is returned.
			CommonUtils.buildErrorReport("findAccountId in sms Handler", e);
		}
		return account;
	}
	
	/**
	 * 处理单条短信
	 */
	private String processSmsWithRules(Context context, SmsMessage2 message, Route records) throws LightException {
		detectBank(message);
		
		if (bank == null) {
			return "没有找到银行";
		}
		
		String result = "被忽略短信";
		// Rules are tried in map order; an ignored message returns at once, while a missing amount
		// or an already imported entry falls through to the next rule.
		Iterator<BankRule> i = BankRule.filterRules(bankName).values().iterator();
		while(i.hasNext()){
			rules = i.next();
			String messageBody = message.getBody();
			
			String ignoreRegex = rules.getIgnoreRegex();
			boolean ignore = false;
			//【支村宝】短信没有卡号时忽略
			if(messageBody.contains("【支村宝】")){
				String longNumber = extractAccountNumber(messageBody);
				// For this sender the message is ignored only when the current rule extracts no
				// card number.
				ignore = CommonUtils.isBlank(longNumber);
			}else if(ignoreRegex != null){
				Pattern ignorePattern = BankRule.buildPattern(ignoreRegex);
				Matcher m = ignorePattern.matcher(messageBody);
				ignore = m.find();
			}
			
			if(!ignore){
				double amount = extractAmount(message.getBody());
				// An amount of exactly 0 is treated the same as no amount, so a zero-value notice
				// is never booked.
				if (amount == 0) {
					result = "没有找到金额";
				}else{
					// Messages flagged by processSmsBatch as statements take the bill path with
					// the text-based card lookup instead of bookings.
					if(message.isProcessed()){
						result = saveBillRecord(context, message, findAccountByText(context, message.getBody()));
					}else{
						// Moves the message date to the month and day written in its first
						// sentence before the booking and dedup checks use it.
						applyDateFromText(message);
						NamedEntity account = findAccount(context, message.getBody());
						
						String body = message.getBody();
						boolean isTransfer = BankRule.buildPattern(rules.getTransferRegex()).matcher(body).find();
						//建立新账户
						if(account == null || account.id == 0){
							//检查是否导入重复
							boolean imported = false;
							// A non-transfer message without its own account counts as already
							// imported when an SMS record of the same amount exists on the same
							// day; transfers skip this check.
							if(records != null && !isTransfer){
								for (Transaction point : records.points) {
									if(point.amount == amount && CommonUtils.isSameDay(message.getDate(), point.date) && point.source == ImportFormat.SMS){
										imported = true;
										break;
									}
								}
							}
							if(imported){
								result = "已存在帐务";
								// Continues with the next rule rather than returning, so a later
								// rule can still produce a result.
								continue;
							}else{//建立新账户
								body = message.getBody();
								//Create a default account just in case
								account = new NamedEntity();
								
								//首先搜索是否已有银行卡
								for (Receipt record : this.accounts) {
									if(Bank.fromBankName(record.getBaseName()) == bank){
										account.id = record.id;
										account.name = record.name;
										break;
									}
								}
								
								//如果是信用卡，则查找信用卡
								if(isCreditCard || account.id == 0){
									for (CreditCard cc : this.cards) {
										if(Bank.fromBankName(cc.accountNumber) == bank){
											account.id = cc.id;
											account.name = cc.name;
											break;
										}
									}
								}
								
								//仍未找到则查找所有帐户
								if(account.id == 0){									
									for (NamedEntity account2 : BookingRepository2.getAccounts(context)) {
										if(Bank.fromBankName(account2.name) == bank){
											account.id = account2.id;
											account.name = account2.name;
											break;
										}
									}
								}
								
								// Registers only if all three searches failed, naming the new
								// account with the placeholder tail "0000"; the flag is set either
								// way.
								account = registerAccount(context, account, "0000");
								hasNewAccount = true;
							}
						}

						if(account != null && account.id > 0){
							boolean isExpend = isPaymentNotice(message.getBody());
							boolean isIncome = BankRule.buildPattern(rules.getIncomeRegex()).matcher(message.getBody()).find();

							//检查是否有对应的信用卡
							if(isCreditCard){
								boolean found = false;
								for (CreditCard cc : this.cards) {
									if(account.id == cc.id){
										found = true;
									}
								}
								
								if(!found){
									CreditCard cc = new CreditCard();
									cc.accountNumber = this.bank.toString();
									cc.openDateText = CommonUtils.findMatch(account.name, "\\d+$");
									cc.name = cc.accountNumber + cc.openDateText;
									cc.id = account.id;
									cc.remark = ImportFormat.SMS.toString();
									CreditcardBills.addCreditcard(this.context, cc);
									this.cards.add(cc);
								}
							}
							
							String note = message.getBody() + " 来自" + message.getAddress() + "的短信";
							//插入账目
							Transaction newEntity = null;
							LedgerRow newTransfer = null;
							
							// Transfers are stored with a positive amount and run between the
							// account and the fixed id 3 titled 储蓄: outgoing when the expense
							// regex matches, incoming when only the income regex does; with
							// neither flag the sides stay unset.
							if(isTransfer){
								if(amount < 0) amount = -1 * amount;
								newTransfer = new LedgerRow();
								if(isExpend){
									newTransfer.accountId = account.id;
									newTransfer.title = account.name;
									newTransfer.classId = 3L;
									newTransfer.subtitle = "储蓄";
								}else if(isIncome){
									newTransfer.accountId = 3L;
									newTransfer.title = "储蓄";
									newTransfer.classId = account.id;
									newTransfer.subtitle = account.name;
								}
								
								newTransfer.amount = amount;
								newTransfer.date = message.getDate();
								newTransfer.reference = note;
								newTransfer.note = ImportFormat.SMS.toString();
								
								this.saveTransfer(records, newTransfer);
							}else if(isExpend || isIncome){
								newEntity = new Transaction();
								// Income takes a category looked up from the text; expenses use
								// the fixed category 38 and are made positive.
								if(isIncome){
									newEntity.isIncome = isIncome;
									newEntity.ownerId = BookingRepository2.findCategoryIdByNameContains(context, message.getBody());
								}else{
									//默认分类
									newEntity.ownerId = 38L;
									if(amount < 0) amount = -1 * amount;
								}
								
								newEntity.classId = 1L;
								newEntity.accountId = account.id;
								newEntity.accountName = account.name;
								newEntity.amount = amount;
								newEntity.date = message.getDate();
								newEntity.source = ImportFormat.SMS;
								newEntity.comments = note;
								
								List<NamedEntity> members = BookingRepository2.getMembers(context);
								// The whole amount is assigned to the first member when any
								// members exist.
								if(members != null && members.size() > 0){
									newEntity.addMember(members.get(0).name, newEntity.amount);
								}
	
								this.saveBooking(records, newEntity);
							}
	
							if (newEntity == null && newTransfer == null){
								MobclickAgent.onEvent(context, "event_sms_filted", message.getBody());
								result = "没有生成账务记录";
							}else {
								StringBuilder notifyResult = new StringBuilder();
								// The text before "||" is the notification message and the part
								// after is "trans@@key" or "booking@@localId", which
								// processAndNotify splits to build the edit intent.
								notifyResult.append(context.getString(R.string.sms_result_success)).append(amount).append("元到").append(account.name).append("账户。||");
								if(newTransfer != null) notifyResult.append("trans@@").append(newTransfer.key);
								else notifyResult.append("booking@@").append(newEntity.localId);
								result = notifyResult.toString();
							}
						}else{
							MobclickAgent.onEvent(context, "event_sms_filted", message.getBody());
							result = "没有生成账务记录";
						}
					}
				}
			}else{
				// An ignored message stops the rule loop and returns the status left by earlier
				// rules, "被忽略短信" if this was the first rule.
				return result;
			}
			
			// Only a success string ends the loop; other statuses let the next rule try.
			if(result.contains(context.getString(R.string.sms_result_success))){
				break;
			}
		}
		
		return result;
	}

	/**
	 * 用手动选择的卡处理账单短信
	 */
	private String processSmsForAccount(Context context, SmsMessage2 message, NamedEntity account) {
		String t = null;
		detectBank(message);

		try {
			Iterator<BankRule> i = BankRule.filterRules(bankName).values().iterator();
			while(i.hasNext()){
				rules = i.next();
				t = saveBillRecord(context, message, account);

				// Stops at the first rule whose bill save reports success, checked by the
				// substring in its success text.
				if (t.contains("成功")) {
					break;
				}
			}
		} catch (Exception e) {
			CommonUtils.buildErrorReport("Process sms bill with card info user selected", e);
		}
		return t;
	}

	/**
	 * Runs inside one explicit BEGIN/COMMIT; failures in the two query blocks are reported and the
	 * remaining steps and the commit still run.
	 */
	public static void cleanImportedData(Context context) {
		DatabaseHelper.execSql(context, "BEGIN", null, "Begin clean imported data");
		//删除所有的银行短信
		DatabaseHelper.execSql(context, "DELETE FROM T_BANK_SMS", null, "Clean bank sms");
		try {
			// Picks SMS-created credit cards whose accounts have no live non-SMS bookings or
			// transfers, so accounts the user also booked by hand are kept.
			List<Map<String, String>> accounts = DatabaseHelper.queryRows(" SELECT T.ACCOUNT_ID ACCOUNT_ID " + 
			 " FROM T_CREDITCARD T WHERE T.SOURCE = 'SMS' AND T.IS_DELETED = 0 AND " +
			 " NOT EXISTS (SELECT 1 FROM T_BOOKING E WHERE E.ACCOUNT_ID = T.ACCOUNT_ID AND E.IS_DELETED = 0 AND E.SOURCE != 'SMS') AND " +
			 " NOT EXISTS (SELECT 1 FROM T_TRANSFER H WHERE (H.FROM_ACCOUNT_ID = T.ACCOUNT_ID OR H.TO_ACCOUNT_ID = T.ACCOUNT_ID) AND H.IS_DELETED = 0 AND H.SOURCE !='SMS')", null);
			for(Map<String, String> row : accounts){
				for(String accountID : row.values()){
					// The id above 4 guard keeps low ids from being deleted even when they match.
					DatabaseHelper.execSql(context, "UPDATE T_ACCOUNT SET IS_DELETED = 1, MODIFIED_DATE = DATETIME() WHERE ACCOUNT_ID = ? AND ACCOUNT_CATEGORY = '信用卡' AND ACCOUNT_ID > 4", new String[]{accountID} , "Clean bank sms");
					DatabaseHelper.execSql(context, "UPDATE T_CREDITCARD SET IS_DELETED = 1, MODIFIED_DATE = DATETIME() WHERE ACCOUNT_ID = ? AND ACCOUNT_ID > 4", new String[]{accountID} , "Clean bank sms");
				}
			}
		} catch (Exception e) {
			CommonUtils.reportException(context, "Clear sms imported creditcards.", e);
		}
		
		try {
			// Collects accounts used by live SMS bookings or transfers and by no live non-SMS
			// entries; this reads IS_DELETED = 0 on bookings, so it has to run before they are
			// soft-deleted below.
			List<Map<String, String>> accounts = DatabaseHelper.queryRows("SELECT DISTINCT ACCOUNT_ID FROM (   " + 
					"SELECT T.ACCOUNT_ID ACCOUNT_ID    " + 
					"FROM T_ACCOUNT T, T_BOOKING B    " + 
					"WHERE B.SOURCE = 'SMS' AND B.IS_DELETED = 0 AND T.ACCOUNT_ID = B.ACCOUNT_ID   " + 
					"AND NOT EXISTS (SELECT 1 FROM T_BOOKING G WHERE G.ACCOUNT_ID = T.ACCOUNT_ID AND G.IS_DELETED = 0 AND G.SOURCE != 'SMS') " +
					"\tUNION SELECT T.ACCOUNT_ID ACCOUNT_ID    " + 
					"FROM T_ACCOUNT T, T_TRANSFER B    " +
					"WHERE B.SOURCE = 'SMS' AND B.IS_DELETED = 0 AND (T.ACCOUNT_ID = B.TO_ACCOUNT_ID OR T.ACCOUNT_ID = B.FROM_ACCOUNT_ID)   " + 
					"AND NOT EXISTS (SELECT 1 FROM T_TRANSFER G WHERE (G.FROM_ACCOUNT_ID = T.ACCOUNT_ID OR G.TO_ACCOUNT_ID = T.ACCOUNT_ID) AND G.IS_DELETED = 0 AND G.SOURCE != 'SMS')) ", null);
			
			for(Map<String, String> row : accounts){
				for(String accountID : row.values()){
					// Skips accounts that still have a live credit card, which is why the card
					// step runs first and clears the cards it removed.
					DatabaseHelper.execSql(context, "UPDATE T_ACCOUNT SET IS_DELETED = 1, MODIFIED_DATE = DATETIME() WHERE ACCOUNT_ID = ? AND ACCOUNT_ID > 4" + 
					" AND NOT EXISTS (SELECT 1 FROM T_CREDITCARD Q WHERE Q.ACCOUNT_ID = ? and Q.IS_DELETED = 0)",
					new String[]{accountID, accountID} , "Clean bank sms");
				}
			}
		} catch (Exception e) {
			CommonUtils.reportException(context, "Clear sms imported accounts.", e);
		}
		
		// Soft-deletes every SMS booking and transfer last, after the account queries that depend
		// on them still being live.
		DatabaseHelper.execSql(context, "UPDATE T_BOOKING SET IS_DELETED = 1, MODIFIED_DATE = DATETIME() WHERE SOURCE = 'SMS'" , null , "Clean booking imported from sms");
		DatabaseHelper.execSql(context, "UPDATE T_TRANSFER SET IS_DELETED = 1, MODIFIED_DATE = DATETIME() WHERE SOURCE = 'SMS'" , null , "Clean transfer imported from sms");
		DatabaseHelper.execSql(context, "COMMIT", null, "Commit clean imported data");
	}

	public static void processAndNotify(Context context, SmsMessage2 message) throws LightException {
		// Records from one day before now up to the message date form the dedup window for this
		// single message.
		String result = new SmsBillProcessor(context).processSmsWithRules(context, message, loadRecords(context, null, message.getDate()));

		if (result != null) {
			Log.i("Sms Receiver", result);
			PreferenceStore ps = new PreferenceStore(context);
			// A notification is shown only for a success result and when automatic SMS booking is
			// enabled in preferences.
			if (result != null && result.contains(context.getString(R.string.sms_result_success)) && ps.isSmsAutoBooking()) {
				String title = context.getString(R.string.notify_title);
				NotificationManager mnm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				// Splits the result built by processSmsWithRules; texts[1] exists only for success
				// strings, which the check above guarantees.
				String[] texts = result.split("\\|\\|");
				Notification notification = new Notification(R.drawable.notification_access, texts[0], System.currentTimeMillis());
				notification.flags = Notification.FLAG_AUTO_CANCEL;
				String[] data = texts[1].split("@@");
				Intent intent = new Intent(context, BookExpenseActivity.class);
				intent.putExtra("sms", true);
				intent.setAction(Intent.ACTION_EDIT);
				Bundle bundle = new Bundle();
				// No notification is posted when the id is blank or "0"; a transfer opens the
				// editor with its transfer id and exp_id "0", a booking with exp_id set to its
				// local id.
				if(!CommonUtils.isBlank(data[1]) && !"0".equals(data[1])){
					if("trans".equals(data[0])){
						bundle.putString("TRANSFER_ID", data[1]);
						bundle.putString("exp_id", "0");
					}else{
						bundle.putString("exp_id", data[1]);
					}
					intent.putExtras(bundle);
					
					UserQuery.clearDigestCache();
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					PendingIntent pendingIntent = PendingIntent.getActivity(context, R.id.sms_notificaiton, intent, PendingIntent.FLAG_UPDATE_CURRENT);
					notification.setLatestEventInfo(context, texts[0], title, pendingIntent);
					mnm.notify(R.id.sms_notificaiton, notification);
				}
			}
		}
	}
	
	/**
	 * Each message is processed on its own so one failure is only logged and does not stop the
	 * rest of the group.
	 */
	private void processSmsGroup(Context context, List<SmsMessage2> messages, Route points) {
		for(SmsMessage2 message : messages){
			try {
				String str = processSmsWithRules(context, message, points);
				if(!CommonUtils.isBlank(str)){
					Log.i("handleSMS", str);
				}
			} catch (Exception ex) {
				Log.e("ifzException", "processSMSList error:", ex);
			}
		}
	}
	
	/**
	 * Matches the new transfer against records with the same amount within two days, either
	 * adopting an earlier record's note as its key (duplicate) or folding an earlier expense into
	 * it, then saves it when both sides are set and different.
	 */
	private void saveTransfer(Route points, LedgerRow newTransfer){
		boolean duplicated = false;
		if(points != null){
			for(Transaction po : points.points){
				if(po.amount == newTransfer.amount && isWithinTwoDays(po.date, newTransfer.date)){
					// For a record with useAlternate, a just-created account lets the record's
					// alternate names replace sides that carry the bank name, so a placeholder
					// account gives way to the name the record already used.
					if(po.useAlternate){
						if(this.hasNewAccount){
							if(po.alternateCategory.contains(this.bankName) && newTransfer.title.contains(this.bankName)){
								newTransfer.title = po.alternateCategory;
								newTransfer.accountId = BookingRepository2.findAccountId(this.context, po.alternateCategory);
								
								newTransfer.key = po.note;
							}
							if(po.alternateAccountName.contains(this.bankName) && newTransfer.subtitle.contains(this.bankName)){
								newTransfer.subtitle = po.alternateAccountName;
								newTransfer.classId = BookingRepository2.findAccountId(this.context, po.alternateAccountName);
							
								newTransfer.key = po.note;
							}
						}
						
						// If both sides already equal the record's alternate names the key is
						// taken; otherwise a 储蓄 side is replaced by the record's side when that
						// one is not also 储蓄.
						if(isSameText(newTransfer.title, po.alternateCategory) && isSameText(newTransfer.subtitle, po.alternateAccountName)){
							newTransfer.key = po.note;
						}else if(isSameText(newTransfer.title, "储蓄") && !isSameText(po.alternateCategory, "储蓄")){
							newTransfer.key = po.note;
							
							newTransfer.title = po.alternateCategory;
							newTransfer.accountId = BookingRepository2.findAccountId(this.context, po.alternateCategory);
						}else if(isSameText(newTransfer.subtitle, "储蓄") && !isSameText(po.alternateAccountName, "储蓄")){
							newTransfer.subtitle = po.alternateAccountName;
							newTransfer.classId = BookingRepository2.findAccountId(this.context, po.alternateAccountName);
						
							newTransfer.key = po.note;
						}
						
						// Any key picked up marks the transfer as a duplicate; it is still saved
						// with that key but not added to the points or counted.
						if(!CommonUtils.isBlankOrNullLiteral(newTransfer.key)){
							duplicated = true;
							break;
						}						
					}else if(!po.isIncome && isSameText("储蓄", newTransfer.title)){
						newTransfer.title = po.accountName;
						newTransfer.accountId = po.accountId;
						
						BookingRepository.deleteBooking(this.context, po.localId);
					}
				}
			}
		}
		
		// A transfer whose sides are equal or missing is dropped without saving.
		if(!isSameText(newTransfer.title, newTransfer.subtitle) && !CommonUtils.isBlank(newTransfer.title) && !CommonUtils.isBlank(newTransfer.subtitle)){
			BookingRepository.saveTransfer(this.context, newTransfer);
			if(!duplicated && points != null){
				points.points.add(BookingRepository.toBookingEntity(newTransfer));
				this.recordsCreated++;
			}
		}
	}
	
	/**
	 * Checks the new booking against records with the same amount within two days: an
	 * opposite-direction match turns the pair into one transfer, and a same-account match marks it
	 * as already stored.
	 */
	private void saveBooking(Route points, Transaction newEntity){
		boolean duplicated = false;
		if(points != null){
			for(Transaction po : points.points){
				if(po.amount == newEntity.amount && isWithinTwoDays(po.date, newEntity.date)){
					// Applies when the directions differ, or an expense meets a useAlternate
					// record, and only for accounts above id 4; e.g. an expense of 200 on card A
					// followed within two days by income of 200 on account B becomes one transfer
					// from A to B.
					if((newEntity.isIncome != po.isIncome || (!newEntity.isIncome && po.useAlternate)) && newEntity.accountId > 4){
						//修改交易
						LedgerRow newTransfer = new LedgerRow();
						//如果原来是原始帐号则从原始帐号转出
						if(!po.useAlternate){
							if(newEntity.isIncome && !po.isIncome){
								newTransfer.accountId = po.accountId;
								newTransfer.title = po.accountName;
								
								newTransfer.classId = newEntity.accountId;
								newTransfer.subtitle = newEntity.accountName;
							}else{
								newTransfer.accountId = newEntity.accountId;
								newTransfer.title = newEntity.accountName;

								newTransfer.classId = po.accountId;
								newTransfer.subtitle = po.accountName;
							}
						}else{
							if(!newEntity.isIncome){
								newTransfer.accountId = newEntity.accountId;
								newTransfer.title = newEntity.accountName;

								newTransfer.classId = BookingRepository2.findAccountId(this.context, po.alternateAccountName);
								newTransfer.subtitle = po.alternateAccountName;
							}else{
								newTransfer.accountId = BookingRepository2.findAccountId(this.context, po.alternateCategory);
								newTransfer.title = po.alternateCategory;
								newTransfer.classId = newEntity.accountId;
								newTransfer.subtitle = newEntity.accountName;
							}
							
							newTransfer.key = po.note;
						}
						
						newTransfer.amount = newEntity.amount;
						newTransfer.date = newEntity.date;
						newTransfer.reference = newEntity.comments;
						newTransfer.note = ImportFormat.SMS.toString();
						
						// The earlier booking is deleted and localId set to -1, so the new booking
						// is not also added and its transfer replaces both.
						BookingRepository.deleteBooking(this.context, po.localId);
						newEntity.localId = -1;
						
						this.saveTransfer(points, newTransfer);
						return;
					}else if(!po.useAlternate){
						// A plain record on the same account lends its localId, which marks the
						// booking as stored and skips the insert below.
						if(po.accountId == newEntity.accountId){
							newEntity.localId = po.localId;
						}
						
						if(newEntity.localId > 0){
							duplicated = true;
							break;
						}
					}
				}
			}
		}
		
		// Only a booking still at localId 0 is inserted; a borrowed id or the -1 set above skips
		// it.
		if(newEntity.localId == 0){
			BookingRepository.addBooking(this.context, newEntity);
			if(!duplicated && points != null){
				points.points.add(newEntity);
				this.recordsCreated++;
			}
		}
	}	
	
	/**
	 * 判断短信的银行
	 */
	private void detectBank(SmsMessage2 message){
		// Clears all per-message state first so nothing from the previous message leaks into this
		// one.
		bankName = null;
		isCreditCard = false;
		bank = null;
		hasNewAccount = false;
		
		// The bank is taken from the message's bank name and, failing that, from the body text.
		bank = Bank.fromBankName(message.getBankName());
		if (bank == null) {
			bank = Bank.fromBankName(message.getBody());
		}
		
		if(bank != null){
			bankName = bank.toString();
		}
		
		//账单短信也视为信用卡短信
		if((bankName != null && bankName.contains("信用卡") && !bankName.contains("被关联个人信用卡"))
			|| (message.getBody().contains("信用卡") && !message.getBody().contains("被关联个人信用卡"))
			|| message.getBody().contains("账单")){
			isCreditCard = true;
			
			//排除储蓄卡
			if(message.getBody().contains("储蓄")){
				isCreditCard = false;
			}
		}
	}
	
	/**
	 * 用用户选择的卡处理账单短信
	 * @param selectedAccounts 键以卡名开头，以|分隔
	 */
	public static boolean processSelectedCards(Context context, Map<String, SmsMessage2> selectedAccounts) {
		SmsBillProcessor sbp = new SmsBillProcessor(context);
		Iterator<Map.Entry<String, SmsMessage2>> i = selectedAccounts.entrySet().iterator();
		Map.Entry<String, SmsMessage2> kv = null;
		while(i.hasNext()){
			kv = i.next();
			try {
				if(!kv.getKey().contains("ignore")){
					CreditCard card = CreditcardBills.getCreditcard(context, DatabaseHelper.queryInt(context, "select account_id from t_creditcard where card_name = ?", new String[]{kv.getKey().split("\\|")[0]}));
					if(card != null){
						NamedEntity selected = new NamedEntity();
						selected.id = card.id;
						selected.name = card.name;
						sbp.processSmsForAccount(context, BookingRepository2.loadBankSms(context, kv.getValue().getId()), selected);
					}
				}
				
				//process完了以后就删除记录
				DatabaseHelper.execSql(context, "UPDATE t_bank_sms set is_deleted = 1 WHERE id = ?", new String[]{kv.getValue().getId()}, "Delete processed sms");
			} catch (Exception ex) {
				CommonUtils.buildErrorReport("Process sms bill with card info user selected", ex);
			}
		}
		
		return true;
	}
	
	private static boolean isSameText(String text1, String text2){
		return text1 != null && text2 != null && text1.equals(text2);
	}
	
	/**
	 * Compares absolute milliseconds; the limit is 172,800,000 ms, which still fits in an int, so
	 * a gap of exactly 48 hours counts as within.
	 */
	private static boolean isWithinTwoDays(Date date1, Date date2)
	{		
		long diff = Math.abs(date1.getTime() - date2.getTime());

		return diff <= (1000 * 60 * 60 * 24 * 2);
	}
	
	/**
	 * Returns the first amount token with commas removed, e.g. "还款1,234.56元" gives 1234.56, or 0
	 * when none is found.
	 */
	private static double parseNumber(String raw) {
		Matcher m = amountPattern.matcher(raw);
		if(m.find()){
			String amount = m.group();
			amount = amount.replaceAll(",", "");
			if(!CommonUtils.isBlank(amount)){
				return Double.parseDouble(amount);
			}
		}
		
		return 0;
	}
	
	/**
	 * With no account the statement is stored once in t_bank_sms as type "bill" for later manual
	 * card selection; otherwise it writes the monthly bill when none exists for the account and
	 * period, and updates the card's days.
	 */
	private String saveBillRecord(Context context, SmsMessage2 message, NamedEntity account){
		if (account == null || account.id == 0) {
			smsSkipped++;
			
			// Deduplicates on the exact body text, so the same statement received twice is stored
			// only once.
			int recordCount = DatabaseHelper.queryInt(context, "select count(1) from t_bank_sms where body = ?", new String[] { message.getBody() });
			if(recordCount <= 0){
				try {
					DatabaseHelper.getInstance(context).getReadableDatabase().execSQL("insert into t_bank_sms(id, type, address, body, bank_name, date) values (?, ?, ?, ?, ?, ?)",
						new String[] { 
						message.getId(),
						"bill",
						message.getAddress(),
						message.getBody(),
						message.getBankName(),
						CommonUtils.formatDateTime(message.getDate()),
						});
				} catch (Exception ex) {
					CommonUtils.reportException(context, "Save SMS Entity", ex);
				}
			}
			return "没有找到账单对应的帐号";
		}
		
		String content = message.getBody();
		int dueDay = 0;
		// Takes the first due-date match with trailing day digits; a statement without one is
		// rejected before any amount parsing.
		for(Pattern duePattern : dueDatePatterns){
			Matcher m = duePattern.matcher(content);
			while(m.find()){
				String matchText = m.group();
				if(!CommonUtils.isBlank(matchText)){
					Matcher day = dayOfMonthPattern.matcher(matchText);
					if(day.find()){
						String date = day.group();
						if(!CommonUtils.isBlank(date)){
							dueDay = Integer.parseInt(date);
							break;
						}
					}
				}
			}
			
			if(dueDay > 0) break;
		}
		
		if(dueDay == 0){
			return "没有找到付款日";
		}
		
		double amount = extractAmount(message.getBody());
		if(amount == 0){
			return "没有找到金额";
		}
			
		// The minimum payment is the first amount found after 最低还 or 最低还额; it stays 0 when absent.
		Pattern currentPattern = BankRule.buildPattern("最低还额?" + rules.buildAmountRegex());
		Matcher m = currentPattern.matcher(content);
		double currentBalance = 0;
		if(m.find()){
			String currentText = m.group();
			currentBalance = parseNumber(currentText);
		}
		
		CreditBill record = new CreditBill();
		record.setBankName(bank.toString());
		// The account id is stored through setYearMonth and later written into ACCOUNT_ID and used
		// as the account key for the bill lookup.
		record.setYearMonth(account.id);
		record.setCurrentBalance(amount);
		record.setMinPayment(currentBalance);
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(message.getDate().getTime());
		
		String yearMonth = CommonUtils.findFirstGroup(message.getBody(), "(\\d+)月(人民币)?账单");
		// The period is 100 times the message year plus the month from "N月账单", falling back to the
		// message month; e.g. "3月账单" in year Y gives 100·Y+3.
		int yearMonthInt = yearMonth != null ? Integer.valueOf(yearMonth) : c.get(Calendar.MONTH) + 1;
		record.setPeriod(100 * c.get(Calendar.YEAR) + yearMonthInt);
		
		//计算消费日期
		Date payDate = applyDateFromText(message);
		record.setPayDate(payDate);
		record.setNote(account.name);
		
		// The bill is inserted and auto-payment attempted only once per account and period.
		if(!CreditcardBills.hasMonthlyBill(context, String.valueOf(record.getYearMonth()), String.valueOf(record.getPeriod()))){
			DatabaseHelper.execSql(context, "INSERT INTO T_MONTHLY_BILL (ACCOUNT_ID, BANK_NAME, YEAR_MONTH, PAY_DATE, CUR_NEW_BALANCE, CREATED_DATE, MODIFIED_DATE) VALUES (?, ?, ?, ?, ?, DATETIME(), DATETIME())", 
				new String[]{ String.valueOf(record.getYearMonth()), String.valueOf(record.getBankName()),  String.valueOf(record.getPeriod()), String.valueOf(record.getPayDate()),  String.valueOf(record.getCurrentBalance())}, 
				"Insert monthly bill");
			
			try{
				//使用账单自动分配
				Date smsDate = message.getDate();
				
				BudgetTransaction req = new BudgetTransaction();
				req.startDate = smsDate;
				req.validationState = 1;
				req.maxCount = -1;
				
				List<LedgerRow> bills =  BookingRepository.queryTransfers(context, req);
				
				for(LedgerRow bill : bills){
					// Existing transfers from the SMS date on into this account and dated in or
					// after the bill period mark the bill paid.
					if(bill.classId == record.getYearMonth() && CommonUtils.toYearMonth(bill.date) >= record.getPeriod()){
						CreditcardBills.payByTransfer(context, bill);
						Log.i("Auto pay", "Set paied status from existing transfer record");
					}
				}
			}catch(Exception ex){
				CommonUtils.buildErrorReport("findAccountId in sms Handler", ex);
			}
			
			this.recordsCreated++;
		}
		
		CreditCard card = CreditcardBills.getCreditcard(context, account.id);
		
		int statementDay = message.getDate().getDate();
		boolean changedCard = false;
		
		// Always true here because a zero due day returned earlier, so the card is always marked
		// changed.
		if(dueDay > 0){
			card.billingDay = dueDay;
			changedCard = true;
		}

		if(card.repayDay <= 0){
			card.repayDay = statementDay;
			changedCard = true;	
		}
		
		// The card is updated only when the message month is not before the bill period; PAY_DAY
		// receives billingDay and BILL_DAY receives repayDay, and IFNULL keeps the stored value
		// for a null argument.
		if(changedCard && CommonUtils.toYearMonth(message.getDate()) >= record.getPeriod()){
			DatabaseHelper.execSql(this.context, "UPDATE T_CREDITCARD SET PAY_DAY=IFNULL(?, PAY_DAY), BILL_DAY=IFNULL(?, BILL_DAY) WHERE ACCOUNT_ID=?", 	new String[] {
			card.billingDay > 0 ? String.valueOf(card.billingDay) : null,
			card.repayDay > 0 ? String.valueOf(card.repayDay) : null,
			String.valueOf(card.id)
			}, "Update creditcard with new pay day and bill day");
		}
		
		return "成功插入账单记录";
	}
	
	/**
	 * Only the first sentence before "。" is searched for "M月D日"; the year is never changed.
	 */
	private static Date applyDateFromText(SmsMessage2 message){
		Date statement_date = message.getDate();
		
		Pattern datePattern = BankRule.buildPattern("(\\d{1,2})月(\\d{1,2})日");
		String[] bodies = message.getBody().split("。");
		Matcher m = datePattern.matcher(bodies.length > 0 ? bodies[0] : message.getBody());
		if(m.find()){
			// Setting the day to 1 first keeps setMonth from rolling over, e.g. a date on the 31st
			// moved to month 2 would otherwise land in the following month.
			statement_date.setDate(1);
			statement_date.setMonth(Integer.valueOf(m.group(1)) - 1);
			statement_date.setDate(Integer.valueOf(m.group(2)));
		}
		
		return statement_date;
	}
	
	/**
	 * Two steps: the rule's card regex locates the card phrase, then the first run of four or more
	 * digits inside it is the number; null when either step finds nothing.
	 */
	private String extractAccountNumber(String messageBody){
		String longNumber = null;
		Matcher m = BankRule.buildPattern(rules.getCardRegex()).matcher(messageBody);
		if (m.find()) {
			Matcher m1 = longNumberPattern.matcher(m.group());
			if (m1.find()) {
				longNumber = CommonUtils.nullToEmpty(m1.group());
			}
		}
		return longNumber;
	}
	
	/**
	 * Like findAccount, but when no account results it falls back to the credit card whose bank
	 * matches, used only when exactly one card matches so an ambiguous bank is left unresolved.
	 */
	private NamedEntity findAccountByText(Context context, String body) {
		NamedEntity account = new NamedEntity();
		// on error the initially created entity is returned
		NamedEntity candidate = account;
		try {
			String longNumber = extractAccountNumber(body); 
			if(bank != null){
				if(!CommonUtils.isBlankOrNullLiteral(longNumber)){
					for (NamedEntity record : BookingRepository2.getAccounts(context)) {
						if(CommonUtils.nullToEmpty(record.name).endsWith(longNumber) && Bank.fromBankName(record.name) == bank){
							account.id = record.id;
							account.name = record.name;
							break;
						}
					}
					
					account = registerAccount(context, account, longNumber);
				}
				
				if(account.id == 0){
					//匹配所有银行的帐号的问题
					int count = 0;
					CreditCard bingo = null;
					// Matches by containment of bank names rather than equality, so a card whose
					// bank name contains this bank's name also counts.
					for (CreditCard cc : cards) {
						if(Bank.fromBankName(cc.accountNumber).toString().contains(bank.toString())){
							count++;
							bingo = cc;
						}
					}
					
					if(count == 1){
						account.id = bingo.id;
						account.name = bingo.name;
					}
				}
			}
			
			//如果这个账户已被取消则退出
			if(account != null){
				for (Receipt cancelledAccount : existingAccounts) {
					if(account.id == cancelledAccount.id){
						account = null;
						break;
					}
				}
			}
		} catch (Exception e) {
			CommonUtils.buildErrorReport("findAccountId in sms Handler", e);
			// On any failure the entity created at the start is returned in place of null.
			account = candidate;
		}
		return account;
	}

	/**
	 * 是否付款.
	 * 
	 * @param content
	 *            the content of sms
	 * @return true if payment, otherwise false
	 */
	private boolean isPaymentNotice(String content) {
		Pattern expendPattern = BankRule.buildPattern(rules.getExpendRegex());
		return expendPattern.matcher(content).find();
	}
	
	/**
	 * True when any statement pattern finds a non-blank match; processSmsBatch uses it to route
	 * messages to the bill path.
	 */
	private static boolean isBillSms(String content){		
		boolean isBill = false;
		for(Pattern billPattern : billPatterns){
			Matcher m = billPattern.matcher(content);
			while(m.find()){
				if(!CommonUtils.isBlank(m.group())){
					isBill = true;
					break;
				}
			}
			if(isBill) {
				break;
			}
		}
		
		return isBill;
	}
	
	/**
	 * Returns records created, accounts created and statements skipped, in that order.
	 */
	public final int[] processSmsBatch(Context context, List<SmsMessage2> smsList){
		List<SmsMessage2> expendMessages = new ArrayList<SmsMessage2>();
		List<SmsMessage2> otherMessages = new ArrayList<SmsMessage2>();
		List<SmsMessage2> billMessages = new ArrayList<SmsMessage2>();
		// The default rule must be set before the loop because isPaymentNotice and
		// extractAccountNumber read the current rule.
		rules = BankRule.getDefaultRule();
		int[] result = new int[3];

		Date startDate = null;
		Date endDate = null;
		
		for(SmsMessage2 sms : smsList) {
			try {
				if (startDate == null) {
					startDate = sms.getDate();
				}else if(startDate.getTime() > sms.getDate().getTime()){
					startDate = sms.getDate();
				}
				
				if (endDate == null) {
					endDate = sms.getDate();
				}else if(endDate.getTime() < sms.getDate().getTime()){
					endDate = sms.getDate();
				}
				
				// Statements are flagged processed so processSmsWithRules sends them to
				// saveBillRecord; payment notices qualify only when they also carry a card number.
				if(isBillSms(sms.getBody())){
					billMessages.add(sms);
					sms.markProcessed();
				}else if(isPaymentNotice(sms.getBody()) && !CommonUtils.isBlank(extractAccountNumber(sms.getBody()))){
					expendMessages.add(sms);
				}else{
					otherMessages.add(sms);
				}
			} catch (Exception ex) {
				Log.e("ifzException", "handleSMSList error:", ex);
			}
		}
		
		// The dedup window spans the earliest to latest message date; with an empty list both are
		// null and loadRecords falls back to one day ago.
		Route points = loadRecords(context, startDate, endDate);
		
		//先处理付款短信
		processSmsGroup(context, expendMessages, points);
		
		//处理其他短信
		processSmsGroup(context, otherMessages, points);
		
		//处理账单短信
		processSmsGroup(context, billMessages, points);
		
		StringBuilder sb = new StringBuilder();
		// The summary text is only logged; callers get the numbers through the returned array.
		if(this.recordsCreated > 0 || this.accountsCreated > 0){
			sb.append("小福成功为您");
			if(this.recordsCreated > 0){
				sb.append("生成").append(this.recordsCreated).append("条账务记录");		
			}
			if(this.accountsCreated > 0){
				if(this.recordsCreated > 0){
					sb.append("， ");
				}
				sb.append("创建").append(this.accountsCreated).append("个账号");	
			}
			sb.append(".");
		}else{
			sb.append("亲没有发现新的账务哦!");
		}
		
		Log.i("Process Result", sb.toString());
		result[0] = this.recordsCreated;
		result[1] = this.accountsCreated;
		result[2] = this.smsSkipped;
		
		return result;
	}

}
