// Stand-in for the maker's framework, which cannot be had: only what this project calls.
package com.braletor.framework.model.role.write;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 插入时可写的字段，value是说明
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Insertable {
	String value() default "";
}
