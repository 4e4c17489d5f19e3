package com.braletor.receiver.youzan.example;

import com.braletor.framework.model.dao.mybatis.PaasDaoConfiguration;
import com.braletor.receiver.youzan.dao.paas.YouzanPluginHttpPushMessageDao;
import com.braletor.receiver.youzan.dao.paas.YouzanPluginPushMessageParsedDao;
import com.braletor.receiver.youzan.model.dbto.paas.YouzanPluginHttpPushMessageDbto;
import com.braletor.receiver.youzan.model.dbto.paas.YouzanPluginPushMessageParsedDbto;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Date;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * The library's example: builds the Spring context as the framework does, stores a raw push read
 * from a file, parses it with the given secret, stores the parsed row and prints both rows as read
 * back from the database. Usage: PushExample <push body file> <secret>
 */
public class PushExample {

	/**
	 * args[0] is read first; a missing args[1] fails only after the raw row is stored.
	 */
	public static void main(String[] args) throws IOException {
		// Trimmed, so a trailing newline in the file is neither stored nor counted in
		// messageLength.
		String body = new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8).trim();
		try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(PaasDaoConfiguration.class)) {
			YouzanPluginHttpPushMessageDao rawDao = context.getBean(YouzanPluginHttpPushMessageDao.class);
			YouzanPluginPushMessageParsedDao parsedDao = context.getBean(YouzanPluginPushMessageParsedDao.class);

			YouzanPluginHttpPushMessageDbto raw = YouzanPluginHttpPushMessageDbto.createInitMessage();
			raw.setMessageBody(body);
			raw.setMessageLength(body.length());
			raw.setReceiverDate(new Date());
			raw.setTool(true);
			// Keeps the returned row so raw.getId() below is the stored id.
			raw = rawDao.insertSuccessThenResult(raw);

			// The main project's own match: only pushes that name a store belong to it.
			YouzanPluginPushMessageParsedDbto parsed = YouzanPluginPushMessageParsedDbto.parseFromOriginal(args[1], raw, message -> message.getStoreKey() != null);
			parsedDao.insertSuccessThenResult(parsed);

			ObjectWriter writer = new ObjectMapper().writerWithDefaultPrettyPrinter();
			System.out.println(writer.writeValueAsString(rawDao.selectById(raw.getId()).get()));
			// The parsed row is looked up by the raw row's id, not by a push message id.
			System.out.println(writer.writeValueAsString(parsedDao.selectByMessageId(raw.getId()).get()));
		}
	}
}
