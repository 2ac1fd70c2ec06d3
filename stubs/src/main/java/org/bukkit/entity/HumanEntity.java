// Stand-in for the Bukkit API: only the members that the plug-in calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public interface HumanEntity {

	World getWorld();

	Location getLocation();

	boolean hasPermission(String permission);
}
