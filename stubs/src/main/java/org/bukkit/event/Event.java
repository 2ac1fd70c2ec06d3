// Stand-in for the Bukkit API: only the members that the plug-in calls.
package org.bukkit.event;

/** Base of the events here; each of them can be cancelled. */
public abstract class Event {

	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
