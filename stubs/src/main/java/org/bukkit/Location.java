// Stand-in for the Bukkit API: only the members that the plug-in calls.
package org.bukkit;

/** A place in a world; the stand-in keeps no coordinates. */
public class Location {

	private final World world;

	public Location(World world) {
		this.world = world;
	}
}
