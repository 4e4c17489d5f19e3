// Stand-in for the maker's framework, which cannot be had: only what this project calls.
package com.braletor.framework.model.dbto.style2;

import com.braletor.framework.core.exception.standard.UnsupportedException;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.Set;

/**
 * 所有数据模型的基类：主键id，以及java属性名到db列名的对应（f_ + 下划线形式）
 */
public abstract class AbstractDbtoEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * java属性路径对应的db列名：idDto.userId =======> f_user_id，没有这个属性时为空
	 */
	public Optional<String> javaToDbAttr(String javaField) {
		Class<?> type = getClass();
		String[] path = javaField.split("\\.");
		for (String name : path) {
			Field field = findField(type, name);
			if (field == null) {
				return Optional.empty();
			}
			type = field.getType();
		}
		return Optional.of("f_" + snakeCase(path[path.length - 1]));
	}

	/**
	 * 每个java属性名都换成db列名，有一个没有对应列就报错
	 */
	public Set<String> javaToDbAttrs(Set<String> javaFields) {
		Set<String> attrs = new LinkedHashSet<>();
		for (String javaField : javaFields) {
			attrs.add(javaToDbAttr(javaField).orElseThrow(() -> new UnsupportedException("不存属性:[%s]对应的db列名", javaField)));
		}
		return attrs;
	}

	/**
	 * 驼峰名转成下划线形式：appPluginKey =======> app_plugin_key
	 */
	public static String snakeCase(String name) {
		return name.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
	}

	private static Field findField(Class<?> type, String name) {
		for (Class<?> current = type; current != null; current = current.getSuperclass()) {
			for (Field field : current.getDeclaredFields()) {
				if (field.getName().equals(name) && !Modifier.isStatic(field.getModifiers())) {
					return field;
				}
			}
		}
		return null;
	}
}
