// Stand-in for the Bukkit API: only the members that the plug-in calls.
package org.bukkit;

/** A place in a world; the stand-in keeps no world or coordinates, since nothing reads them. */
public class Location {
}
