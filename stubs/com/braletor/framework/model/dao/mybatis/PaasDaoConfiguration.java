// Stand-in for the maker's framework, which cannot be had: how the framework loads this code.
package com.braletor.framework.model.dao.mybatis;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.sql.DataSource;

import org.apache.ibatis.datasource.pooled.PooledDataSource;
import org.apache.ibatis.session.SqlSessionFactory;
import org.mybatis.spring.SqlSessionFactoryBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;

/**
 * 扫描项目的组件，用每个SqlMapperSupport的paas mapper文件建立 paasSqlSessionFactory；
 * 数据库连接取系统属性 paas.jdbc.url、paas.jdbc.username、paas.jdbc.password，默认是本机建库脚本建的库和用户
 */
@Configuration
@ComponentScan("com.braletor.receiver")
public class PaasDaoConfiguration {

	@Bean
	public DataSource paasDataSource() {
		return new PooledDataSource("org.mariadb.jdbc.Driver",
				System.getProperty("paas.jdbc.url", "jdbc:mariadb://localhost:3306/receiver_paas"),
				System.getProperty("paas.jdbc.username", "receiver"),
				System.getProperty("paas.jdbc.password", "receiver"));
	}

	@Bean
	public SqlSessionFactory paasSqlSessionFactory(DataSource paasDataSource, List<SqlMapperSupport> mapperSupports) throws Exception {
		PathMatchingResourcePatternResolver resolver = new PathMatchingResourcePatternResolver();
		List<Resource> mappers = new ArrayList<>();
		for (SqlMapperSupport mapperSupport : mapperSupports) {
			for (String pattern : mapperSupport.showPaasMapperPatterns()) {
				mappers.addAll(Arrays.asList(resolver.getResources(pattern)));
			}
		}
		SqlSessionFactoryBean factoryBean = new SqlSessionFactoryBean();
		factoryBean.setDataSource(paasDataSource);
		factoryBean.setMapperLocations(mappers.toArray(new Resource[0]));
		return factoryBean.getObject();
	}
}
