// Stand-in for the Bukkit API: only the members that the plug-in calls.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public interface Server {

	void broadcastMessage(String message);

	PluginManager getPluginManager();
}
