// Stand-in for the maker's framework, which cannot be had: only what this project calls.
package com.braletor.framework.util.asserts;

import java.util.Objects;
import java.util.function.Predicate;

/**
 * 对参数值的要求
 */
public interface Require extends Predicate<Object> {

	Require notNull = Objects::nonNull;
}
