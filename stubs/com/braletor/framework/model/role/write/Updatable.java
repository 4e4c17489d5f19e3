// Stand-in for the maker's framework, which cannot be had: only what this project calls.
package com.braletor.framework.model.role.write;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 修改时可写的字段：value是说明；forbid不为空时禁止修改，内容是禁止的说明
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Updatable {
	String value() default "";

	String forbid() default "";
}
