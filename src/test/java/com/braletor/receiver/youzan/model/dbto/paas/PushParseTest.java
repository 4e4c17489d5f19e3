/*
 * Tests how parseFromOriginal turns a raw plugin push into a parsed row: one round trip through
 * the database, the chain of checks that stops at the first one that fails, a body that is not
 * JSON, and the printed output of PushExample. body() builds every push with the same client id,
 * store and message text, so only the type, test flag and sign vary.
 */
package com.braletor.receiver.youzan.model.dbto.paas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.braletor.framework.core.exception.standard.UnsupportedException;
import com.braletor.framework.model.dao.mybatis.PaasDaoConfiguration;
import com.braletor.framework.third.youzan.wmall.MessageType;
import com.braletor.receiver.youzan.dao.paas.YouzanPluginHttpPushMessageDao;
import com.braletor.receiver.youzan.dao.paas.YouzanPluginPushMessageParsedDao;
import com.braletor.receiver.youzan.example.PushExample;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class PushParseTest {

	private static final String SECRET = "secret";

	/** md5("app-1" + "hello" + "secret") */
	private static final String SIGN = "3d23336f1c1788a544cfe240f22f08c4";

	@Test
	public void storedPushIsParsedAndTheParsedRowReadBack() {
		try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(PaasDaoConfiguration.class)) {
			YouzanPluginHttpPushMessageDao rawDao = context.getBean(YouzanPluginHttpPushMessageDao.class);
			YouzanPluginPushMessageParsedDao parsedDao = context.getBean(YouzanPluginPushMessageParsedDao.class);
			YouzanPluginHttpPushMessageDbto raw = rawDao.insertSuccessThenResult(raw(body("TRADE_PAID", false, SIGN), true));

			// The predicate accepts every message, so the row counts as a main message.
			parsedDao.insertSuccessThenResult(YouzanPluginPushMessageParsedDbto.parseFromOriginal(SECRET, raw, parsed -> true));
			// The parsed row is found by the raw row's id, which it holds as its message id.
			YouzanPluginPushMessageParsedDbto parsed = parsedDao.selectByMessageId(raw.getId()).get();
			assertTrue(parsed.getMatchSign());
			assertEquals("app-1", parsed.getAppPluginKey());
			assertEquals(Integer.valueOf(42), parsed.getStoreKey());
			assertEquals("店铺", parsed.getStoreName());
			assertEquals(MessageType.TRADE_PAID, parsed.getDefinedType());
			assertTrue(parsed.ifUseful());
			assertFalse(parsed.ifConsumed());
		}
	}

	/**
	 * Checks run in this order: test flag, tool flag, sign, then type and the main-message
	 * predicate; fields that belong to later checks stay null once one fails.
	 */
	@Test
	public void parsingStopsAtEachFailedCheck() {
		// A test push stops at the first check, so the tool flag is never read and stays null.
		YouzanPluginPushMessageParsedDbto test = parse(body("TRADE_PAID", true, SIGN), true, true);
		assertFalse(test.getNotTest());
		assertNull(test.getTool());

		// A raw row with tool false and one with tool null both stop here, with tool false and the
		// sign left unchecked.
		for (Boolean tool : new Boolean[] { false, null }) {
			YouzanPluginPushMessageParsedDbto toolOff = parse(body("TRADE_PAID", false, SIGN), tool, true);
			assertFalse(toolOff.getTool());
			assertNull(toolOff.getMatchSign());
		}

		// Replacing the first hex digit with 0 breaks the sign, so the app key and store key are
		// never copied over.
		YouzanPluginPushMessageParsedDbto wrongSign = parse(body("TRADE_PAID", false, "0" + SIGN.substring(1)), true, true);
		assertFalse(wrongSign.getMatchSign());
		assertNull(wrongSign.getAppPluginKey());
		assertNull(wrongSign.getStoreKey());

		// An unknown type still runs the main-message predicate, but the row is not useful.
		YouzanPluginPushMessageParsedDbto undefined = parse(body("NO_SUCH_TYPE", false, SIGN), true, true);
		assertFalse(undefined.getDefined());
		assertNull(undefined.getDefinedType());
		assertTrue(undefined.getMainMessage());
		assertFalse(undefined.ifUseful());

		YouzanPluginPushMessageParsedDbto notMain = parse(body("TRADE_PAID", false, SIGN), true, false);
		assertFalse(notMain.getMainMessage());
		assertFalse(notMain.ifUseful());

		assertTrue(parse(body("TRADE_PAID", false, SIGN), true, true).ifUseful());
		// TRADE_CLOSE is a defined type, yet ifUseful is false for it, so being defined is not
		// enough.
		YouzanPluginPushMessageParsedDbto notInUse = parse(body("TRADE_CLOSE", false, SIGN), true, true);
		assertTrue(notInUse.getDefined());
		assertFalse(notInUse.ifUseful());
	}

	@Test
	public void bodyThatIsNotJsonFails() {
		try {
			// Parsing must throw UnsupportedException rather than give a row with empty fields.
			parse("not json", true, true);
			fail("a body that is not JSON was parsed");
		} catch (UnsupportedException expected) {
		}
	}

	@Test
	public void exampleStoresAndPrintsBothRows() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		// Console output is captured for the asserts; the finally block puts the real stream back
		// even if main throws.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			// Needs the database as well, since main builds its own Spring context and stores both
			// rows.
			PushExample.main(new String[] { "src/test/resources/example/push.json", "example-secret" });
		} finally {
			System.setOut(console);
		}
		String printed = new String(out.toByteArray(), StandardCharsets.UTF_8);
		// The pretty printer writes "key" : value, and the raw body appears as a JSON string, so
		// its own quotes come out escaped.
		assertTrue(printed, printed.contains("\"messageBody\" : \"{\\\"client_id\\\":\\\"example-plugin-app\\\""));
		assertTrue(printed, printed.contains("\"matchSign\" : true"));
		assertTrue(printed, printed.contains("\"storeName\" : \"示例店铺\""));
	}

	private static YouzanPluginPushMessageParsedDbto parse(String body, Boolean tool, boolean main) {
		// The predicate ignores the message and returns main, so each case can force the
		// main-message result.
		return YouzanPluginPushMessageParsedDbto.parseFromOriginal(SECRET, raw(body, tool), parsed -> main);
	}

	/**
	 * The row is never stored, so it has no id.
	 */
	private static YouzanPluginHttpPushMessageDbto raw(String body, Boolean tool) {
		YouzanPluginHttpPushMessageDbto raw = YouzanPluginHttpPushMessageDbto.createInitMessage();
		raw.setMessageBody(body);
		raw.setMessageLength(body.length());
		raw.setReceiverDate(new Date());
		raw.setTool(tool);
		return raw;
	}

	private static String body(String type, boolean test, String sign) {
		// Type and sign are placed into the JSON as they are, so they must not contain quotes;
		// test is written as a JSON boolean.
		return "{\"client_id\":\"app-1\",\"kdt_id\":42,\"kdt_name\":\"店铺\",\"type\":\"" + type + "\",\"test\":" + test + ",\"msg\":\"hello\",\"sign\":\"" + sign + "\"}";
	}
}
