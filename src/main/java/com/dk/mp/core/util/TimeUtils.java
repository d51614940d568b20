/*
 * Date-string helpers built on SimpleDateFormat with the default locale and time zone. A new
 * formatter is created on each call, so no formatter is shared between callers.
 */
package com.dk.mp.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具类
 */
public class TimeUtils {

	/**
	 * 今天，yyyy-MM-dd
	 */
	public static String getToday() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/**
	 * 把fromFormat格式的时间转为toFormat格式，无法解析时原样返回
	 */
	public static String format(String date, String fromFormat, String toFormat) {
		try {
			return new SimpleDateFormat(toFormat).format(new SimpleDateFormat(fromFormat).parse(date));
		} catch (ParseException e) {
			return date;
		}
	}
}
