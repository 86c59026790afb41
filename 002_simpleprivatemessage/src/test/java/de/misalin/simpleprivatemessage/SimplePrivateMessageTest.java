/*
 * Checks how plug-in 002 starts and how it keeps its config. At start it copies the bundled
 * config.yml as it is and reads its texts through getConfig(). The bundled file also serves as
 * defaults, so a key removed from the copy still gets its text.
 */
package de.misalin.simpleprivatemessage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertLinesMatch;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The jobs of plug-in 002: those in PrivateMessageJobs, and its start and config kept through getConfig().
 */
class SimplePrivateMessageTest extends PrivateMessageJobs {

	@Test
	void startWritesTheBundledConfigAndAnnouncesThePlugin() throws IOException {
		assertLinesMatch(List.of("§8=====================", "§7[§5MSG§7]", "§7Coded by §eAcme Studio", "§8=====================",
				PREFIX + "§aThe plugin has been activated!"), type());
		// classes/config.yml is the bundled file in the build output that the server loads.
		assertEquals(Files.readString(Path.of("classes/config.yml")), Files.readString(config()));
	}

	@Test
	void anEditedConfigIsUsedAtTheNextStartAndARemovedKeyFallsBackToTheBundledText() throws IOException {
		type();
		// Edits the prefix and removes SelfSending from the copied file.
		Files.writeString(config(), Files.readString(config()).replace("&7[&5MSG&7]", "&b[PM]").replaceAll("SelfSending.*\n", ""));
		// Writing to oneself shows the edited prefix from the file together with the bundled
		// SelfSending text.
		assertLinesMatch(List.of(STARTED, "[Alice] §b[PM] §cYou can not write to yourself!"), type("join Alice", "Alice /msg Alice hi"));
	}
}
