// Stand-in for the Bukkit API: only the members that the plug-in calls.
package org.bukkit.event;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

import standin.StandInServer;

public final class HandlerList {

	/** Stops calling every listener that the plug-in registered. */
	public static void unregisterAll(JavaPlugin plugin) {
		((StandInServer) Bukkit.getServer()).unregisterAll(plugin);
	}
}
