/*
 * Cancels inventory clicks and item pickups by players who stand in any world on the shared world
 * list in main, unless they hold the AntiModifyInventory.bypass permission. Each handler copies
 * main's static settings on every event, so changes made by commands or a reload apply from the
 * next event on. A blocked click also sends the player a red notice while ModifyMessage is true.
 */
package me.MitaVel.AntiModifyInventory;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class AntiModifyInventory implements Listener {
	
	Boolean ModifyMessage;
	Boolean AntiPickup;
	String Worldname;
	/**
	 * Static copy of main.worldnamelist, refreshed at the start of both handlers.
	 */
	static List<String> worldnamelist;
	
	@EventHandler
    public void onInvClick(InventoryClickEvent event) {
		worldnamelist = main.worldnamelist;
   		Worldname = main.Worldc.getString("general.World", main.Worldname);
   		ModifyMessage = main.ModifyMessage;
   		HumanEntity p = event.getWhoClicked();
   		final String world = p.getWorld().getName();
   		final Player player = (Player)event.getWhoClicked();
   		// The world name must match a list entry exactly, including case, because List.contains
   		// uses equals.
   		if(worldnamelist.contains(world)){
   			if (!(event.getWhoClicked().hasPermission("AntiModifyInventory.bypass"))){
   		    event.setCancelled(true);
   		    if(ModifyMessage){
   		    	player.sendMessage(ChatColor.RED +"YOU DON'T HAVE PERMISSION TO MODIFY CHANGE ITEMS SLOTS.");
   		      }
   			}
   		    	}
   		    if(!(world.equalsIgnoreCase(Worldname)) & (Worldname == "DEFAULT_WORLD_CHANGE_IT_IN_CFG")){
   		    	player.sendMessage(ChatColor.RED+"REMEMBER!"+ChatColor.BLUE+" CHANGE THE DEFAULT WORLD IN THE CONFIG.YML FILE");
				Bukkit.getServer().broadcastMessage(Worldname);
			}
   		
   			
        }
	
	/**
	 * HIGH priority runs this after the LOW and NORMAL handlers, so its cancellation can override
	 * their decisions.
	 */
	@EventHandler (priority = EventPriority.HIGH)
	public void onPlayerPickupItem(PlayerPickupItemEvent event) {
		AntiPickup = main.AntiPickup;
		worldnamelist = main.worldnamelist;
   		Worldname = main.Worldc.getString("general.World", main.Worldname);
		HumanEntity p = event.getPlayer();
		final String world = p.getWorld().getName();
		if(worldnamelist.contains(world)){
			// Pickups are blocked only when AntiPickup is true and the player lacks bypass.
			if((AntiPickup == true) && !(event.getPlayer().hasPermission("AntiModifyInventory.bypass"))){
				event.setCancelled(true);
			}
		}
		}
	
    }
