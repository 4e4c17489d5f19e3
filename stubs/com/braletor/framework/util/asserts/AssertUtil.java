// Stand-in for the maker's framework, which cannot be had: only what this project calls.
package com.braletor.framework.util.asserts;

import com.braletor.framework.core.exception.standard.UnsupportedException;
import com.braletor.framework.core.status.Status;
import com.braletor.framework.core.status.StatusCode;

/**
 * 断言工具：条件不成立时抛出AssertException，带格式化消息和错误码
 */
public final class AssertUtil {

	private AssertUtil() {
	}

	/** 方法必需的参数不能为null，否则是调用方的bug */
	public static void assertMethodRequire(Object value, String name) {
		check(value != null, Status.Busy.bug, "方法参数[%s]不能为空", name);
	}

	/** 保存失败 */
	public static void assertStoreSuccess(boolean condition, String format, Object... args) {
		check(condition, Status.Busy.bug, format, args);
	}

	/** 取不到数据 */
	public static void assertGetHaveData(boolean condition, String format, Object... args) {
		check(condition, Status.BadReq.noData, format, args);
	}

	/** 删不到数据 */
	public static void assertDelHaveData(boolean condition, String format, Object... args) {
		check(condition, Status.BadReq.noData, format, args);
	}

	public static void assertNotFatal(boolean condition, StatusCode status, String format, Object... args) {
		check(condition, status, format, args);
	}

	public static void assertNoBadReq(boolean condition, StatusCode status, String format, Object... args) {
		check(condition, status, format, args);
	}

	/** 值不满足要求时是错误的请求，没有错误码 */
	public static void assertNoBadReq(Object value, Require require, String format, Object... args) {
		check(require.test(value), null, format, args);
	}

	public static void assertSupport(boolean condition, String format, Object... args) {
		if (!condition) {
			throw new UnsupportedException(format, args);
		}
	}

	private static void check(boolean condition, StatusCode status, String format, Object... args) {
		if (!condition) {
			throw new AssertException(status, format, args);
		}
	}
}
