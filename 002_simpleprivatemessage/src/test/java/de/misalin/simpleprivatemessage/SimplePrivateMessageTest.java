package de.misalin.simpleprivatemessage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertLinesMatch;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.StandInRun;
import org.junit.jupiter.api.Test;

/**
 * The jobs of plug-in 002, typed into the server stand-in that loads the plug-in as built.
 */
class SimplePrivateMessageTest {

	static final String PREFIX = "§7[§5MSG§7] ";
	/** Skips the lines that the start prints. */
	static final String STARTED = ">> started >>";

	final StandInRun server = new StandInRun();

	static String said(String player, String text) {
		return "[" + player + "] " + PREFIX + text;
	}

	static String sent(String player, String receiver, String message) {
		return said(player, "§7You §8-> §7" + receiver + " §8> §e" + message);
	}

	static String received(String player, String sender, String message) {
		return said(player, "§7" + sender + " §8-> §7You §8> §e" + message);
	}

	Path config() {
		return server.folder.resolve("plugins/SimplePrivateMessage/config.yml");
	}

	@Test
	void startWritesTheBundledConfigAndAnnouncesThePlugin() throws IOException {
		assertLinesMatch(List.of("§8=====================", "§7[§5MSG§7]", "§7Coded by §eAcme Studio", "§8=====================",
				PREFIX + "§aThe plugin has been activated!"), server.type());
		assertEquals(Files.readString(Path.of("classes/config.yml")), Files.readString(config()));
	}

	@Test
	void msgSendsTheWordsToTheNamedPlayer() throws IOException {
		assertLinesMatch(List.of(STARTED, sent("Alice", "Bob", "hi there "), received("Bob", "Alice", "hi there ")),
				server.type("join Alice", "join Bob", "Alice /msg bob hi there"));
	}

	@Test
	void msgAnswersUsageSelfSendingAndPlayerIsNotOnline() throws IOException {
		assertLinesMatch(List.of(STARTED, said("Alice", "§7Use /msg <name> <message>"), said("Alice", "§cYou can not write to yourself!"),
				said("Alice", "This player is not online!")),
				server.type("join Alice", "Alice /msg Bob", "Alice /msg alice hi", "Alice /msg Bob hi"));
	}

	@Test
	void colourCodesInTheTextWorkForOperatorsOnly() throws IOException {
		assertLinesMatch(List.of(STARTED, sent("Alice", "Bob", "§ahi "), received("Bob", "Alice", "§ahi "),
				sent("Bob", "Alice", "&ahi "), received("Alice", "Bob", "&ahi ")),
				server.type("join Alice", "join Bob", "op Alice", "Alice /msg Bob &ahi", "Bob /msg Alice &ahi"));
	}

	@Test
	void replyGoesToTheLastPartnerOfEitherSide() throws IOException {
		assertLinesMatch(List.of(STARTED, sent("Alice", "Carol", "yo "), received("Carol", "Alice", "yo "),
				sent("Bob", "Alice", "back "), received("Alice", "Bob", "back "),
				sent("Alice", "Bob", "again "), received("Bob", "Alice", "again ")),
				server.type("join Alice", "join Bob", "join Carol", "Alice /msg Bob hi", "Carol /msg Alice hey",
						"Alice /reply yo", "Bob /reply back", "Alice /reply again"));
	}

	@Test
	void replyAnswersNotMessagesAndPlayerIsNotOnlineOnceThePartnerQuit() throws IOException {
		assertLinesMatch(List.of(STARTED, said("Alice", "§cYou have not received any messages yet!"),
				sent("Alice", "Bob", "hi "), received("Bob", "Alice", "hi "), said("Alice", "This player is not online!")),
				server.type("join Alice", "join Bob", "Alice /reply hi", "Alice /msg Bob hi", "quit Bob", "Alice /reply hi"));
	}

	@Test
	void anEditedConfigIsUsedAtTheNextStartAndARemovedKeyFallsBackToTheBundledText() throws IOException {
		server.type();
		Files.writeString(config(), Files.readString(config()).replace("&7[&5MSG&7]", "&b[PM]").replaceAll("SelfSending.*\n", ""));
		assertLinesMatch(List.of(STARTED, "[Alice] §b[PM] §cYou can not write to yourself!"), server.type("join Alice", "Alice /msg Alice hi"));
	}
}
