// Stand-in for the maker's framework, which cannot be had: only what this project calls.
package com.braletor.framework.model.dao.mybatis;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.role.write.Updatable;

import freemarker.template.Configuration;
import freemarker.template.TemplateException;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提供mapper文件位置的组件，框架用它们建立SqlSessionFactory
 */
public interface SqlMapperSupport {

	String[] showPaasMapperPatterns();

	String[] showSiteMapperPatterns();

	/**
	 * 用base所在包中的freemarker模板，为数据模型dbto生成mapper文件，
	 * 写到当前目录下 target/generated/ 中 outPackage 的目录里，名字是去掉Dbto的模型名加Dao.xml
	 */
	static void createSqlByModel(Class base, Class dbto, String template, String outPackage) throws IOException {
		Configuration configuration = new Configuration(Configuration.VERSION_2_3_34);
		configuration.setClassForTemplateLoading(base, "");
		configuration.setDefaultEncoding("UTF-8");
		// mybatis的 #{} 原样输出
		configuration.setInterpolationSyntax(Configuration.DOLLAR_INTERPOLATION_SYNTAX);
		String modelName = dbto.getSimpleName().replaceAll("Dbto$", "");
		AbstractDbtoEntity entity;
		try {
			entity = (AbstractDbtoEntity) dbto.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
		List<Map<String, Object>> fields = new ArrayList<>();
		for (Field field : dbto.getDeclaredFields()) {
			if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
				continue;
			}
			Updatable updatable = field.getAnnotation(Updatable.class);
			Map<String, Object> item = new HashMap<>();
			item.put("name", field.getName());
			item.put("column", entity.javaToDbAttr(field.getName()).get());
			item.put("forbid", updatable != null && !updatable.forbid().isEmpty());
			fields.add(item);
		}
		Map<String, Object> model = new HashMap<>();
		model.put("className", dbto.getName());
		model.put("modelName", modelName);
		model.put("tableName", "t_" + AbstractDbtoEntity.snakeCase(modelName));
		model.put("fields", fields);
		Path out = Paths.get("target", "generated", outPackage.replace('.', File.separatorChar), modelName + "Dao.xml");
		Files.createDirectories(out.getParent());
		try (Writer writer = Files.newBufferedWriter(out, StandardCharsets.UTF_8)) {
			configuration.getTemplate(template).process(model, writer);
		} catch (TemplateException e) {
			throw new IOException(e);
		}
		System.out.println(out.toAbsolutePath());
	}
}
