/*
 * Registers as a Spring component that tells the MyBatis setup where mapper XML files live. It
 * returns the paas patterns and raises UnsupportedException when asked for site patterns.
 */
package com.braletor.receiver.youzan.dao;

import com.braletor.framework.core.exception.standard.UnsupportedException;
import com.braletor.framework.model.dao.mybatis.SqlMapperSupport;

import org.springframework.stereotype.Component;

@Component
public class ReceiverSqlMapperSupport implements SqlMapperSupport {
    public static final String[] mapperPatterns = { "classpath:com/braletor/receiver/youzan/dao/paas/mapper/*.xml"};

    @Override
    public String[] showPaasMapperPatterns() {
        // The shared static array is returned directly, so changes made by a caller are seen by
        // every later caller.
        return mapperPatterns;
    }

    @Override
    public String[] showSiteMapperPatterns() {
        throw new UnsupportedException("暂时不支持这个方法");
    }
}
