/*
 * Test helper for the plug-in modules, shipped in this module's test jar: runs the server stand-in
 * with the plug-in built into ./classes, in a new folder of its own, as a user starts it.
 */
package org.bukkit;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public class StandInRun {

	/** The folder that the server runs in, under the build output folder. */
	public final Path folder;

	public StandInRun() {
		try {
			folder = Files.createTempDirectory(Path.of("").toAbsolutePath(), "server");
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Starts the server in the folder, types the lines and returns the lines it printed until it stopped. */
	public List<String> type(String... lines) throws IOException {
		Process server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
				System.getProperty("java.class.path"), StandInServer.class.getName(), Path.of("classes").toAbsolutePath().toString())
				.directory(folder.toFile()).redirectErrorStream(true).start();
		try (OutputStream in = server.getOutputStream()) {
			in.write(String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
		}
		return new String(server.getInputStream().readAllBytes(), StandardCharsets.UTF_8).lines().toList();
	}
}
