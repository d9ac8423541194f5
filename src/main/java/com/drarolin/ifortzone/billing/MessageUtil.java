/*
 * Reads and updates the local message table t_msg and its comment table t_msg_comment, and
 * assembles the JSON sent when syncing them. loadMessages returns the live rows of one type and
 * then purges expired rows; getMessageList and buildCouponJson build on it. buildSyncPayload
 * gathers the newest created_time, the ids of deleted messages, comments whose status is still
 * null and, when given a location, coupon sources. deleteMessagesById removes or blanks rows by
 * id. markCommentsSynced sets comment status to SYNC, so those comments drop out of the next
 * payload.
 */
package com.drarolin.ifortzone.billing;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.location.BDLocation;
import com.drarolin.ifortzone.data.Comment;
import com.drarolin.ifortzone.data.Discount;
import com.drarolin.ifortzone.data.Message2;
import com.drarolin.ifortzone.model.Entry;
import com.drarolin.ifortzone.util.CommonUtils;
import com.drarolin.ifortzone.util.DatabaseHelper;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MessageUtil {
	public static List<Entry> getMessageList(final Context context) {
		final List<Message2> messages = loadMessages(context, null);
		final List<Entry> result = new ArrayList<Entry>();

		// loadMessages returns null on a query error; an empty list is returned in that case.
		if (messages == null) {
			return result;
		}

		for (final Message2 message : messages) {
			final Entry newMessage = new Entry();

			newMessage.id = "xf_" + message.getId();
			newMessage.title = message.getContent();
			newMessage.sortKey = CommonUtils.formatDate(new Date(message.getCreatedTime().getTime()));
			result.add(newMessage);
		}

		return result;

	}

	/**
	 * Returns non-deleted rows of the given type, oldest first; a null type matches the rows
	 * stored without a type, which Message2.fromJsonArray writes as 'null'. Returns null on any
	 * error.
	 */
	public static List<Message2> loadMessages(final Context context, final String msgType) {
		Cursor cursor = null;
		final List<Message2> result = new ArrayList<Message2>();

		try {
			final SQLiteDatabase db = DatabaseHelper.getInstance(context).getWritableDatabase();

			// A null validate_time compares as the current time, so such rows never expire;
			// DATETIME() is SQLite's current UTC time.
			cursor = db.rawQuery("select * from t_msg where is_deleted = 0 and type = ? and IFNULL(validate_time, DATETIME()) >= DATETIME() order by created_time",
					new String[] { msgType != null ? msgType : "null" });

			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {
				result.add(Message2.fromCursor(cursor));
			}
		} catch (final Exception e) {
			CommonUtils.reportException(context, "load Local Remind Msg", e);

			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		try {
			// Runs only after a successful read, and a failure here does not change the returned
			// list.
			DatabaseHelper.execSql(context,
					"delete from t_msg where validate_time < DATETIME()",
					null, "Clean message which expired");
		} catch (final Exception e) {
			// purging expired messages is best effort
		}

		return result;
	}

	private static JSONArray getPendingComments() {
		final JSONArray result = new JSONArray();

		// markCommentsSynced sets status to SYNC, so a null status marks a comment not yet sent.
		final Cursor cursor = DatabaseHelper.getDatabase().rawQuery("select * from t_msg_comment where status is null", null);
		try {
			cursor.moveToFirst();

			while (cursor != null && !cursor.isAfterLast() && cursor.getCount() > 0) {
				// A row that fails to convert is reported and skipped; moveToNext sits outside
				// this try so the loop still advances.
				try {
					final Comment comment = Comment.fromCursor(cursor);

					result.put(new JSONObject(comment.toJson().toString()));
				} catch (final Exception e) {
					e.printStackTrace();
					CommonUtils.buildErrorReport("Error when get message comment", e);
				}

				cursor.moveToNext();
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return result;
	}

	public static JSONObject buildSyncPayload(final Context context, final BDLocation location) throws JSONException {
		final JSONObject payload = new JSONObject();
		final String lastDate = DatabaseHelper.queryString(context, "select max(created_time) from t_msg", null);

		// Android's org.json drops the key when lastDate is null, which happens when t_msg is
		// empty.
		payload.put("lastDate", lastDate);
		payload.put("delIdList", collectDeletedIds());
		payload.put("comments", getPendingComments());

		if (location != null) {
			// x carries latitude and y longitude.
			payload.put("x", location.getLatitude());
			payload.put("y", location.getLongitude());
			payload.put("city", location.getCity());
			payload.put("couponSources", buildCouponJson(context));
		}

		return payload;
	}

	public static void deleteMessagesById(final Context context, final JSONArray ids) throws JSONException {
		for (int i = 0; i < ids.length(); i++) {
			final Long id = ids.getLong(i);

			// Non-coupon rows are removed only if already soft-deleted; coupon rows are kept with
			// empty content, which collectDeletedIds and buildCouponJson read as deleted.
			DatabaseHelper.execSql(context, "delete from t_msg where id = ? and is_deleted = 1 and type <> 'coupon_dd'", new String[] { id.toString() }, "delelte message for id " + id);
			DatabaseHelper.execSql(context, "update t_msg set content = '' where id = ? and type = 'coupon_dd'", new String[] { id.toString() }, "set content as empty for coupon id " + id);
			// Also blanks coupons whose stored source text contains "couponId": followed by this
			// id.
			DatabaseHelper.execSql(context, "update t_msg set content = '' where type = 'coupon_dd' and source like '%\"couponId\":" + id.toString() + "%'", null, "set content as empty for coupon id " + id);

		}
	}

	public static void markCommentsSynced(final JSONArray idArray) {
		for (int i = 0; i < idArray.length(); i++) {
			try {
				// An element without an id yields an empty string and updates no row; a non-object
				// element is logged and skipped.
				DatabaseHelper.execSql(null, "UPDATE t_msg_comment set status = 'SYNC' where id = ?", new String[] { idArray.getJSONObject(i).optString("id") }, null);
			} catch (final JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public static boolean hasNoComments(final Discount msg) {
		final String countSql = "select count(1) from t_msg_comment where msg_id = ? and (like = 1 or like = 0) ";
		final int count = DatabaseHelper.queryInt(null, countSql, new String[] { String.valueOf(msg.getRowId()) });

		// Only comments whose like is 0 or 1 are counted; the result is true when there are none.
		return count <= 0;
	}

	private static JSONArray collectDeletedIds() {
		final JSONArray result = new JSONArray();

		try {
			// Covers soft-deleted rows and blanked coupons, limited to rows with is_global = 0.
			final String select = "select id from t_msg where (is_deleted = 1 or (type = 'coupon_dd' and content = '' )) and is_global = 0";
			final List<Map<String, String>> deletedIdMapList = DatabaseHelper.queryRows(select, null);

			for (final Map<String, String> map : deletedIdMapList) {
				for (final Map.Entry<String, String> entry : map.entrySet()) {
					// The query selects one column, so each row adds one id string.
					result.put(entry.getValue());
				}
			}

		} catch (final Exception e) {
			// On failure the ids collected so far are still returned.
			CommonUtils.buildErrorReport("Error when delete message", e);
		}

		return result;
	}

	private static JSONArray buildCouponJson(final Context context) throws JSONException {
		final JSONArray result = new JSONArray();
		final List<Message2> coupons = loadMessages(context, "coupon_dd");

		for (final Message2 coupon : coupons) {
			// The stored source must parse as a JSON object; the deleted flag and like value are
			// added to it.
			final JSONObject jsonCoupon = new JSONObject(coupon.getSource());
			final boolean isDelete = coupon.getContent().length() == 0;

			jsonCoupon.put("deleted", isDelete);
			jsonCoupon.put("like", DatabaseHelper.queryInt(context, "select like from t_msg_comment where msg_id = ?",
					new String[] { String.valueOf(coupon.getId()) }));
			result.put(jsonCoupon);
		}

		return result;
	}
}
