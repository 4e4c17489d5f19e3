// Stand-in for the maker's framework, which cannot be had: only what this project calls.
package com.braletor.framework.core.exception.standard;

/**
 * 不支持的操作，消息由格式和参数组成
 */
public class UnsupportedException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public UnsupportedException(String format, Object... args) {
		super(String.format(format, args));
	}
}
