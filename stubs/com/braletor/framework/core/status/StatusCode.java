// Stand-in for the maker's framework, which cannot be had: only what this project calls.
package com.braletor.framework.core.status;

/**
 * 错误码，断言失败时随异常抛出
 */
public interface StatusCode {
}
