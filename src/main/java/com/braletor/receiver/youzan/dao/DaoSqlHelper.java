/*
 * Adds column-name helpers on top of the base DAO contract, using an empty entity from
 * createEmptyInstance() to translate Java field names into database column names. The translated
 * names feed a by-id update that sets those columns to null. Default names for the id, create-date
 * and update-date columns can be overridden by implementers.
 */
package com.braletor.receiver.youzan.dao;

import com.braletor.framework.core.exception.standard.UnsupportedException;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.params.MapParams;

import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * 数据库dao工具类
 */
public interface DaoSqlHelper<K, T extends AbstractDbtoEntity> extends DefaultBaseDao<K, T>{
    /**
     * 根据id更新属性为null
     * @param recordId
     */
    default void updateFieldNullById(int recordId, String... removeFields){
        // Collecting into a Set drops duplicates, so ("a", "a") clears one field, not two.
        updateFieldNullById(recordId, Stream.of(removeFields).collect(Collectors.toSet()));
    }

    /**
     * 根据id更新属性为null
     * @param recordId
     */
    default void updateFieldNullById(int recordId, Set<String> removeFields){
        AssertUtil.assertMethodRequire(removeFields,  "removeFields");
        // Field names are mapped in bulk through the empty instance, so a maintainer adding fields
        // must keep the entity's Java-to-DB mapping in step.
        Set<String> removeAttrs = createEmptyInstance().javaToDbAttrs(removeFields);
        MapParams params = MapParams.buildId(recordId).addSetAttrNull(removeAttrs);
        // Runs "updateAttrNullById" in this DAO's namespace with the id and the set of columns to
        // null.
        int success = getSqlSession().update(createStatement("updateAttrNullById"), params);
        // The two checks separate the outcomes: more than one row means the condition matched too
        // much, and zero rows means the id had no record.
        AssertUtil.assertStoreSuccess(success <= 1, "保存数据条件有问题导致修改多条数据:[%s]", params);
        AssertUtil.assertGetHaveData(success == 1, "保存数据:[%s]失败", recordId);
    }

    /**
     * 通过java字段名找到数据库字段名
     * @param javaField idDto.userId =======> f_user_id
     * @return
     */
    default String nameFromJava(String javaField){
        // An empty Optional from the mapping turns into an UnsupportedException naming the Java
        // field.
        return createEmptyInstance().javaToDbAttr(javaField).orElseThrow(() -> new UnsupportedException("不存属性:[%s]对应的db列名", javaField));
    }

    /**
     * 主键名字，默认是f_id
     * @return
     */
    default String idName(){
        return "f_id";
    }

    /**
     * 数据创建名字，默认是f_create_date
     * @return
     */
    default String createDateName(){
        return "f_create_date";
    }

    /**
     * 更新名字，默认是f_update_date
     * @return
     */
    default String updateDateName(){
        return "f_update_date";
    }

    /**
     * 创建一个空的实例对象，方便取其中属性
     * @return
     */
    T createEmptyInstance();
}
