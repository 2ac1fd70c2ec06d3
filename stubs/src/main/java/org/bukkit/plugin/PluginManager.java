// Stand-in for the Bukkit API: only the members that the plug-in calls.
package org.bukkit.plugin;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public interface PluginManager {

	/** Records each @EventHandler method of the listener, to be called when its event fires. */
	void registerEvents(Listener listener, JavaPlugin plugin);
}
