// Stand-in for the maker's framework, which cannot be had: only what this project calls.
package com.braletor.framework.util.date;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtil {

	private DateUtil() {
	}

	/**
	 * 时间转成数字 yyyyMMddHHmmssSSS
	 */
	public static long toMilSecondsNumeric(Date date) {
		return Long.parseLong(new SimpleDateFormat("yyyyMMddHHmmssSSS").format(date));
	}
}
