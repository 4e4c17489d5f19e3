/*
 * Base for Integer-keyed DAOs on the paas data source. Spring injects the qualified
 * SqlSessionFactory into a field. currentSqlSessionFactory returns that field, and the parent's
 * initDao installs it.
 */
package com.braletor.receiver.youzan.dao.impl;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.receiver.youzan.dao.PaasDefaultBaseDao;

import org.apache.ibatis.session.SqlSessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

/**
 * 默认dao实现 
 *
 */
public abstract class PaasDefaultBaseDaoImpl<T extends AbstractDbtoEntity> extends DefaultBaseDaoImpl<Integer, T> implements PaasDefaultBaseDao<T> {
	@Autowired
	@Qualifier(value = paasSqlSessionFactoryBean)
	private SqlSessionFactory sqlSessionFactory;

	@Override
	public SqlSessionFactory currentSqlSessionFactory() {
		return sqlSessionFactory;
	}

	/**
	 * Left empty because DaoSupport runs this check before initDao sets the factory, so the
	 * inherited check would reject the session that is not yet set.
	 */
	protected void checkDaoConfig() {
		// 不去check上层那个参数
	}
}
