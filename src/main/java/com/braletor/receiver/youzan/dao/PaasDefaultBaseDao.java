package com.braletor.receiver.youzan.dao;

import com.braletor.framework.core.status.Status;
import com.braletor.framework.core.status.StatusCode;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.params.MapParams;

import java.util.List;
import java.util.Optional;

import org.apache.commons.lang.ArrayUtils;

/**
 * The key type is fixed to Integer, which matches the Integer cast in updateById and
 * AbstractDbtoEntity::getId.
 */
public interface PaasDefaultBaseDao<T extends AbstractDbtoEntity> extends DefaultBaseDao<Integer, T>, DaoSqlHelper<Integer, T>{
    /**
     * 通过siteid取出查询的记录
     * @param siteId  站点id
     * @return Optional<T> 查询结果
     */
    default Optional<T> selectBySiteId(int siteId) {
        // Several records for one site are fatal here; use selectListBySiteId where many are
        // expected.
        return selectOnlyOneByMap(MapParams.build("siteId",  siteId));
    }

    /**
     * 根据站点id查问结果
     * @param siteId
     * @return
     */
    default List<T> selectListBySiteId(int siteId){
        // The condition key is the Java-style "siteId", so the mapper must accept that name,
        // unlike the f_id used by selectByIds.
        return selectByMap(MapParams.build("siteId", siteId));
    }

    /**
     * 站点信息获取到且有数据
     *
     * @param siteId 站点id
     * @param status 状态
     * @param msg 消息
     * @return T
     */
    default T selectHaveDataBySiteId(int siteId, StatusCode status, String msg, Object... params) {
        Optional<T> entityOptional = selectBySiteId(siteId);
        // The site id is prepended to params, so it fills the message's first placeholder.
        AssertUtil.assertNoBadReq(entityOptional.isPresent(), status, msg, ArrayUtils.add(params, 0, siteId));
        return entityOptional.get();
    }

    /**
     * 站点信息获取到且有数据
     *
     * @param siteId 站点id
     * @param msg 消息
     * @return T
     */
    default T selectHaveDataBySiteId(int siteId, String msg, Object... params) {
        return selectHaveDataBySiteId(siteId, Status.BadReq.noData, msg, params);
    }

    /**
     * 返回成功以后的值
     * @param record
     * @return
     */
    default T insertSuccessThenResult(T record){
        // The entity's own id is used to reread the row, which works only when the insert fills
        // the generated id into the record.
        return insertSuccessThenResult(record, AbstractDbtoEntity::getId);
    }
}
