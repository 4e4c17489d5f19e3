// Stand-in for the maker's framework, which cannot be had: only what this project calls.
package com.braletor.framework.core.status;

/**
 * 错误码分组
 */
public interface Status {

	/** 服务端致命错误 */
	enum Busy implements StatusCode {
		bug
	}

	/** 请求方的问题 */
	enum BadReq implements StatusCode {
		noData
	}
}
