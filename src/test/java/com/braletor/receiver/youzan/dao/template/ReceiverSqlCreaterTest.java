/*
 * Deletes the earlier output first, then regenerates the plugin push mapper XML and requires it to
 * equal the XML in src/main/resources. Both paths are relative, so the test must run from the
 * project root.
 */
package com.braletor.receiver.youzan.dao.template;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;

public class ReceiverSqlCreaterTest {

	@Test
	public void generatedMapperEqualsTheShippedOne() throws Exception {
		Path generated = Paths.get("target/generated/com/braletor/receiver/youzan/dao/template/paas/mapper/YouzanPluginHttpPushMessageDao.xml");
		// Without this delete, a file left by an earlier run could pass even if main wrote
		// nothing.
		Files.deleteIfExists(generated);
		ReceiverSqlCreater.main(new String[0]);
		Path shipped = Paths.get("src/main/resources/com/braletor/receiver/youzan/dao/paas/mapper/YouzanPluginHttpPushMessageDao.xml");
		assertEquals(new String(Files.readAllBytes(shipped), StandardCharsets.UTF_8), new String(Files.readAllBytes(generated), StandardCharsets.UTF_8));
	}
}
