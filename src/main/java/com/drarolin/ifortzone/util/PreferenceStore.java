/*
 * Wraps one private SharedPreferences file with typed getters and setters, and every setter
 * commits at once through a single shared editor. Besides plain flags it keeps three encoded
 * structures. Flash-booking templates have a "~"-separated key index under FLASH_TEMPLATE, and
 * each key maps to a "name~fields" record. Favourite category ids are a comma list with a trailing
 * comma under CATE_FO. Notification records are indexed by comma-joined ids in XF_TIP_KEY, each
 * stored as title~sortKey~flag~hidden. Message reads also merge MessageUtil's list, and the unread
 * count adds a t_msg database count.
 */
package com.drarolin.ifortzone.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.drarolin.ifortzone.R;
import com.drarolin.ifortzone.billing.MessageUtil;
import com.drarolin.ifortzone.model.Entry;
import com.drarolin.ifortzone.model.FlashBookItem;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * 参数存储
 */
public final class PreferenceStore {

	/**
	 * Kept for getXfMessages, which passes it to MessageUtil and to error reporting.
	 */
	private Context context;
	private SharedPreferences prefs;
	/**
	 * Created once in the constructor and shared by every writer; each put is followed by commit,
	 * so changes are written synchronously.
	 */
	private SharedPreferences.Editor editor;
	public static int version = 3;

	public PreferenceStore(Context context) {
		this.context = context;
		this.prefs = context.getSharedPreferences(
				"com.drarolin.ifortzone.Preferences", Context.MODE_PRIVATE);
		this.editor = prefs.edit();

		// Seeds five default templates only on the first construction. clearAll removes this flag
		// too, so the defaults come back after a clear. Each call commits its own record before
		// the flag is committed. With its key prefixed, the first value has 8 "~" fields and
		// parses as an expense item. "取现~转账~储蓄~现金" has 4 fields and parses as a transfer from 储蓄
		// to 现金.
		if (!prefs.getBoolean("FLASH_TEMPLATE_INIT", false)) {
			addFlashTemplate("逛街刷卡",
					"支出~购物>衣服鞋帽~信用卡~其他~自己~日常~0");
			addFlashTemplate("工资", "收入~工资~储蓄~其他~自己~日常~0");
			addFlashTemplate("午饭", "支出~餐饮>午餐~现金~其他~自己~日常~0");
			addFlashTemplate("出差打车", "支出~交通>打的~现金~其他~自己~公司~1");
			addFlashTemplate("取现", "转账~储蓄~现金");
			editor.putBoolean("FLASH_TEMPLATE_INIT", true);
			editor.commit();
		}

	}

	/**
	 * Canonical comma list of the eleven block ids; getMetroOrder uses it both as the default and
	 * to fill in missing blocks.
	 */
	public static String getMetroBlockList() {

		return "METRO_BLOCK_CREDITCARD,METRO_BLOCK_BUDGET,METRO_BLOCK_FLASHBOOK,METRO_BLOCK_BOOK,METRO_BLOCK_VOICE,"
				+ "METRO_BLOCK_DETAIL,METRO_BLOCK_CALENDAR,METRO_BLOCK_REPORT,METRO_BLOCK_ACCOUNT,METRO_BLOCK_COUPON,METRO_BLOCK_SMS_IMPORT";
	}

	private String getFlashTemplate() {

		return prefs.getString("FLASH_TEMPLATE", "");
	}

	private String getXfTipKey() {
		return this.prefs.getString("XF_TIP_KEY", "");
	}

	/**
	 * Adds the key to the template index only when it is absent, but always overwrites the record
	 * stored under the key with "key~value". Starting from an empty index, "" splits to one blank
	 * token, and the index becomes "逛街刷卡~", then "逛街刷卡~工资~". A key containing "~" would be split
	 * apart in the index.
	 */
	private void addFlashTemplate(String key, String value) {
		String flashTemp = getFlashTemplate();
		String[] templates = flashTemp.split("~");
		boolean find = false;
		for (String template : templates) {
			if (!CommonUtils.isBlank(template) && template.equals(key)) {
				find = true;
				break;
			}
		}
		if (!find) {
			flashTemp += key + "~";
			this.setFlashTemplate(flashTemp);
		}
		this.editor.putString(key, key + "~" + value);
		this.editor.commit();
	}

	private void saveString(String key, String value) {

		this.editor.putString(key, value);
		this.editor.commit();
	}

	/**
	 * Writes each message's text under its id, then replaces XF_TIP_KEY with the ids joined by
	 * commas. Ids not in the list drop out of the index, while their own keys stay stored. An
	 * empty list writes "", which getXfMessages reads as no messages.
	 */
	private void saveMessages(List<Entry> messageList) {

		boolean first = false;
		StringBuilder ids = new StringBuilder();
		for (Entry message : messageList) {
			this.saveString(message.id, message.toString());
			// The flag means an id has already been appended, so a comma goes before every id
			// except the first: "a,b,c".
			if (first) {
				ids.append(",");
			} else {
				first = true;
			}
			ids.append(message.id);
		}
		String val = ids.toString();
		this.editor.putString("XF_TIP_KEY", val);
		this.editor.commit();
	}

	private String getStringPref(String key) {

		return this.prefs.getString(key, "");
	}

	public String getReportType() {

		return prefs.getString("DEFAULT_REPORT_TYPE", "CategoryGroup");
	}

	public String getReportTitle() {

		return prefs.getString("DEFAULT_REPORT_TITLE", "支出报表");
	}

	public int getReportIncomeStatus() {

		return prefs.getInt("DEFAULT_REPORT_INCOME_STATUS", 0);
	}

	public int getReportMcurChartType() {

		return prefs.getInt("DEFAULT_REPORT_MCURCHART_TYPE", 0);
	}

	public int getCreditCardOrderedTag() {

		return prefs.getInt("CREDIT_CARD_ORDERED_TAG", 0);
	}

	/**
	 * Repairs a stored order that lacks blocks by appending each missing canonical id in canonical
	 * order. Only a length mismatch triggers the repair, and presence is a substring test. For
	 * example, a stored "METRO_BLOCK_BOOK,METRO_BLOCK_REPORT" gains the other nine ids at its end.
	 */
	public String getMetroOrder() {
		String metroOrder = prefs.getString("DEFAULT_METRO_ORDER",
				getMetroBlockList());
		if (metroOrder.length() != getMetroBlockList().length()) {
			String[] strItChildrens = getMetroBlockList().split(",");
			for (int i = 0; i < strItChildrens.length; i++) {
				String str = strItChildrens[i];
				if (!metroOrder.contains(str)) {
					metroOrder += "," + str;
				}
			}

		}
		return metroOrder;
	}

	public boolean isDefaultMetroBg() {
		return prefs.getBoolean("DEFAULT_METRO_BG", false);
	}

	public boolean isBudgetStatus() {
		return this.prefs.getBoolean("STATUS_BUDGET", false);
	}

	public boolean isBookStatus() {

		return this.prefs.getBoolean("STATUS_BOOK", false);
	}

	public boolean isQueryStatus() {

		return this.prefs.getBoolean("STATUS_QUERY", false);
	}

	public void enableBudgetStatus() {
		this.editor.putBoolean("STATUS_BUDGET", true);
		this.editor.commit();
	}

	public void enableBookStatus() {
		this.editor.putBoolean("STATUS_BOOK", true);
		this.editor.commit();
	}

	public void enableQueryStatus() {
		this.editor.putBoolean("STATUS_QUERY", true);
		this.editor.commit();
	}

	public boolean isGuideShowed() {
		return prefs.getBoolean("GUIDE_SHOWED", false);
	}

	public void markGuideShowed() {
		this.editor.putBoolean("GUIDE_SHOWED", true);
		this.editor.commit();
	}

	public String getSmsStartDate() {

		return this.prefs.getString("SMS_START_DATE", "2000-01-01");
	}

	public boolean isSmsReminder() {

		return this.prefs.getBoolean("SMS_REMINDER", true);
	}

	public boolean isSmsAutoBooking() {

		return this.prefs.getBoolean("SMS_AUTO_BOOKING", true);
	}

	/**
	 * The fallback colour comes from the option_color_def resource of the given context.
	 */
	public int getDefaultMetroColor(Context context) {

		return prefs.getInt("DEFAULT_METRO_COLOR", context.getResources()
				.getColor(R.color.option_color_def));
	}

	/**
	 * Clears every key, including FLASH_TEMPLATE_INIT, so the next construction reseeds the
	 * default templates.
	 */
	public void clearAll() {
		editor.clear();
		editor.commit();
	}

	public void setNbrd(int nbrd) {
		this.editor.putInt("NBRD", nbrd);
		this.editor.commit();
	}

	public void setUid(long uid) {
		this.editor.putLong("UID", uid);
		this.editor.commit();
	}

	/**
	 * Rebuilds the notification records from the comma list of keys in the JSON field
	 * XFNotification. A key seen for the first time is flagged unread and dated today. A known key
	 * keeps its stored date and status. saveMessages then makes the index exactly the imported
	 * keys, so a missing or empty XFNotification clears the index.
	 */
	public void importNotifications(Context context, JSONObject namespace) {
		List<Entry> messageList = new ArrayList<Entry>();
		String note = namespace.optString("XFNotification");
		if (note != null && !note.equals("")) {
			String[] keys = note.split(",");
			for (String key : keys) {
				String message = namespace.optString(key);
				if (message != null && !message.equals("")) {
					// "~" is the record separator, so it is turned into "," in the message text.
					message = message.replaceAll("~", ",");
					Entry entry = new Entry();
					entry.id = key;
					entry.title = message;
					String messageOrg = getStringPref(key);
					if (messageOrg.equals("")) {
						entry.flagged = true;
						Calendar cal = Calendar.getInstance();
						String[] weekDays = context.getResources()
								.getStringArray(R.array.day_of_week);
						// java.sql.Date prints yyyy-mm-dd, and DAY_OF_WEEK runs 1 (Sunday) to 7,
						// so minus one indexes the day_of_week array from 0.
						entry.sortKey = new java.sql.Date(System.currentTimeMillis())
								.toString()
								+ " "
								+ weekDays[cal.get(Calendar.DAY_OF_WEEK) - 1];
					} else {
						String[] strings = messageOrg.split("~");
						entry.sortKey = strings[1];
						// A stored record stays flagged only while it is not hidden (field 3 "0")
						// and is flagged (field 2 "1"). Any other hidden value marks the entry
						// hidden.
						if ("0".equals(strings[3])) {
							if ("1".equals(strings[2])) {
								entry.flagged = true;
							}
						} else {
							entry.hidden = true;
						}
					}
					messageList.add(entry);
				}
			}
		}

		this.saveMessages(messageList);
	}

	public void setSession(String session) {
		this.editor.putString("SESSION", session);
		this.editor.commit();
	}

	public void addTemplate(String key, String value) {

		this.addFlashTemplate(key, value);
	}

	/**
	 * Writes ids with a trailing comma, e.g. [2, 3] as "2,3,", the same shape as the CATE_FO
	 * default.
	 */
	public void setCateFo(List<Integer> cates) {
		StringBuilder builder = new StringBuilder();
		for (Integer cate : cates) {
			builder.append(cate.intValue()).append(",");
		}
		this.editor.putString("CATE_FO", builder.toString());
		this.editor.commit();
	}

	public void setNbrs(boolean focus) {
		this.editor.putBoolean("NBRS", focus);
		this.editor.commit();
	}

	public long getUid() {
		return prefs.getLong("UID", 0l);

	}

	public void setNbrt(int nbrt) {
		this.editor.putInt("NBRT", nbrt);
		this.editor.commit();
	}

	public void setUserName(String userName) {
		this.editor.putString("USER_NAME", userName);
		this.editor.commit();
	}

	/**
	 * Clears flagged on each entry. Ids starting with "xf_" are rows of t_msg, updated by the
	 * digits the \d+ pattern matches in the id. Any other id is rewritten in preferences.
	 */
	public void markMessagesRead(List<Entry> messageList) {
		for (Entry entry : messageList) {
			entry.flagged = false;
			if (entry.id.startsWith("xf_")) {
				// message stored in t_msg
				DatabaseHelper.execSql(
						null,
						"update t_msg set status = 'Readed' where id = "
								+ CommonUtils.findMatch(entry.id, "\\d+"),
						null, null);
			} else {
				// message stored in preferences
				saveString(entry.id, entry.toString());
			}
		}
	}

	public void setFlagAutoSync(boolean focus) {
		this.editor.putBoolean("FLAG_AUTO_SYNC", focus);
		this.editor.commit();
	}

	public String getUserName() {
		return this.prefs.getString("USER_NAME", "");
	}

	/**
	 * Does nothing if the id is already listed; otherwise it appends it to the stored or default
	 * list. With nothing stored, addCateFo(8) saves "2,3,7,5,31,11,14,25,63,8,".
	 */
	public void addCateFo(int cateId) {

		String cateFo = this.prefs
				.getString("CATE_FO", "2,3,7,5,31,11,14,25,63,");
		String[] cates = cateFo.split(",");
		for (String c : cates) {
			if (!CommonUtils.isBlank(c) && c.equals("" + cateId)) {
				return;
			}
		}
		cateFo += cateId + ",";
		this.editor.putString("CATE_FO", cateFo);
		this.editor.commit();
	}

	public void setEmail(String email) {
		this.editor.putString("EMAIL", email);
		this.editor.commit();

	}

	public void setFlagBudget(boolean focus) {
		this.editor.putBoolean("FLAG_BUDGET", focus);
		this.editor.commit();
	}

	public String getEmail() {
		return this.prefs.getString("EMAIL", "");
	}

	public void setDisplay(String value) {
		this.editor.putString("DISPLAY", value);
		this.editor.commit();
	}

	public void setFlagSync(boolean focus) {
		this.editor.putBoolean("FLAG_SYNC", focus);
		this.editor.commit();
	}

	/**
	 * Compares whole tokens, so 3 does not match 31.
	 */
	public boolean containsCateFo(int cate) {
		String cateFo = this.prefs
				.getString("CATE_FO", "2,3,7,5,31,11,14,25,63,");
		String[] cates = cateFo.split(",");
		for (String c : cates) {
			if (!CommonUtils.isBlank(c) && c.equals("" + cate)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The record's field count picks the shape: 8 fields give an income or expense item with
	 * category, account, project, member, purpose and reimburse flag; 4 fields give a transfer
	 * between two accounts. Any other count, including a missing key whose "" splits into one
	 * field, returns null.
	 */
	public FlashBookItem parseFlashTemplate(String templateId) {
		String template = prefs.getString(templateId, "");
		String[] strings = template.split("~");
		FlashBookItem item = null;
		if (strings.length == 8) {
			item = new FlashBookItem();
			item.name = strings[0];
			item.type = strings[1];
			item.category = strings[2];
			item.account = strings[3];
			item.project = strings[4];
			item.member = strings[5];
			item.purpose = strings[6];
			item.reimburse = strings[7];
		} else if (strings.length == 4) {
			item = new FlashBookItem();
			item.name = strings[0];
			item.type = strings[1];
			item.fromAccount = strings[2];
			item.toAccount = strings[3];
		}
		return item;
	}

	public String getDisplay() {
		return this.prefs.getString("DISPLAY", "");
	}

	/**
	 * Rebuilds the list without the id, keeping the trailing comma. Removing the last id stores
	 * "", which, unlike an unset key, is returned as is, so getCateFo then yields an empty list
	 * rather than the default.
	 */
	public void removeCateFo(int cate) {
		String cateFo = this.prefs
				.getString("CATE_FO", "2,3,7,5,31,11,14,25,63,");
		String[] cates = cateFo.split(",");
		StringBuilder builder = new StringBuilder();
		for (String c : cates) {
			if (!CommonUtils.isBlank(c) && !c.equals("" + cate)) {
				builder.append(c).append(",");
			}
		}
		this.editor.putString("CATE_FO", builder.toString());
		this.editor.commit();
	}

	public void setSwitchNoti(boolean focus) {
		this.editor.putBoolean("SWITCH_NOTI", focus);
		this.editor.commit();
	}

	public String getSession() {

		return this.prefs.getString("SESSION", "");
	}

	public void setQueryType(int queryType) {
		this.editor.putInt("QUERY_TYPE", queryType);
		this.editor.commit();
	}

	public void setFlashTemplate(String template) {

		this.editor.putString("FLASH_TEMPLATE", template);
		this.editor.commit();
	}

	public void setDefaultMetroBg(boolean focus) {
		this.editor.putBoolean("DEFAULT_METRO_BG", focus);
		this.editor.commit();
	}

	public int getNbrd() {
		return this.prefs.getInt("NBRD", 1);
	}

	public void setReportIncomeStatus(int val) {

		this.editor.putInt("DEFAULT_REPORT_INCOME_STATUS", val);
		this.editor.commit();
	}

	public void setPincodeString(String pincodeString) {

		this.editor.putString("PINCODE_STRING", pincodeString);
		this.editor.commit();
	}

	public void setSmsReminder(boolean flag) {
		this.editor.putBoolean("SMS_REMINDER", flag);
		this.editor.commit();
	}

	public int getNbrt() {
		return prefs.getInt("NBRT", 19);
	}

	public void setReportMcurChartType(int type) {

		this.editor.putInt("DEFAULT_REPORT_MCURCHART_TYPE", type);
		this.editor.commit();
	}

	public void setForwardEmail(String forwardEmail) {

		this.editor.putString("FORWARD_EMAIL", forwardEmail);
		this.editor.commit();
	}

	public void setSmsAutoBooking(boolean flag) {

		this.editor.putBoolean("SMS_AUTO_BOOKING", flag);
		this.editor.commit();
	}

	public void setCreditCardOrderedTag(int type) {

		this.editor.putInt("CREDIT_CARD_ORDERED_TAG", type);
		this.editor.commit();
	}

	public boolean isNbrs() {
		return this.prefs.getBoolean("NBRS", true);
	}

	/**
	 * Unset keys count as enabled; disableFlag is the only writer here that stores false under an
	 * arbitrary key.
	 */
	public boolean isPrefEnabled(String key) {
		return this.prefs.getBoolean(key, true);
	}

	/**
	 * Blank tokens, such as the one after the trailing comma, are skipped; a non-numeric token
	 * makes Integer.parseInt throw NumberFormatException.
	 */
	public List<Integer> getCateFo() {
		List<Integer> cateFo = new ArrayList<Integer>();
		String cateFoStr = this.prefs.getString("CATE_FO",
				"2,3,7,5,31,11,14,25,63,");
		String[] ccs = cateFoStr.split(",");
		for (String cc : ccs) {
			if (!CommonUtils.isBlank(cc)) {
				cateFo.add(Integer.parseInt(cc));
			}
		}
		return cateFo;
	}

	public void setDefaultMetroColor(int color) {

		this.editor.putInt("DEFAULT_METRO_COLOR", color);
		this.editor.commit();
	}

	public void disableFlag(String flag) {
		this.editor.putBoolean(flag, false);
		this.editor.commit();
	}

	/**
	 * Keeps index order and skips keys whose record has neither 8 nor 4 fields.
	 */
	public List<FlashBookItem> getFlashTemplates() {
		List<FlashBookItem> itemList = new ArrayList<FlashBookItem>();
		String[] templateKeys = this.getFlashTemplate().split("~");
		for (String key : templateKeys) {
			FlashBookItem item = parseFlashTemplate(key);
			if (item != null)
				itemList.add(item);
		}
		return itemList;
	}

	/**
	 * Sets hidden on the first entry with a matching id. getXfMessages skips hidden records, so it
	 * leaves later lists and the unread count.
	 */
	public void markMessageRead(String id) {
		List<Entry> localMessages = getXfMessages();
		for (Entry localMessage : localMessages) {
			if (localMessage.id.equals(id)) {
				localMessage.hidden = true;
				saveString(localMessage.id, localMessage.toString());
				break;
			}
		}

	}

	public String getLastSyncWarningDate() {
		
		return this.prefs.getString("LAST_SYNC_WARNING_DATE", "2000-01-01");
	}

	public void setReportType(String defaultType) {

		this.editor.putString("DEFAULT_REPORT_TYPE", defaultType);
		this.editor.commit();
	}

	public void updateLastSyncWarningDate() {
		
		this.editor.putString("LAST_SYNC_WARNING_DATE", CommonUtils.formatDate(new Date(
				System.currentTimeMillis())));
		this.editor.commit();
	}

	public void setReportTitle(String reportTitle) {

		this.editor.putString("DEFAULT_REPORT_TITLE", reportTitle);
		this.editor.commit();
	}
	
	public String getLastOpenDate() {
		
		return this.prefs.getString("LAST_OPEN_DATE", "0");
	}

	public void setDefaultMetroOrder(String metroOrder) {

		this.editor.putString("DEFAULT_METRO_ORDER", metroOrder);
		this.editor.commit();
	}

	public void updateLastOpenDate() {
		this.editor.putString("LAST_OPEN_DATE", CommonUtils.formatDate(new Date(
				System.currentTimeMillis())));
		this.editor.commit();
		
	}

	public void setSmsStartDate(String smsStartDate) {

		this.editor.putString("SMS_START_DATE", smsStartDate);
		this.editor.commit();
	}

	public boolean isFlagAutoSync() {
		return this.prefs.getBoolean("FLAG_AUTO_SYNC", false);
	}

	public boolean isFlagBudget() {
		return this.prefs.getBoolean("FLAG_BUDGET", true);
	}

	public boolean isFlagSync() {
		return this.prefs.getBoolean("FLAG_SYNC", true);
	}

	public int getQueryZone() {
		return this.prefs.getInt("QUERY_ZONE", 2);
	}

	public int getQueryType() {
		return this.prefs.getInt("QUERY_TYPE", -1);
	}

	/**
	 * Moves a legacy int PIN to the string key once. The int is reset to -1 first, and -1 means no
	 * legacy value, so later calls skip the move. A stored 1234 becomes "1234".
	 */
	public String migrateAndGetPincode() {
		// migrate pincode to pincodeString
		int pincode = this.prefs.getInt("PINCODE", -1);

		if (pincode != -1) {
			// write it to pincodeString
			editor.putInt("PINCODE", -1);
			editor.commit();
			setPincodeString("" + pincode);
		}

		return this.prefs.getString("PINCODE_STRING", "");
	}

	public String getForwardEmail() {

		return this.prefs.getString("FORWARD_EMAIL", "");
	}

	public List<Entry> getXfMessages() {

		List<Entry> messageList = new ArrayList<Entry>();
		String xfTips = getXfTipKey();
		if (!xfTips.equals("")) {
			String[] xfTipKeys = xfTips.split(",");
			for (String key : xfTipKeys) {
				String tip = getStringPref(key);
				if (!tip.equals("")) {
					String[] strings = tip.split("~");
					// Only records whose hidden field is "0" are listed; every record needs at
					// least four "~" fields or indexing fails.
					if ("0".equals(strings[3])) {
						Entry message = new Entry();
						message.id = key;
						message.title = strings[0];
						message.sortKey = strings[1];
						message.flagged = strings[2].equals("1") ? true : false;
						message.hidden = strings[3].equals("1") ? true : false;
						messageList.add(message);
					}
				}
			}
		}
		// A failure in MessageUtil is reported and the preference messages are still returned.
		try {
			List<Entry> tmpList = MessageUtil.getMessageList(this.context);
			messageList.addAll(tmpList);
		} catch (Exception e) {
			CommonUtils.reportException(this.context,
					"error when local xiao fu message", e);
		}
		return messageList;
	}

	public int countUnread() {

		int count = 0;
		String xfTips = getXfTipKey();
		if (!xfTips.equals("")) {
			String[] xfTipKeys = xfTips.split(",");
			for (String key : xfTipKeys) {
				String tip = getStringPref(key);
				if (!tip.equals("")) {
					String[] strings = tip.split("~");
					if ("0".equals(strings[3])) {
						// Counts records that are both not hidden and flagged.
						if ("1".equals(strings[2])) {
							count++;
						}
					}
				}
			}
		}
		// Adds the t_msg rows that are not deleted, have no status and have no type (stored as
		// 'null', as Message2 writes it) to the unread, not-closed records in preferences.
		int totalCount = DatabaseHelper
				.queryInt(
						null,
						"select count(id) from t_msg where is_deleted = 0 and status is null and type == 'null'",
						null);
		return count + totalCount;
	}

	/**
	 * Hides rather than unflags every listed entry, so all of them drop out of getXfMessages and
	 * countUnread.
	 */
	public void markAllXfRead() {
		List<Entry> localMessages = getXfMessages();
		for (Entry localMessage : localMessages) {
			localMessage.hidden = true;
			saveString(localMessage.id, localMessage.toString());
		}
	}

	public boolean isSwitchNoti() {
		return this.prefs.getBoolean("SWITCH_NOTI", true);
	}

	public boolean isSmsObserverEnabled() {
		return this.prefs.getBoolean("SMS_OBSERVER", false);
	}

	public void setSmsObserverEnabled(boolean flag) {
		this.editor.putBoolean("SMS_OBSERVER", flag);
		this.editor.commit();
	}

	public boolean isServerBackup() {
		return this.prefs.getBoolean("SERVER_BACKUP", false);
	}

	public void setNickName(String nickName) {
		this.editor.putString("NICK_NAME", nickName);
		this.editor.commit();
	}

	public void setUserType(int userType) {
		this.editor.putInt("USER_TYPE", userType);
		this.editor.commit();
	}

	public boolean isWhiteListEnabled() {
		return this.prefs.getBoolean("WHITE_LIST", true);
	}

	public void setWhiteListEnabled(boolean flag) {
		this.editor.putBoolean("WHITE_LIST", flag);
		this.editor.commit();
	}

}
