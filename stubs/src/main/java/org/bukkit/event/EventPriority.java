// Stand-in for the Bukkit API: only the members that the plug-in calls.
package org.bukkit.event;

/** Handlers run in this order: NORMAL first, HIGH after it. */
public enum EventPriority {
	NORMAL, HIGH
}
