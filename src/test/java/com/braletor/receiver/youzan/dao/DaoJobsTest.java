/*
 * Checks each DAO of the receiver against a real MariaDB through one Spring context shared by
 * every test and closed after the class. JUnit 4 makes a new instance for each test method, so
 * each test gets its own random run suffix and site id, and the keys, codes and order numbers it
 * builds from them do not meet rows left by earlier runs. Each test inserts rows with
 * insertSuccessThenResult, reads them back through the DAO's select methods and compares fields.
 * Failure cases go through assertFailsWith, which requires an AssertException carrying a given
 * status code.
 */
package com.braletor.receiver.youzan.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.braletor.framework.core.exception.standard.UnsupportedException;
import com.braletor.framework.core.status.Status;
import com.braletor.framework.core.status.StatusCode;
import com.braletor.framework.model.dao.mybatis.PaasDaoConfiguration;
import com.braletor.framework.util.asserts.AssertException;
import com.braletor.framework.util.params.MapParams;
import com.braletor.receiver.youzan.dao.paas.PluginStoreAccessStatusDao;
import com.braletor.receiver.youzan.dao.paas.PluginStoreAuthTokenCodeRecordDao;
import com.braletor.receiver.youzan.dao.paas.YouzanGoodsDao;
import com.braletor.receiver.youzan.dao.paas.YouzanGoodsOrderDao;
import com.braletor.receiver.youzan.dao.paas.YouzanHttpPushMessageDao;
import com.braletor.receiver.youzan.dao.paas.YouzanPluginHttpPushMessageDao;
import com.braletor.receiver.youzan.model.dbto.paas.PluginStoreAccessStatusDbto;
import com.braletor.receiver.youzan.model.dbto.paas.PluginStoreAuthTokenCodeRecordDbto;
import com.braletor.receiver.youzan.model.dbto.paas.YouzanGoodsDbto;
import com.braletor.receiver.youzan.model.dbto.paas.YouzanGoodsOrderDbto;
import com.braletor.receiver.youzan.model.dbto.paas.YouzanHttpPushMessageDbto;
import com.braletor.receiver.youzan.model.dbto.paas.YouzanPluginHttpPushMessageDbto;
import com.braletor.tdt.model.type.YouzanPluginAppType;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

import org.junit.AfterClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * 每个dao的工作，跑在框架方式建的Spring上下文和MariaDB上；每次用新的key，可以在同一个库上重复跑
 */
public class DaoJobsTest {

	/**
	 * Built once when the class is loaded, so if the context cannot be built, every test in the
	 * class fails; close() releases it after the last test.
	 */
	private static final AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(PaasDaoConfiguration.class);

	/**
	 * The first 8 characters of a random UUID string are hex digits, e.g. "3f9a0c1d", giving keys
	 * such as "shoe-3f9a0c1d" for this test only.
	 */
	private final String run = UUID.randomUUID().toString().substring(0, 8);

	/**
	 * nextInt(1, Integer.MAX_VALUE) yields 1 to Integer.MAX_VALUE - 1, so siteId - 1, used for the
	 * lone order, is at least 0 and cannot wrap around.
	 */
	private final int siteId = ThreadLocalRandom.current().nextInt(1, Integer.MAX_VALUE);

	@AfterClass
	public static void close() {
		context.close();
	}

	/**
	 * A plugin push must come back with the same body, app type and receive date, and must be
	 * found by its message id and by its row id.
	 */
	@Test
	public void pluginPushIsReadBackByIdAndMessageId() {
		YouzanPluginHttpPushMessageDao dao = context.getBean(YouzanPluginHttpPushMessageDao.class);
		YouzanPluginHttpPushMessageDbto first = pluginPush("{\"a\":1}");
		YouzanPluginHttpPushMessageDbto second = pluginPush("{\"b\":2}");
		YouzanPluginHttpPushMessageDbto stored = dao.insertSuccessThenResult(first);
		// The returned row is dropped, so the later lookups rely on the insert writing the new id
		// back into second itself.
		dao.insertSuccessThenResult(second);

		assertEquals(first.getMessageBody(), stored.getMessageBody());
		assertEquals(YouzanPluginAppType.TOOL, stored.getAppType());
		// Date.equals compares milliseconds, so this only holds if the stored date keeps the exact
		// time it was given.
		assertEquals(first.getReceiverDate(), stored.getReceiverDate());
		assertEquals(second.getId(), dao.selectByMessageId(second.getMessageId()).get().getId());
		assertEquals("{\"b\":2}", dao.selectById(second.getId()).get().getMessageBody());
	}

	/**
	 * A new token code row starts unused; a map update turns used on without touching the code.
	 */
	@Test
	public void tokenCodeIsRecordedThenMarkedUsed() {
		PluginStoreAuthTokenCodeRecordDao dao = context.getBean(PluginStoreAuthTokenCodeRecordDao.class);
		PluginStoreAuthTokenCodeRecordDbto record = dao.insertSuccessThenResult(PluginStoreAuthTokenCodeRecordDbto.createNewRecord("app-" + run, "code-" + run, "http://push/" + run));
		dao.insertSuccessThenResult(PluginStoreAuthTokenCodeRecordDbto.createNewRecord("app-" + run, "other-" + run, null));
		assertFalse(record.getUsed());

		dao.updateById(record.getId(), MapParams.build("used", true));
		PluginStoreAuthTokenCodeRecordDbto used = dao.selectById(record.getId()).get();
		assertTrue(used.getUsed());
		assertEquals("code-" + run, used.getTokenCode());
		// Both rows share the run-specific app key and nothing else can, so exactly 2 rows match.
		assertEquals(2, dao.selectByMap(MapParams.build("appPluginKey", "app-" + run)).size());
	}

	/**
	 * Rows are looked up by the pair of app key and store key; giving one store a token must not
	 * affect another store under the same app.
	 */
	@Test
	public void storeTokenStateIsKeptPerAppAndStore() {
		PluginStoreAccessStatusDao dao = context.getBean(PluginStoreAccessStatusDao.class);
		PluginStoreAccessStatusDbto storeA = dao.insertSuccessThenResult(accessStatus("app-" + run, 1));
		dao.insertSuccessThenResult(accessStatus("app-" + run, 2));
		// Store 3 was never inserted for this app key, so the lookup gives an empty Optional
		// rather than failing.
		assertFalse(dao.selectByPluginStore("app-" + run, 3).isPresent());
		assertFalse(dao.selectByPluginStore("app-" + run, 1).get().haveUsefulToken());

		storeA.setCurrentAccessToken("token-" + run);
		storeA.setCurrentExpireDate(System.currentTimeMillis() + 3_600_000L);
		// Update by entity: storeA still holds every field of the inserted row, so only the token
		// and expiry date differ from what is stored.
		dao.updateById(storeA.getId(), storeA);

		PluginStoreAccessStatusDbto reread = dao.selectByPluginStore("app-" + run, 1).get();
		assertTrue(reread.haveUsefulToken());
		assertFalse(reread.ifAccessExpire(60_000));
		assertFalse(dao.selectByPluginStore("app-" + run, 2).get().haveUsefulToken());
	}

	@Test
	public void goodsAreFoundByKey() {
		YouzanGoodsDao dao = context.getBean(YouzanGoodsDao.class);
		YouzanGoodsDbto shoe = dao.insertSuccessThenResult(goods("shoe-" + run));
		YouzanGoodsDbto hat = dao.insertSuccessThenResult(goods("hat-" + run));

		assertEquals(shoe.getId(), dao.selectByKey("shoe-" + run).get().getId());
		assertEquals(hat.getId(), dao.selectByKey("hat-" + run).get().getId());
		// A key with no row gives an empty Optional; selectByKey only fails when more than one row
		// matches, as in selectOnlyOneByMapIsFatalOnTwoMatches.
		assertFalse(dao.selectByKey("none-" + run).isPresent());
	}

	@Test
	public void goodsOrdersAreListedAndFoundBySite() {
		YouzanGoodsOrderDao dao = context.getBean(YouzanGoodsOrderDao.class);
		YouzanGoodsOrderDbto first = dao.insertSuccessThenResult(order(siteId, "A" + run));
		YouzanGoodsOrderDbto second = dao.insertSuccessThenResult(order(siteId, "B" + run));
		// Uses siteId - 1 so that this order is left out of the siteId list and is the only row
		// under its own site.
		YouzanGoodsOrderDbto alone = dao.insertSuccessThenResult(order(siteId - 1, "C" + run));

		List<YouzanGoodsOrderDbto> orders = dao.selectListBySiteId(siteId);
		// The list must come back in insertion order, first then second, and must leave out the
		// order of the other site.
		assertEquals(Arrays.asList(first.getId(), second.getId()), orders.stream().map(YouzanGoodsOrderDbto::getId).collect(Collectors.toList()));
		assertEquals("B" + run, orders.get(1).getOrderNo());
		// selectHaveDataBySiteId returns the matching order directly; the format string is only
		// used for the failure message when nothing matches.
		assertEquals(alone.getId(), dao.selectHaveDataBySiteId(siteId - 1, "站点[%s]没有订单").getId());
	}

	@Test
	public void olderPushIsReadBack() {
		YouzanHttpPushMessageDao dao = context.getBean(YouzanHttpPushMessageDao.class);
		YouzanHttpPushMessageDbto first = olderPush("body-1");
		YouzanHttpPushMessageDbto second = olderPush("body-2");
		dao.insertSuccessThenResult(first);
		dao.insertSuccessThenResult(second);

		YouzanHttpPushMessageDbto reread = dao.selectById(second.getId()).get();
		assertEquals("body-2", reread.getMessageBody());
		assertEquals(second.getMessageId(), reread.getMessageId());
		assertEquals(second.getReceiverDate(), reread.getReceiverDate());
		// selectOnlyOneByMap takes a map of field name to value; the messageId key selects exactly
		// the first push.
		assertEquals(first.getId(), dao.selectOnlyOneByMap(MapParams.build("messageId", first.getMessageId())).get().getId());
	}

	@Test
	public void recordUpkeepOnAnyDao() {
		YouzanGoodsOrderDao dao = context.getBean(YouzanGoodsOrderDao.class);
		YouzanGoodsOrderDbto first = dao.insertSuccessThenResult(order(siteId, "A" + run));
		YouzanGoodsOrderDbto second = dao.insertSuccessThenResult(order(siteId, "B" + run));
		List<Integer> ids = Arrays.asList(first.getId(), second.getId());
		// The ids go in as an unordered HashSet, yet the result must equal [first, second], so the
		// query must return rows in ascending id order.
		assertEquals(ids, dao.selectByIds(new HashSet<>(ids)).stream().map(YouzanGoodsOrderDbto::getId).collect(Collectors.toList()));
		assertTrue(dao.selectAll().stream().anyMatch(order -> order.getId().equals(second.getId())));

		// 按map只改给出的键，null值也改
		assertEquals(1, dao.updateById(first.getId(), MapParams.build("goodsName", "new name").param("pieceNum", null)));
		YouzanGoodsOrderDbto changed = dao.selectById(first.getId()).get();
		assertEquals("new name", changed.getGoodsName());
		assertNull(changed.getPieceNum());
		assertEquals(Integer.valueOf(3), changed.getPiecePrice());

		// 按实体改，实体的null值也写进去，再重新读出
		second.setOrderPrice(999);
		second.setGoodsName(null);
		// Unlike updateById, this returns the row read back after the write, so the asserts below
		// see what the table now holds.
		YouzanGoodsOrderDbto reread = dao.updateSuccessThenResultById(second.getId(), second, "订单[%s]不存在");
		assertEquals(Integer.valueOf(999), reread.getOrderPrice());
		assertNull(reread.getGoodsName());

		dao.deleteHaveDataById(first.getId(), "订单[%s]不存在");
		assertFalse(dao.selectById(first.getId()).isPresent());
		assertEquals(0, dao.deleteById(first.getId()));
	}

	/**
	 * Some columns cannot be changed by any update: tokenCode and appPluginKey of a token code
	 * row, and appPluginKey and storeKey of an access status row.
	 */
	@Test
	public void forbiddenFieldsAreNeverUpdated() {
		PluginStoreAuthTokenCodeRecordDao codeDao = context.getBean(PluginStoreAuthTokenCodeRecordDao.class);
		PluginStoreAuthTokenCodeRecordDbto record = codeDao.insertSuccessThenResult(PluginStoreAuthTokenCodeRecordDbto.createNewRecord("app-" + run, "code-" + run, null));
		// Both keys in this map are such columns, so the whole update leaves the row unchanged.
		codeDao.updateById(record.getId(), MapParams.build("tokenCode", "changed").param("appPluginKey", "changed"));
		record.setTokenCode(null);
		record.setUsed(true);
		// The entity update writes used = true but must not write tokenCode, even though the
		// entity now holds null there.
		codeDao.updateById(record.getId(), record);
		PluginStoreAuthTokenCodeRecordDbto codeAfter = codeDao.selectById(record.getId()).get();
		assertEquals("code-" + run, codeAfter.getTokenCode());
		assertEquals("app-" + run, codeAfter.getAppPluginKey());
		assertTrue(codeAfter.getUsed());

		PluginStoreAccessStatusDao statusDao = context.getBean(PluginStoreAccessStatusDao.class);
		PluginStoreAccessStatusDbto status = statusDao.insertSuccessThenResult(accessStatus("app-" + run, 7));
		status.setAppPluginKey("other-" + run);
		status.setStoreKey(8);
		status.setCurrentAccessToken("token-" + run);
		// appPluginKey and storeKey changes are dropped while the new access token is stored.
		statusDao.updateById(status.getId(), status);
		PluginStoreAccessStatusDbto statusAfter = statusDao.selectById(status.getId()).get();
		assertEquals("app-" + run, statusAfter.getAppPluginKey());
		assertEquals(Integer.valueOf(7), statusAfter.getStoreKey());
		assertEquals("token-" + run, statusAfter.getCurrentAccessToken());
	}

	/**
	 * updateFieldNullById sets only the named fields to null, even storeKey, which updateById
	 * leaves alone in forbiddenFieldsAreNeverUpdated.
	 */
	@Test
	public void updateFieldNullByIdNullsExactlyTheNamedFields() {
		PluginStoreAccessStatusDao dao = context.getBean(PluginStoreAccessStatusDao.class);
		PluginStoreAccessStatusDbto status = accessStatus("app-" + run, 1);
		status.setCurrentAccessToken("token");
		status.setCurrentRefreshToken("refresh");
		dao.insertSuccessThenResult(status);

		dao.updateFieldNullById(status.getId(), "currentAccessToken", "storeKey");
		PluginStoreAccessStatusDbto after = dao.selectById(status.getId()).get();
		assertNull(after.getCurrentAccessToken());
		assertNull(after.getStoreKey());
		assertEquals("refresh", after.getCurrentRefreshToken());
		assertEquals("app-" + run, after.getAppPluginKey());

		try {
			dao.updateFieldNullById(status.getId(), "noSuchField");
			fail("a name with no column was accepted");
		} catch (UnsupportedException expected) {
			assertEquals("refresh", dao.selectById(status.getId()).get().getCurrentRefreshToken());
		}
		// Id -1 has no row, so the call fails with BadReq.noData instead of changing nothing
		// silently.
		assertFailsWith(Status.BadReq.noData, () -> dao.updateFieldNullById(-1, "storeKey"));
	}

	@Test
	public void selectOnlyOneByMapIsFatalOnTwoMatches() {
		YouzanGoodsDao dao = context.getBean(YouzanGoodsDao.class);
		dao.insertSuccessThenResult(goods("twice-" + run));
		dao.insertSuccessThenResult(goods("twice-" + run));
		// Two rows share the key, so the lookup fails with Busy.bug instead of picking one of
		// them.
		assertFailsWith(Status.Busy.bug, () -> dao.selectByKey("twice-" + run));
	}

	/**
	 * The overloads without a status fail with BadReq.noData; those given a status fail with that
	 * status instead.
	 */
	@Test
	public void missingRecordsFailWithTheStatusGiven() {
		YouzanGoodsOrderDao dao = context.getBean(YouzanGoodsOrderDao.class);
		StatusCode given = Status.Busy.bug;
		assertFailsWith(Status.BadReq.noData, () -> dao.selectHaveDataById(-1, "订单[%s]不存在"));
		assertFailsWith(given, () -> dao.selectHaveDataById(-1, given, "订单[%s]不存在"));
		// This test's random siteId has no orders, so the lookup by site fails as well.
		assertFailsWith(Status.BadReq.noData, () -> dao.selectHaveDataBySiteId(siteId, "站点[%s]没有订单"));
		assertFailsWith(given, () -> dao.selectHaveDataBySiteId(siteId, given, "站点[%s]没有订单"));
		assertFailsWith(Status.BadReq.noData, () -> dao.deleteHaveDataById(-1, "订单[%s]不存在"));
		assertFailsWith(Status.BadReq.noData, () -> dao.updateHaveDataById(-1, order(siteId, run), "订单[%s]不存在"));
	}

	/**
	 * Runs without the database: ifAccessExpire(margin) is true when the expiry date is missing,
	 * already past or less than margin ms away, and a token is only useful if it is set and not
	 * expired.
	 */
	@Test
	public void accessExpiresAtItsEdges() {
		PluginStoreAccessStatusDbto status = new PluginStoreAccessStatusDbto();
		// A new row has no expiry date, so it counts as expired even with a zero margin.
		assertTrue(status.ifAccessExpire(0));
		status.setCurrentAccessToken("token");
		assertFalse(status.haveUsefulToken());

		// With expiry 60 s ahead, a 30 s margin is not yet reached but a 90 s margin is.
		status.setCurrentExpireDate(System.currentTimeMillis() + 60_000);
		assertFalse(status.ifAccessExpire(30_000));
		assertTrue(status.ifAccessExpire(90_000));
		assertTrue(status.haveUsefulToken());
		status.setCurrentAccessToken(null);
		assertFalse(status.haveUsefulToken());

		status.setCurrentAccessToken("token");
		// An expiry 1 ms in the past makes the token useless even though it is set.
		status.setCurrentExpireDate(System.currentTimeMillis() - 1);
		assertFalse(status.haveUsefulToken());
	}

	/**
	 * fail() throws an AssertionError, which is not an AssertException, so a call that does not
	 * fail ends the test; any other exception from the call also ends it as an error.
	 */
	private static void assertFailsWith(StatusCode status, Runnable call) {
		try {
			call.run();
			fail("no failure, expected " + status);
		} catch (AssertException e) {
			// The exception's message is the assert message, so a wrong status shows what the call
			// reported.
			assertEquals(e.getMessage(), status, e.getStatus());
		}
	}

	private static YouzanPluginHttpPushMessageDbto pluginPush(String body) {
		YouzanPluginHttpPushMessageDbto message = YouzanPluginHttpPushMessageDbto.createInitMessage();
		message.setAppType(YouzanPluginAppType.TOOL);
		message.setMessageBody(body);
		// The length is the char count of the body string, e.g. 7 for {"a":1}.
		message.setMessageLength(body.length());
		message.setReceiverDate(new Date());
		message.setTool(true);
		return message;
	}

	private static YouzanHttpPushMessageDbto olderPush(String body) {
		YouzanHttpPushMessageDbto message = YouzanHttpPushMessageDbto.createInitMessage();
		message.setMessageBody(body);
		message.setReceiverDate(new Date());
		return message;
	}

	private static PluginStoreAccessStatusDbto accessStatus(String appPluginKey, int storeKey) {
		PluginStoreAccessStatusDbto status = new PluginStoreAccessStatusDbto();
		status.setAppPluginKey(appPluginKey);
		status.setStoreKey(storeKey);
		// Marks the store as needing a token code and gives it no token or expiry, so
		// haveUsefulToken is false until one is set.
		status.setRequireTokenCode(true);
		return status;
	}

	private static YouzanGoodsDbto goods(String key) {
		YouzanGoodsDbto goods = new YouzanGoodsDbto();
		goods.setKey(key);
		return goods;
	}

	private static YouzanGoodsOrderDbto order(int siteId, String orderNo) {
		YouzanGoodsOrderDbto order = new YouzanGoodsOrderDbto();
		order.setSiteId(siteId);
		order.setOrderNo(orderNo);
		order.setGoodsName("goods");
		order.setPayDate(new Date());
		order.setPieceNum(2);
		order.setPiecePrice(3);
		// The order price equals pieceNum times piecePrice, 2 × 3 = 6, and recordUpkeepOnAnyDao
		// relies on piecePrice being 3.
		order.setOrderPrice(6);
		return order;
	}
}
