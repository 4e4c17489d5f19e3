/*
 * Abstract MyBatis DAO base for a single data source: when Spring's DaoSupport lifecycle calls
 * initDao, it installs the SqlSessionFactory that the subclass returns from
 * currentSqlSessionFactory.
 */
package com.braletor.receiver.youzan.dao.impl;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.receiver.youzan.dao.DefaultBaseDao;

import org.mybatis.spring.support.SqlSessionDaoSupport;

/**
 * 默认dao实现,单数据源
 *
 */
public abstract class DefaultBaseDaoImpl<K, T extends AbstractDbtoEntity> extends SqlSessionDaoSupport implements DefaultBaseDao<K, T> {

	/**
	 * 使用子类提供的SqlSessionFactory
	 */
	protected void initDao() throws Exception {
		this.setSqlSessionFactory(currentSqlSessionFactory());
	}
}
