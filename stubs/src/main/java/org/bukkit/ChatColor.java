// Stand-in for the Bukkit API: only the members that the plug-in calls.
package org.bukkit;

/** Each colour reads as its colour code when it is joined into a string. */
public enum ChatColor {
	BLUE('9'), GREEN('a'), RED('c'), GRAY('7'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
