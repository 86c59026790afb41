package de.misalin.simpleprivatemessage;

import static org.junit.jupiter.api.Assertions.assertLinesMatch;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.StandInServer;
import org.junit.jupiter.api.Test;

/**
 * The jobs that both plug-in parts do alike with their default texts, typed into the server
 * stand-in that loads the part built into ./classes, as a user starts it. Each part's test class
 * extends this one with its own start and config.
 */
public abstract class PrivateMessageJobs {

	protected static final String PREFIX = "§7[§5MSG§7] ";
	/** Skips the lines that the start prints. */
	protected static final String STARTED = ">> started >>";

	/** The folder that the server runs in, new for each test, under the build output folder. */
	protected final Path folder;

	protected PrivateMessageJobs() {
		try {
			folder = Files.createTempDirectory(Path.of("").toAbsolutePath(), "server");
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Starts the server in the folder, types the lines and returns the lines it printed until it stopped. */
	protected List<String> type(String... lines) throws IOException {
		Process server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
				System.getProperty("java.class.path"), StandInServer.class.getName(), Path.of("classes").toAbsolutePath().toString())
				.directory(folder.toFile()).redirectErrorStream(true).start();
		try (OutputStream in = server.getOutputStream()) {
			in.write(String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
		}
		return new String(server.getInputStream().readAllBytes(), StandardCharsets.UTF_8).lines().toList();
	}

	protected Path config() {
		return folder.resolve("plugins/SimplePrivateMessage/config.yml");
	}

	static String said(String player, String text) {
		return "[" + player + "] " + PREFIX + text;
	}

	static String sent(String player, String receiver, String message) {
		return said(player, "§7You §8-> §7" + receiver + " §8> §e" + message);
	}

	static String received(String player, String sender, String message) {
		return said(player, "§7" + sender + " §8-> §7You §8> §e" + message);
	}

	@Test
	void msgSendsTheWordsToTheNamedPlayer() throws IOException {
		assertLinesMatch(List.of(STARTED, sent("Alice", "Bob", "hi there "), received("Bob", "Alice", "hi there ")),
				type("join Alice", "join Bob", "Alice /msg bob hi there"));
	}

	@Test
	void msgAnswersUsageSelfSendingAndPlayerIsNotOnline() throws IOException {
		assertLinesMatch(List.of(STARTED, said("Alice", "§7Use /msg <name> <message>"), said("Alice", "§cYou can not write to yourself!"),
				said("Alice", "This player is not online!")),
				type("join Alice", "Alice /msg Bob", "Alice /msg alice hi", "Alice /msg Bob hi"));
	}

	@Test
	void colourCodesInTheTextWorkForOperatorsOnly() throws IOException {
		assertLinesMatch(List.of(STARTED, sent("Alice", "Bob", "§ahi "), received("Bob", "Alice", "§ahi "),
				sent("Bob", "Alice", "&ahi "), received("Alice", "Bob", "&ahi ")),
				type("join Alice", "join Bob", "op Alice", "Alice /msg Bob &ahi", "Bob /msg Alice &ahi"));
	}

	@Test
	void replyGoesToTheLastPartnerOfEitherSide() throws IOException {
		assertLinesMatch(List.of(STARTED, sent("Alice", "Carol", "yo "), received("Carol", "Alice", "yo "),
				sent("Bob", "Alice", "back "), received("Alice", "Bob", "back "),
				sent("Alice", "Bob", "again "), received("Bob", "Alice", "again ")),
				type("join Alice", "join Bob", "join Carol", "Alice /msg Bob hi", "Carol /msg Alice hey",
						"Alice /reply yo", "Bob /reply back", "Alice /reply again"));
	}

	@Test
	void replyAnswersNotMessagesAndPlayerIsNotOnlineOnceThePartnerQuit() throws IOException {
		assertLinesMatch(List.of(STARTED, said("Alice", "§cYou have not received any messages yet!"),
				sent("Alice", "Bob", "hi "), received("Bob", "Alice", "hi "), said("Alice", "This player is not online!")),
				type("join Alice", "join Bob", "Alice /reply hi", "Alice /msg Bob hi", "quit Bob", "Alice /reply hi"));
	}
}
