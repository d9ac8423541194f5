/*
 * Static helpers for the app: form POSTs to an app server with one retry against a fallback host,
 * a t_cache table in SQLite with one row per key, null-tolerant readers for JSON and Cursor
 * fields, date formatting and parsing, and error reporting. A request flows requestService →
 * requestServiceWithTimeout → requestWithFallback → postRequest, which decodes the body with
 * readStreamToString and trims it with extractJson. saveToCache writes rows that getCacheByKey
 * reads back, and the SQLite timestamp it stores matches the "yyyy-MM-dd HH:mm:ss" pattern that
 * parseDateTime expects. Failures go to reportException, which drops common connectivity errors
 * and sends the rest through buildErrorReport.
 */
package com.drarolin.ifortzone.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.drarolin.ifortzone.data.Notification2;
import com.drarolin.ifortzone.data.ReportType;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;
import java.sql.Date;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static and the only mutable field is networkErrorMessages, so calls share no
 * per-call state.
 */
public final class CommonUtils {

    
    /**
     * Substrings that mark a SocketException message as plain connectivity loss; reportException
     * suppresses any SocketException whose message contains one of them.
     */
    private static String[] networkErrorMessages = new String[]{"Network unreachable", "No route to host",
        "Network is unreachable",
        "Connection timed out"};

    /**
     * Scales by 100, rounds half up to a long and divides back, so 3.14159 becomes 314.159, then
     * 314, then 3.14.
     */
    public static double roundToTwoDecimals(double val) {
    	return Math.round(val*100)/100.0;
    }

    /**
     * Adds 1900 to the year and 1 to the zero-based month, so month 3 of year Y gives Y*100+3.
     */
    public static int toYearMonth(Date date) {
    	return (date.getYear()+1900) * 100 + (date.getMonth()+1);
    }
     
    /**
     * Reads the newest row for the key and maps its columns to a Notification2: the type becomes
     * the category, the key the title, the value the content and created_date the time. Any
     * failure, including a type name ReportType does not know, is reported and yields null, as
     * does a missing row.
     */
    public static Notification2 getCacheByKey(Context ctxt, String key) {
    	try {
			SQLiteDatabase db = DatabaseHelper.getInstance(ctxt).getReadableDatabase();
			Cursor cursor = db.rawQuery("SELECT type, key, value, created_date FROM t_cache WHERE key = ? ORDER BY created_date DESC LIMIT 1", new String[] {key});
			try {
			// On an empty result moveToFirst leaves the cursor after the last row, which the
			// isAfterLast check turns into a null result.
			cursor.moveToFirst();
			if (!cursor.isAfterLast()) {
				Notification2 notification = new Notification2();
				notification.setCategory(ReportType.valueOf(cursor.getString(0)));
				notification.setTitle(cursor.getString(1));
				notification.setContent(cursor.getString(2));
				notification.setTime(CommonUtils.parseDateTime(cursor.getString(3)));
				return notification;
			}
			return null;
			} finally {
				cursor.close();
			}
		} catch (Exception e) {
		   reportException(ctxt, "Get cache by key: "+key, e);
		   return null;
		}
    }

    public static String formatYearMonth(int yearMonth) {
    	// Inverse of toYearMonth without zero padding, so Y*100+3 formats as "Y-3".
    	return yearMonth/100+"-"+yearMonth%100;
    }

    public static String getColumnString(Cursor cursor, String column) {
        // getColumnIndex returns -1 for an unknown column name, which becomes null here instead of
        // an exception from getString.
        int c = cursor.getColumnIndex(column);
        if (c < 0)
            return null;
        return cursor.getString(c);
    }

	public static String nullToEmpty(String str) {
		return str == null ? "" : str;
	}

    /**
     * The system property "ifortzone.server" (e.g. http://127.0.0.1:8765) points the app server,
     * its fallback address, the partner form and the OAuth login pages at that address; unset, the
     * given host stays.
     */
    public static String serverHost(String host) {
        return System.getProperty("ifortzone.server", host);
    }

	/**
	 * Uses a 10000 ms connect timeout, which postRequest doubles for reads.
	 */
	public static String requestService(String op, String p1, String p2) {
        return requestServiceWithTimeout(op, p1, p2, 10000);
    }

    public static String requestServiceWithTimeout(String op, String p1, String p2, int timeout) {
        return requestWithFallback("/appserver/service.jsp", op, p1, p2, timeout);
    }

    /**
     * A ucenter containing "http" is used as the full URL; otherwise it is a path appended to the
     * primary host. Any exception from the first attempt triggers exactly one retry, and a failure
     * of that retry propagates to the caller unchecked. For a full URL both attempts hit the same
     * address.
     */
    public static String requestWithFallback(String ucenter, String op, String p1, String p2, int timeout) {
        String r;
        try {
            String url = ucenter.indexOf("http") >= 0 ? ucenter : (serverHost("http://www.appserver.example") + ucenter);
            r = postRequest(url, op, p1, p2, timeout);
        } catch (Exception e) {
            String hostname = serverHost("http://203.0.113.10");
            String url = ucenter.indexOf("http") >= 0 ? ucenter : (hostname + ucenter);
            r = postRequest(url, op, p1, p2, timeout);
        }
        return r;
    }

    /**
     * Sends op, p1 and, when not null, p2 as a UTF-8 form body and returns the decoded,
     * JSON-trimmed response text. A status other than 200 becomes an IOException.
     */
    private static String postRequest(String url, String op, String p1, String p2, int timeout) {
        try {
            HttpPost httppost = new HttpPost(url);
            httppost.addHeader("Accept-Encoding", "gzip");
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("op", op));
            params.add(new BasicNameValuePair("p1", p1));
            if (p2 != null)
                params.add(new BasicNameValuePair("p2", p2));
            httppost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));

            DefaultHttpClient client = new DefaultHttpClient();
            client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, timeout);
            // The read timeout is twice the connect timeout, so 10000 ms to connect allows 20000
            // ms between reads.
            client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, timeout*2);

            try {
            HttpResponse response = client.execute(httppost);
            int code = response.getStatusLine().getStatusCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("statusCode:" + String.valueOf(code));
            }

            HttpEntity e = response.getEntity();

            Header contentEncoding = e.getContentEncoding();
            if (contentEncoding != null && nullToEmpty(contentEncoding.getValue()).contains("gzip")) {
                BufferedInputStream is = new BufferedInputStream(e.getContent());
                // mark(2) followed by reset lets the two leading bytes be inspected and then read
                // again by the decoder.
                is.mark(2);
                byte[] header = new byte[2];
                int result = is.read(header);
                is.reset();
                // When the server declares gzip, the body must start with the gzip magic bytes
                // 0x1F 0x8B; if nothing was read, the message shows the untouched zero bytes.
                if (result == -1 || (header[0] != (byte) 0x1F) || (header[1] != (byte) 0x8B)) {
                    throw new IOException("Wrong gzip format"+(int)header[0]+" "+(int)header[1]);
                }
                return extractJson(readStreamToString(new GZIPInputStream(is)));
            } else {
                BufferedInputStream is = new BufferedInputStream(e.getContent());
                is.mark(2);
                byte[] header = new byte[2];
                int result = is.read(header);
                is.reset();
                // Without a gzip header the body is still sniffed, so a gzip body sent without
                // that header is decompressed anyway.
                if (result != -1 && (header[0] == (byte) 0x1F) && (header[1] == (byte) 0x8B)) {
                    return extractJson(readStreamToString(new GZIPInputStream(is)));
                }
                return extractJson(readStreamToString(is));
            }
            } finally {
                // Shutting down the connection manager releases the connection on every path,
                // including the early status-code throw.
                client.getConnectionManager().shutdown();
            }
        } catch (Throwable t) {
            // Rethrows checked exceptions such as IOException without declaring them, which is why
            // requestWithFallback catches Exception.
            throw CommonUtils.<RuntimeException>sneakyThrow(t);
        }

    }

    /**
     * Builds a report headed by the message, with header lines ended by "\r\n<br>". If there is a
     * direct cause, its class, message and frames come first, each frame prefixed "Cause at"; then
     * come the exception's own class, message and frames. Only one level of cause is included.
     */
    public static String buildErrorReport(String msg, Throwable e) {
        StackTraceElement[] st = e.getStackTrace();
        StringBuilder msgBuilder = new StringBuilder(2000);
        msgBuilder.append("error type:").append(msg).append("\r\n<br>");
        msgBuilder.append("user id:").append(Clock.lastTick).append("\r\n<br>");
        Throwable cause = e.getCause();
        if (cause != null) {
            msgBuilder.append("Cause ").append(cause.getClass().getName());
            msgBuilder.append(cause.getMessage());
            StackTraceElement[] ecst = cause.getStackTrace();
            if (ecst != null) {
                for (StackTraceElement ste : ecst) {
                    String line = "\r\n\tCause at " + ste.getClassName() + "." + ste.getMethodName() + "(" + ste.getFileName() + ":" + ste.getLineNumber() + ")";
                    msgBuilder.append(line);
                }
            }
        }

        String line = "" + e.getClass().getName() + e.getMessage();
        msgBuilder.append(line);
        if (st != null) {
            for (StackTraceElement ste : st) {
                line = "\r\n\tat " + ste.getClassName() + "." + ste.getMethodName() + "(" + ste.getFileName() + ":" + ste.getLineNumber() + ")";
                msgBuilder.append(line);
            }
        }
        return msgBuilder.toString();
    }

    private static String matchGroup(String s, Pattern pattern, int group) {
    	Matcher matcher = pattern.matcher(s);
    	// Returns null when nothing matches or the pattern has fewer groups than requested; an
    	// empty group also gives null, and other results are trimmed.
    	if (matcher.find() && matcher.groupCount() >= group) {
    		String result = matcher.group(group);
    		if (result.length() > 0)
    			return result.trim();
    	}
    	return null;
    }

	/**
	 * A missing key, an empty string or "null" in any letter case gives null; other values are
	 * trimmed, so whitespace alone comes back as "".
	 */
	public static String optTrimmedString(JSONObject json, String name)
			throws JSONException {
		String str = null;
		if (json.has(name))
			str = json.getString(name);
		return isBlankOrNullLiteral(str) ? null : str.trim();
	}

	/**
	 * A null fragment is appended as the text "null".
	 */
	public static String concatStrings(String... fragments) {
		StringBuffer str = new StringBuffer();
		for (String f : fragments) {
			str.append(f);
		}
		return str.toString();
	}

	/**
	 * Returns begin, then end, then one date for each whole month strictly between them, in
	 * descending order. Only month fields are compared, so years are ignored and a wrap past
	 * December adds 12. Begin on the 31st of month 0 and end in month 4 give months=4, adding
	 * month 3 day 30, month 2 day 31 and month 1 clamped to its last day.
	 */
	public static List<Date> listMonths(Date begin, Date end) {
		int mFrom = begin.getMonth();
		int mTo = end.getMonth();
		int months;
		if (mTo >= mFrom)
			months= mTo - mFrom;
		else
			months = mTo - mFrom+12;
		List<Date> dates = new ArrayList<Date>();
		dates.add(begin);
		dates.add(end);
		for (int n = months-1; n > 0; --n) {
			Calendar c = Calendar.getInstance();
			c.setTime(begin);
			int day = c.get(Calendar.DAY_OF_MONTH);
			// Setting the day to 1 before changing the month keeps a day such as 31 from rolling
			// into the following month; a month index above 11 rolls into the next year under
			// lenient Calendar rules.
			c.set(Calendar.DAY_OF_MONTH, 1);
			c.set(Calendar.MONTH, mFrom+n);
			// Clamps the original day to the target month's length so month-end dates stay at
			// month end.
			c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
			dates.add(new Date(c.getTime().getTime()));
		}
		return dates;
	}

	/**
	 * Blank values are skipped, so an empty response never replaces a cached one. Deleting before
	 * inserting keeps at most one row per key, and every row is stored with type MONTHLY_BILL.
	 */
	public static void saveToCache(Context ctxt, String key, String value) {
		if (isBlank(value)) return;
		try {
			SQLiteDatabase db = DatabaseHelper.getInstance(ctxt).getReadableDatabase();
			db.execSQL("DELETE FROM T_CACHE WHERE key = ?", new String[] { key });
			db.execSQL("INSERT INTO T_CACHE (type, key, value, created_date) VALUES (?, ?, ?, datetime('now','localtime'))", new String[] {ReportType.MONTHLY_BILL.toString(), key, value});
		} catch (Exception e) {
			reportException(ctxt, "Save date to cache with key: "+key, e);
		}
	}

	/**
	 * Suppresses connect timeouts, socket timeouts, refused host connections and SocketExceptions
	 * whose message contains a known connectivity phrase. Anything else is expanded by
	 * buildErrorReport, sent to MobclickAgent and logged under "ifzException". A null throwable
	 * sends msg unchanged, and errors raised while reporting are swallowed.
	 */
	public static void reportException(Context ctxt, String msg, Throwable e) {
		try {
            boolean ignore = false;
            if (e != null) {
                String emsg = nullToEmpty(e.getMessage());
                if (e instanceof ConnectTimeoutException
                        || e instanceof  SocketTimeoutException
                        || e instanceof HttpHostConnectException) {
                    ignore = true;
                }
                else if (e instanceof SocketException) {
                    ignore = false;
                    for (String me : networkErrorMessages) {
                        if (emsg.contains(me)) {
                            ignore = true;
                            break;
                        }
                    }
                }
            }
			if (!ignore) {
                if (e != null) msg = buildErrorReport(msg, e);
				MobclickAgent.reportError(ctxt, msg);
				Log.e("ifzException", msg, e);
			}
        } catch (Exception ignore) {
		}
	}

	/**
	 * Treats null as "", so null equals "" and null.
	 */
	public static boolean equalsIgnoreNull(String s1, String s2) {
		return nullToEmpty(s1).equals(nullToEmpty(s2));
	}

	public static boolean isEmptyCollection(Collection<?> c) {
		return c == null || c.isEmpty();
	}

	/**
	 * Only null and "" count as blank; whitespace does not.
	 */
	public static boolean isBlank(String value) {
		return "".equals(value) || value == null;
	}

	public static boolean isBlankOrNullLiteral(String value) {
		// null and "" are tested before toLowerCase so a null value never reaches that call.
		return "".equals(value) || value == null || "null".equals(value.toLowerCase());
	}

	/**
	 * Copies the stream in 1024-byte chunks until end of stream and leaves the input open for the
	 * caller to close.
	 */
	public static byte[] readAllBytes(InputStream input) throws IOException {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		byte[] tmp = new byte[1024];
		int n;
	    while ((n = input.read(tmp)) != -1) {
	      output.write(tmp, 0, n);
	    }
	    output.close();
	    byte[] ba = output.toByteArray();
	    return ba;
	}

    /**
     * These opt readers return 0 or false only when the key is absent; a present value of the
     * wrong type still throws JSONException.
     */
    public static double optDouble(JSONObject json, String name) throws JSONException {
    	return json.has(name) ? json.getDouble(name) : 0;
    }

    /**
     * Compares "yyyy-MM-dd" renderings in the default time zone, so times of day are ignored.
     */
    public static boolean isSameDay(Date date1, Date date2) {
    	return formatDate(date1).equals(formatDate(date2));
    }

	public static int optInt(JSONObject json, String name) throws JSONException {
		return json.has(name) ? json.getInt(name) : 0;
	}

	public static long optLong(JSONObject json, String name) throws JSONException {
		return json.has(name) ? json.getLong(name) : 0;
	}

	public static boolean optBoolean(JSONObject json, String name) throws JSONException {
		return json.has(name) ? json.getBoolean(name) : false;
	}

	/**
	 * A missing column yields 0 rather than an exception, in the same way as getColumnLong.
	 */
	public static int getColumnInt(Cursor cursor, String colName) {
        int c = cursor.getColumnIndex(colName);
        if (c < 0)
            return 0;
        return cursor.getInt(c);
	}

	public static long getColumnLong(Cursor cursor, String colName) {
        int c = cursor.getColumnIndex(colName);
        if (c < 0)
            return 0;
        return cursor.getLong(c);
	}

	// if date-time is missing or incorrect, then return null
	public static Timestamp getColumnTimestamp(Cursor cursor, String colName) {
		String date = getColumnString(cursor, colName);
		try {
	    	Date d = parseDateTime(date);
	    	// A blank or null column makes parseDateTime return null, and the resulting
	    	// NullPointerException is caught like a parse error.
	    	return new Timestamp(d.getTime());
		} catch (Exception e) {
	    	return null;
		}
	}

	public static boolean getColumnBoolean(Cursor cursor, String colName) {
        int c = cursor.getColumnIndex(colName);
        if (c < 0)
            return false;
        // Boolean's string constructor gives true only for "true" in any letter case, so null or
        // any other text is false.
        return (new Boolean(cursor.getString(c))).booleanValue();
	}

	/**
	 * Text in "yyyy-MM-dd HH:mm:ss" form is parsed as a date-time; otherwise the text is read as
	 * epoch milliseconds. A missing value becomes 1 ms, while text that is neither form throws
	 * NumberFormatException.
	 */
	public static Timestamp optTimestamp(JSONObject json, String name) throws JSONException {
		String str = optTrimmedString(json, name);
		try {
	    	Date d = parseDateTime(str);
	    	return new Timestamp(d.getTime());
		} catch (Exception e) {
			if (str == null) str = "1";
	    	return new Timestamp(Long.valueOf(str));
		}
	}

    /**
     * Posts name, mobile_phone and cid to the partner form with a 10000 ms connect and 20000 ms
     * read timeout, decoding the reply like postRequest but with no fallback host. Non-IO failures
     * are swallowed and return "".
     */
    public static String submitContact(String name, String telnumber) throws IOException {
        String ret = "";
        BufferedInputStream is = null;
        DefaultHttpClient client = new DefaultHttpClient();
        try {
            HttpPost httppost = new HttpPost(serverHost("http://m.partner.example") + "/post/post.php");
			httppost.addHeader("Accept-Encoding", "gzip");

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("name", name));
            params.add(new BasicNameValuePair("mobile_phone", telnumber));
            params.add(new BasicNameValuePair("cid", "CHANNEL_ID_PLACEHOLDER"));
            httppost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));

			client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
			client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 20000);

            HttpResponse response = client.execute(httppost);
            int code = response.getStatusLine().getStatusCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("statusCode:" + String.valueOf(code));
            }

            HttpEntity e = response.getEntity();

            Header contentEncoding = e.getContentEncoding();
            if (contentEncoding != null && nullToEmpty(contentEncoding.getValue()).contains("gzip")) {
                is = new BufferedInputStream(e.getContent());
                is.mark(2);
                byte[] header = new byte[2];
                int result = is.read(header);
                is.reset();
                if (result == -1 || (header[0] != (byte) 0x1F) || (header[1] != (byte) 0x8B)) {
                    throw new IOException("Wrong gzip format" + (int) header[0] + " " + (int) header[1]);
                }
                ret = extractJson(readStreamToString(new GZIPInputStream(is)));
            } else {
                is = new BufferedInputStream(e.getContent());
                is.mark(2);
                byte[] header = new byte[2];
                int result = is.read(header);
                is.reset();
                if (result != -1 && (header[0] == (byte) 0x1F) && (header[1] == (byte) 0x8B)) {
                    ret = extractJson(readStreamToString(new GZIPInputStream(is)));
                } else {
                    ret = extractJson(readStreamToString(is));
                }
            }
        } catch (IOException e) {
            // A connection failure goes to the caller, which reports it apart from other errors.
            throw e;
        } catch (Exception e) {
            //do nothing
        } finally {
            client.getConnectionManager().shutdown();
        }
        return ret;
    }

	/**
	 * readLine strips line terminators, so multi-line bodies are joined without newlines; bytes
	 * are decoded with the platform default charset, and the stream is closed in every case.
	 */
	private static String readStreamToString(InputStream is) throws IOException {
		InputStreamReader isr = null;
	    BufferedReader br = null;
	    try {
	        isr = new InputStreamReader(is);
	        br = new BufferedReader(isr);
	        StringBuilder responseText = new StringBuilder();
	        String line;
	        while ((line = br.readLine()) != null) {
	            responseText.append(line);
	        }
	        return responseText.toString();
	    } finally {
	        if (is != null)
	            is.close();
	        if (isr != null)
	            isr.close();
	        if (br != null)
	            br.close();
	    }
	}

	/**
	 * Text already starting with {" or [{" is returned as is; otherwise it is cut from the last
	 * [{" or, failing that, the last {", so "ok{\"a\":1}" becomes "{\"a\":1}". Text with neither
	 * marker comes back unchanged.
	 */
	private static String extractJson(String res) {
        if (res != null && !res.startsWith("{\"") && !res.startsWith("[{\"")) {
            int index = res.lastIndexOf("[{\"");
            if (index == -1)
                index = res.lastIndexOf("{\"");
            if (index != -1)
                return res.substring(index, res.length());
        }
        return res;
    }

	public static String escapeJson(String input) {
		// Backslashes are escaped first so the backslashes added by later replacements are not
		// doubled; tab, LF and CR are escaped, and other control characters below 0x20 are
		// removed.
		return nullToEmpty(input)
				.replace("\\", "\\\\")
				.replace("\"", "\\\"")
				.replace("\r", "\\r")
				.replace("\n", "\\n")
				.replace("\t", "\\t")
				.replaceAll("[\\x00-\\x08\\x0b-\\x0c\\x0e-\\x1f]+", "");
	}

	public static String formatDateTime(Date date) {
		// A fresh SimpleDateFormat on each call means no formatter instance is shared between
		// threads.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}

	public static String formatDate(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	/**
	 * Blank input gives null, while non-blank text in another format throws ParseException.
	 */
	public static Date parseDateTime(String dateStr) throws ParseException {
		Date date = null;
		if (!isBlank(dateStr)) {
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			date = new Date(sf.parse(dateStr).getTime());
		} 
		return date;
	}

	/**
	 * Any failure, null input included, falls back to the current time instead of throwing.
	 */
	public static Date parseDate(String dateStr) {
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		Date date;
		try {
			date = new Date(sf.parse(dateStr).getTime());
		} catch (Exception e) {
			date = new Date(System.currentTimeMillis());
		}
		return date;
	}

	public static Date parseDateOrNull(String dateStr) throws ParseException {
		Date date = null;
		if (!isBlank(dateStr)) {
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
			date = new Date(sf.parse(dateStr).getTime());
		} 
		return date;
	}

	/**
	 * Doubles single quotes for SQL string literals; null becomes "".
	 */
	public static String escapeSql(String input) {
		return nullToEmpty(input).replace("'", "''");
	}

	public static String findFirstGroup(String src, String pattern) {
		return matchGroup(src, Pattern.compile(pattern), 1);
	}

	public static String findMatch(String src, String pattern) {
		return matchGroup(src, Pattern.compile(pattern), 0);
	}

	/**
	 * Encrypts the default-charset bytes of code with DES in CBC mode with PKCS5 padding and
	 * returns Base64 with line breaks removed. The key is the first eight bytes of the constant
	 * string, which therefore needs at least eight bytes; the IV is derived arithmetically from
	 * the bytes of "security".
	 */
	public static String encryptDes(String code) throws InvalidAlgorithmParameterException,
		InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		String plainText = "KEY_PLACEHOLDER";
		byte[] plainTextArray = plainText.getBytes();
		byte[] theDESKey = new byte[8];

		String initializationVector = "security";
		byte[] ivbyte = initializationVector.getBytes();
		for (int i = 0; i < ivbyte.length; i++) {
			ivbyte[i] = (byte) (ivbyte[i] - i*20);
		}
		// The IV is rebuilt as exactly eight bytes, the block size DES/CBC requires for
		// IvParameterSpec.
		ivbyte = new byte[] { (byte) (ivbyte[0] - ivbyte.length*10 - 4), (byte) (ivbyte[1] - 69),
				(byte) (ivbyte[7] - 46), (byte) (ivbyte[3] + 10), (byte) (ivbyte[4] - 30), (byte) ((ivbyte[0] + 6) * -1), 
				0, 125};
		AlgorithmParameterSpec iv = new IvParameterSpec(ivbyte);
		// Array based initialization of the key
		for (int i = 0; i < 8; i++) {
			theDESKey[i] = plainTextArray[i];
		}

		SecretKey key = new SecretKeySpec(theDESKey, "DES");
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key, iv);
		byte[] cipherBytes = cipher.doFinal(code.getBytes());
		return Base64.encode(cipherBytes).replace("\n","").replace("\r", "");
	}

	// rethrows any throwable, checked ones included, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the original throwable is thrown unchanged;
		// the RuntimeException return type lets callers write "throw sneakyThrow(t)" and end the
		// path for the compiler.
		throw (T) thrown;
	}
		
}
