// Stand-in for the Bukkit API: only the members that the plug-in calls.
package org.bukkit.event;

/** Marks a class whose @EventHandler methods a plug-in registers. */
public interface Listener {
}
