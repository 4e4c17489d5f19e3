// Stand-in for the maker's framework, which cannot be had: the failure that AssertUtil throws.
package com.braletor.framework.util.asserts;

import com.braletor.framework.core.status.StatusCode;

/**
 * 断言失败，带格式化后的消息和错误码（没有错误码时为null）
 */
public class AssertException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final StatusCode status;

	public AssertException(StatusCode status, String format, Object... args) {
		super(String.format(format, args));
		this.status = status;
	}

	public StatusCode getStatus() {
		return status;
	}
}
