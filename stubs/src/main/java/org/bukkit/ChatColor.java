/*
 * Stand-in for the Bukkit API's ChatColor, not the real API: only the translation of colour codes.
 */
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {

	private ChatColor() {
	}

	/**
	 * Turns the given char into '§' where a colour or format code (0-9, a-f, k-o, r, either case)
	 * follows it; any other use of the char stays as it is.
	 */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return textToTranslate.replaceAll("(?i)" + Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-or])", "§");
	}
}
