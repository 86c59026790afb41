/*
 * Checks how plug-in 001 starts and how it keeps its config. At start it prints a banner and the
 * enabling message. It writes its default texts under nested SimplePrivateMessage keys to
 * plugins/SimplePrivateMessage/config.yml. Each type() call starts a new server process in the
 * same folder, so the file that one start writes is the file the next start reads.
 */
package de.misalin.simpleprivatemessage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertLinesMatch;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The jobs of plug-in 001: those in PrivateMessageJobs, and its start and config kept under nested keys.
 */
class SimplePrivateMessageTest extends PrivateMessageJobs {

	/**
	 * The exact file expected after a first start: block-style YAML, two levels deep.
	 */
	static final String DEFAULTS = """
			SimplePrivateMessage:
			  General:
			    Prefix: '&7[&5MSG&7]'
			    EnablingMessage: '&aThe plugin has been activated!'
			  Messages:
			    Usage: '&7Use /msg <name> <message>'
			    SendingMessage: '&7You &8-> &7%receiver% &8> &e%message%'
			    ReceivingMessage: '&7%sender% &8-> &7You &8> &e%message%'
			    SelfSending: '&cYou can not write to yourself!'
			    PlayerIsNotOnline: This player is not online!
			    NotMessages: '&cYou have not received any messages yet!'
			""";

	@Test
	void startWritesTheDefaultsAsNestedYamlAndAnnouncesThePlugin() throws IOException {
		assertLinesMatch(List.of("§8=====================", "§7[§5MSG§7]", "§7Coded by §eAcme-Studio", "§8=====================",
				PREFIX + "§aThe plugin has been activated!"), type());
		assertEquals(DEFAULTS, Files.readString(config()));
	}

	@Test
	void anEditedConfigIsUsedAtTheNextStartAndKeptWithTheRemovedKeyWrittenBack() throws IOException {
		// A start with no typed lines only creates the config file, so that it can be edited.
		type();
		String edited = DEFAULTS.replace("&7[&5MSG&7]", "&b[PM]");
		// With the NotMessages line gone, that key is missing at the next start.
		Files.writeString(config(), edited.replaceAll("    NotMessages.*\n", ""));
		// Alice has had no partner yet, so /reply answers with the NotMessages text. That text
		// appears with the edited prefix.
		assertLinesMatch(List.of(STARTED, "[Alice] §b[PM] §cYou have not received any messages yet!"), type("join Alice", "Alice /reply hi"));
		// NotMessages was the last key, so writing it back puts it where it was, and the file
		// matches the edited text.
		assertEquals(edited, Files.readString(config()));
	}
}
