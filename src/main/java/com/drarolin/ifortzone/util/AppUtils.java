/*
 * Static helpers for finding maximum values, formatting and parsing dash-separated dates, reading
 * the channel value from the app manifest's meta-data, testing sender strings, computing
 * billing-period bounds and joining strings. Each method is stateless and independent, except that
 * getChannel reads through readMetaData and the Date overloads of formatDate feed the int version.
 * The date code uses the deprecated Date accessors, whose year counts from 1900 and whose month
 * starts at 0, so values are shifted by 1900 and 1 going in and out.
 */
package com.drarolin.ifortzone.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public final class AppUtils {

	/**
	 * Starts from the first element of the first array, so the list and that array must be
	 * non-empty or an exception is thrown; empty later arrays are simply skipped.
	 */
	public static double max(List<double[]> arrays){
		double max = arrays.get(0)[0];
		double[] arr;
		for (Iterator<double[]> itor=arrays.iterator();itor.hasNext();){
			arr = itor.next();
			for (int i=0;i<arr.length;i++){
				max = arr[i] > max ? arr[i]:max; 
			}
		}

		return max;
	}
	
	/**
	 * Throws on an empty array because element 0 is read first.
	 */
	public static double max(double[] array){
		double max=array[0];
		for (int i=0;i<array.length;i++)
			if (array[i]>max)
				max=array[i];
		return max;
	}
	
	/**
	 * Zero-pads month and day to two digits, so month 3 and day 5 become "03" and "05".
	 */
	public static String formatDate(int year, int month, int day){
		return year+"-"+String.format("%02d", month)+"-"+String.format("%02d", day);
	}
	
	/**
	 * Falls back to "unknown" when the key is absent or reading it failed.
	 */
	public static String getChannel(Context context) {
		String channelID = readMetaData(context, "UMENG_CHANNEL");
		if(channelID==null) {
			channelID = "unknown";
		}
		return channelID;
	}
	
	/**
	 * Any failure, including a null metaData bundle when the manifest has none, is reported and
	 * leaves the result null.
	 */
	private static String readMetaData(Context context, String key) {
		String value = null;
		try{
			PackageManager pm = context.getPackageManager();
			ApplicationInfo ai = pm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);

			Bundle bundle = ai.metaData;
			Object val = bundle.get(key);
			if(val != null) {
				value = val.toString();
			}
		} catch (Exception e) {
			CommonUtils.reportException(context, "getMetaData error", e);
		}		
		
		return value;
	}	
	
	public static String formatDate(Date date){
		return formatDate(date.getYear()+1900, date.getMonth()+1, date.getDate());
	}
	
	public static String formatDate(java.util.Date date){
		return formatDate(date.getYear()+1900, date.getMonth()+1, date.getDate());
	}

	public static ArrayList<String> toList(String[] array){
		ArrayList<String> list = new ArrayList<String>();    
		for(int i=0; i< array.length; i++) {    
			list.add(array[i]);    
		}  
		
		return list;
	}

	/**
	 * Either no dot and under 12 characters, or fewer than 2 characters after the last-found first
	 * dot: "ab.c" gives 4-2=2 and is true, "a.bc" gives 3 and is false.
	 */
	public static boolean isShortCode(String sender){
		int dotIndex = sender.indexOf(".");
		int length = sender.length();
		return dotIndex==-1 && length<12 || dotIndex>=0 && length-dotIndex <3;
	}
	
	/**
	 * beginOrEnd 0 runs from periodEndDay+1 to periodEndDay of the next month; any other value
	 * runs from periodEndDay to periodEndDay-1. With today on day 20 and periodEndDay 15, the
	 * current period is day 16 this month to day 15 next month; on day 10 it starts a month
	 * earlier. Calendar.set normalizes month -1 or 12 into the adjacent year, and the time of day
	 * stays at now.
	 */
	public static Calendar[] getPeriodCalendars(int periodEndDay, int beginOrEnd, boolean currentPeriod){
		Calendar[] arr = new Calendar[2];
		Calendar beginCalendar = Calendar.getInstance();
		Calendar endCalendar = Calendar.getInstance();
		

		// A period spans from one month to the next; the earlier periods are shifted back by a month
		Date today = new Date(System.currentTimeMillis());
		if(currentPeriod) {
			if(today.getDate() > periodEndDay) {
				if(beginOrEnd == 0) {
					beginCalendar.set(today.getYear() + 1900, today.getMonth(),
							periodEndDay + 1);
					endCalendar.set(today.getYear() + 1900,
							today.getMonth() + 1, periodEndDay);
				} else {
					beginCalendar.set(today.getYear() + 1900, today.getMonth(),
							periodEndDay);
					endCalendar.set(today.getYear() + 1900,
							today.getMonth() + 1, periodEndDay - 1);
				}			
			} else {
				if(beginOrEnd == 0) {
					beginCalendar.set(today.getYear() + 1900,
							today.getMonth() - 1, periodEndDay + 1);
					endCalendar.set(today.getYear() + 1900, today.getMonth(),
							periodEndDay);
				} else {
					beginCalendar.set(today.getYear() + 1900,
							today.getMonth() - 1, periodEndDay);
					endCalendar.set(today.getYear() + 1900, today.getMonth(),
							periodEndDay - 1);
				}			
			}			
		} else {
			if(today.getDate() > periodEndDay) {
				if(beginOrEnd == 0) {
					beginCalendar.set(today.getYear() + 1900,
							today.getMonth() - 1, periodEndDay + 1);
					endCalendar.set(today.getYear() + 1900, today.getMonth(),
							periodEndDay);
				} else {
					beginCalendar.set(today.getYear() + 1900,
							today.getMonth() - 1, periodEndDay);
					endCalendar.set(today.getYear() + 1900, today.getMonth(),
							periodEndDay - 1);
				}			
			} else {
				if(beginOrEnd == 0) {
					beginCalendar.set(today.getYear() + 1900,
							today.getMonth() - 2, periodEndDay + 1);
					endCalendar.set(today.getYear() + 1900,
							today.getMonth() - 1, periodEndDay);
				} else {
					beginCalendar.set(today.getYear() + 1900,
							today.getMonth() - 2, periodEndDay);
					endCalendar.set(today.getYear() + 1900,
							today.getMonth() - 1, periodEndDay - 1);
				}			
			}			
		}
		
		arr[0] = beginCalendar;
		arr[1] = endCalendar;
		
		return arr;
	}	
	
	public static String join(List<String> list){
		if (list==null || list.size()==0)
			return "";
		
		StringBuffer sb = new StringBuffer();
		for (Iterator<String> itor=list.iterator();itor.hasNext();){
			String val = itor.next();
			// Null and "null" entries add no text but still get their comma, so a, null, b joins
			// to "a,,b".
			if (val!=null && !"null".equalsIgnoreCase(val)) {
				sb.append(val);
			}
			if (itor.hasNext()) {
				sb.append(",");
			}
		}

		return sb.toString();
	}

	/**
	 * Expects three dash-separated integers; fewer parts or non-numeric text throw.
	 */
	public static Date parseDate(String dateStr) {
		String[] arr = dateStr.split("-");
		
		int year = Integer.parseInt(arr[0]);
		int month = Integer.parseInt(arr[1]);
		int day = Integer.parseInt(arr[2]);
		
		return new Date(year-1900, month-1, day);
	}
	
}
