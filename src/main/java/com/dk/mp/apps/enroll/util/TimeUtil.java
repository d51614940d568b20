package com.dk.mp.apps.enroll.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具
 */
public class TimeUtil {

	/**
	 * 毫秒转成时间
	 * @param haomiao 毫秒数
	 * @return yyyy-MM-dd HH:mm
	 */
	public static String HaomiaoToTime(String haomiao) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(haomiao)));
	}
}
