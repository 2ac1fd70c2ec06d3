// Stand-in for the Bukkit API: only the members that the plug-in calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender {

	void playSound(Location location, Sound sound, float volume, float pitch);
}
