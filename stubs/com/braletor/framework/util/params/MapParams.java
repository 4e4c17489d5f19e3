// Stand-in for the maker's framework, which cannot be had: only what this project calls.
package com.braletor.framework.util.params;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * 传给mapper的参数：java属性名作等值条件或要修改的值，列名作in条件，setAttrNull是要置空的列
 */
public class MapParams extends LinkedHashMap<String, Object> {

	private static final long serialVersionUID = 1L;

	/** 要置为null的列名集合的键 */
	public static final String SET_ATTR_NULL = "setAttrNull";

	public static MapParams build() {
		return new MapParams();
	}

	public static MapParams build(String key, Object value) {
		return build().param(key, value);
	}

	public static MapParams buildId(Object id) {
		return build("id", id);
	}

	public MapParams param(String key, Object value) {
		put(key, value);
		return this;
	}

	/**
	 * bean的每个属性都放进来，null值也放
	 */
	public MapParams paramsFromBean(Object bean) {
		try {
			for (PropertyDescriptor property : Introspector.getBeanInfo(bean.getClass(), Object.class).getPropertyDescriptors()) {
				if (property.getReadMethod() != null) {
					put(property.getName(), property.getReadMethod().invoke(bean));
				}
			}
		} catch (IntrospectionException | IllegalAccessException | InvocationTargetException e) {
			throw new IllegalStateException(e);
		}
		return this;
	}

	/**
	 * 列column的值在values中
	 */
	public MapParams addInField(String column, Collection<?> values) {
		return param(column, values);
	}

	public MapParams addSetAttrNull(Set<String> columns) {
		return param(SET_ATTR_NULL, columns);
	}
}
