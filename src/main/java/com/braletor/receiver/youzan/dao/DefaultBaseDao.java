/*
 * Defines a generic MyBatis CRUD contract in which implementers supply the SqlSession and a
 * namespace, and every default method builds its statement id as namespace plus "." plus a fixed
 * key. Basic methods call selectOne, selectList, update, delete or insert on getSqlSession(). The
 * "HaveData" and "SuccessThenResult" variants layer row-count checks on top. The result-returning
 * variants re-read the record by id after writing. A by-id write touching more than one row is
 * checked as a store failure. Zero rows is checked against a caller-given status and message.
 */
package com.braletor.receiver.youzan.dao;

import com.braletor.framework.core.status.Status;
import com.braletor.framework.core.status.StatusCode;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.asserts.Require;
import com.braletor.framework.util.params.MapParams;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;

import org.apache.commons.lang.ArrayUtils;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public interface DefaultBaseDao<K, T extends AbstractDbtoEntity> {
    /**
     * Interface fields are implicitly static and final, so this logger is shared by every
     * implementation.
     */
    Logger logger = LogManager.getLogger(DefaultBaseDao.class);
    public static final String siteSqlSessionFactoryBean = "siteSqlSessionFactory";
    public static final String paasSqlSessionFactoryBean = "paasSqlSessionFactory";

    /**
     * These keys are appended to the namespace by createStatement, so each mapper XML must declare
     * statements with exactly these ids.
     */
    public static final String DEFUALT_DELETE_ID = "deleteById";
    public static final String DEFUALT_UPDATE_ID = "updateById";
    public static final String DEFUALT_SELECT_ID = "selectById";
    public static final String DEFUALT_INSERT_ID = "insert";
    public static final String DEFUALT_SELECT_BY_MAP_ID = "selectByMap";

    /**
     * 返回当前应该使用的sqlSessionFactory
     * @return
     */
    SqlSessionFactory currentSqlSessionFactory();

    /**
     * 取DB配置的sql语句时的唯一引用键
     * @return
     */
    String getNamespace();

    /**
     * 通过id查询具体记录信息
     * @param id
     * @return
     */
    default Optional<T> selectById(K id) {
        AssertUtil.assertMethodRequire(id, "id");
        // MyBatis selectOne yields null when no row matches, and that null becomes an empty
        // Optional here.
        T record = getSqlSession().selectOne(createStatement(DEFUALT_SELECT_ID), id);
        return Optional.ofNullable(record);
    }

    /**
     * 通过ids查询具体记录信息
     *
     * @return
     */
    default List<T> selectByIds(Set<K> ids) {
        AssertUtil.assertMethodRequire(ids, "ids");
        // An empty id set returns a new empty list without querying, so the mapper never receives
        // an empty IN list.
        if (ids.isEmpty()) {
            return new ArrayList<>();
        }
        // The column is written as "f_id" here rather than taken from any overridable id name.
        return selectByMap(MapParams.build().addInField("f_id", ids));
    }

    /**
     * 通过条件查询记录信息
     * @param mapParams
     * @return List<T> 返回的集合
     */
    default List<T> selectByMap(Map<String, Object> mapParams){
        // A null map becomes an empty map, so selectAll runs the by-map statement with no
        // conditions.
        if(mapParams == null) {
            mapParams = new LinkedHashMap<>();
        }
        return getSqlSession().selectList(createStatement(DEFUALT_SELECT_BY_MAP_ID), mapParams);
    }

    /**
     * 选择全部有效的信息
     * @return
     */
    default List<T> selectAll(){
        return selectByMap(null);
    }

    /**
     * 根据条件找到唯一值，如果超过一个则致命bug
     * @param mapParams
     * @return
     */
    default Optional<T> selectOnlyOneByMap(Map<String, Object> mapParams) {
        List<T> list = selectByMap(mapParams);
        // Two or more matches, for example two rows for the same condition, fail the check with a
        // bug status instead of silently picking one.
        AssertUtil.assertNotFatal(list.size() <= 1, Status.Busy.bug, "查唯一值时发现多个值条件是:%s，结果:%s", mapParams, list);
        return list.stream().findFirst();
    }

    /**
     * 根据填入来修改
     *
     * @param params 修改的条件，hashMap
     * @return
     */
    default int updateById(K id, Map<String, Object> params){
        AssertUtil.assertMethodRequire(id, "id");
        AssertUtil.assertMethodRequire(params, "params");
        // The caller's map is changed in place: an "id" entry is added, and any existing "id"
        // value is overwritten.
        params.put("id", id);
        int success = getSqlSession().update(createStatement(DEFUALT_UPDATE_ID), params);
        AssertUtil.assertStoreSuccess(success <= 1, "保存数据条件有问题导致修改多条数据:%s", params);
        return success;
    }

    /**
     * 根据填入来修改
     *
     * @param id id直接设置成id
     * @param entity 修改条件，而且可以是null值，如果有null值的话就会设置成null进去
     * @return
     */
    default int updateById(K id, T entity) {
        AssertUtil.assertNoBadReq(id, Require.notNull, "id不能为空");
        AssertUtil.assertSupport(entity != null, "entity参数不能为空");
        // The id must be an Integer at runtime or this cast throws ClassCastException, and the
        // passed entity itself is changed to carry that id.
        entity.setId((Integer) id);
        //注意实体null值也会设置到数据库中
        MapParams mapEntity = MapParams.build().paramsFromBean(entity);
        int success = getSqlSession().update(createStatement(DEFUALT_UPDATE_ID), mapEntity);
        logger.debug("updateById({},{})  use map:{}", id, entity, mapEntity);
        AssertUtil.assertStoreSuccess(success <= 1, "保存数据条件有问题导致修改多条数据:%s", entity);
        return success;
    }

    /**
     * 根据id更新
     * @param entity
     * @return
     */
    default T updateSuccessThenResultById(K id, T entity, String msg, Object... params) {
        // This chains the checked update with a fresh read, so the returned object reflects the
        // stored row, not the entity passed in.
        updateHaveDataById(id, entity, msg, params);
        Optional<T> newEntity = selectById(id);
        AssertUtil.assertStoreSuccess(newEntity.isPresent(), "修改数据有bug");
        return newEntity.get();
    }

    /**
     * 通过id删除具体记录信息
     *
     * @param id
     * @return
     */
    default int deleteById(K id){
        AssertUtil.assertNoBadReq(id, Require.notNull, "id不能为空");
        return getSqlSession().delete(createStatement(DEFUALT_DELETE_ID), id);
    }

    /**
     * 保存数据到数据库
     *
     * @param record
     * @return
     */
    default int insert(T record) {
        // Exactly one inserted row is required, so the later check in insertSuccessThenResult
        // repeats a condition already checked here.
        int success = getSqlSession().insert(createStatement(DEFUALT_INSERT_ID), record);
        AssertUtil.assertStoreSuccess(success == 1, "保存数据:[%s]失败", record);
        return success;
    }

    /**
     * 插入成功后再返回结果
     * @param record
     * @return
     */
    default T insertSuccessThenResult(T record, Function<T, K> keyGetter){
        int success = insert(record);
        AssertUtil.assertStoreSuccess(success == 1, "保存数据失败:%s", record);
        // The key getter runs after the insert, so the key must already be on the record or be
        // filled in by the insert statement.
        Optional<T> newEntity = selectById(keyGetter.apply(record));
        AssertUtil.assertStoreSuccess(newEntity.isPresent(), "保存数据后又取不到数据id:%s", keyGetter.apply(record));
        return newEntity.get();
    }

    /**
     * 根据id查询存在的信息
     *
     * @param id
     * @return T 不为空
     */
    default T selectHaveDataById(K id, String msg, Object... params) {
        return selectHaveDataById(id, Status.BadReq.noData, msg, params);
    }

    /**
     * 根据id删除记录
     *
     * @param id
     */
    default void deleteHaveDataById(K id, String msg, Object... params){
        int success = deleteById(id);
        AssertUtil.assertStoreSuccess(success <= 1, "删除数据id:[%s]失败", id);
        // ArrayUtils.add puts the id at index 0, so the first placeholder in msg receives it; with
        // msg "no record %s" and no params, the arguments become [id].
        AssertUtil.assertDelHaveData(success == 1, msg,  ArrayUtils.add(params, 0,  id));
    }


    /**
     * 根据id查询存在的信息
     * @param status 为空时抛出的错误码
     * @param id
     * @return T 不为空
     */
    default T selectHaveDataById(K id, StatusCode status, String msg, Object... params) {
        Optional<T> entity = selectById(id);
        // Uses the same id-first argument layout as the delete check, and status decides which
        // error code a missing record reports.
        AssertUtil.assertNoBadReq(entity.isPresent(), status, msg, ArrayUtils.add(params, 0, id));
        return entity.get();
    }

    /**
     * 根据id保存记录
     * @param id id
     * @param entity 修改内容的对象
     * @param msg 消息
     * @param params
     */
    default void updateHaveDataById(K id, T entity, String msg, Object... params) {
        updateHaveDataById(id, entity, Status.BadReq.noData, msg, params);
    }

    /**
     * 根据id保存记录
     * @param id id
     * @param entity 修改内容的对象
     * @param msg 消息
     * @param params
     */
    default void updateHaveDataById(K id, T entity, StatusCode status, String msg, Object... params) {
        int success = updateById(id, entity);
        // The caller's msg is prefixed to a fixed template whose placeholders take the id, the
        // entity's simple class name and the entity.
        AssertUtil.assertStoreSuccess(success <= 1, msg + "修改id为:[%s]的%s数据%s失败", id, entity.getClass().getSimpleName(), entity);
        AssertUtil.assertNoBadReq(success == 1, status, msg,  ArrayUtils.add(params, 0,  id));
    }


    /**
     * 获取sqlSession
     *
     * @return
     */
    SqlSession getSqlSession();

    /**
     * 创建取SQL语句对象
     *
     * @param key
     * @return
     */
    default String createStatement(String key) {
        // Namespace "a.UserDao" with key "selectById" gives "a.UserDao.selectById".
        return getNamespace() + "." + key;
    }
}
