/*
 * Cancels inventory clicks, item pickups and item drops for players in worlds on main's world
 * list, unless they hold the AntiModifyInventory.bypass permission. Each handler first copies
 * main's static settings into this listener's fields, so world edits and toggles made through
 * commands apply on the next event without registering the listener again. Click blocking is
 * always on in listed worlds, while pickup and drop blocking follow the AntiPickup and AntiDrop
 * flags. A cancelled click plays a click sound and, if ModifyMessage is set, sends a warning.
 */
package me.MitaVel.AntiModifyInventory;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class AntiModifyInventory implements Listener{
	Boolean ModifyMessage;
	Boolean AntiPickup;
	String Worldname;
	Boolean AntiDrop;
	/**
	 * Static, so every listener instance shares one list; each handler reassigns it from main
	 * before it checks the world.
	 */
	static List<String> worldnamelist;
	//Event InventoryClickEvent
	
	@EventHandler
	public void onInvClick(InventoryClickEvent event){
		worldnamelist = main.worldnamelist;
		Worldname = main.Worldc.getString("general.World", main.Worldname);
		ModifyMessage = main.ModifyMessage;
        HumanEntity p = event.getWhoClicked();
        String world = p.getWorld().getName();
        Player player = (Player) event.getWhoClicked();
    
        //Event Check 
        if(worldnamelist.contains(world) && (!event.getWhoClicked().hasPermission("AntiModifyInventory.bypass"))){
        	//Event actions
        	player.playSound(p.getLocation(),Sound.CLICK , 2, 1);
	        event.setCancelled(true);
	        	if(ModifyMessage){
	        		player.sendMessage(ChatColor.RED + "YOU DON'T HAVE PERMISSION TO MODIFY CHANGE ITEMS SLOTS.");
	        	}
        }
        
        // The clicker gets a reminder, and the Worldname value is broadcast to everyone, when the
        // clicker's world name differs from it (ignoring case) and it is the placeholder literal
        // shown here.
        if(!world.equalsIgnoreCase(Worldname) && Worldname == "DEFAULT_WORLD_CHANGE_IT_IN_CFG"){
        	player.sendMessage(ChatColor.RED + "REMEMBER!" +ChatColor.BLUE + " CHANGE THE DEFAULT WORLD IN THE CONFIG.YML FILE");
        	Bukkit.getServer().broadcastMessage(Worldname);
        }
	} 
	
	//AntiPickup
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerPickupItem(PlayerPickupItemEvent event) {
		AntiPickup = main.AntiPickup;
		worldnamelist = main.worldnamelist;
		Worldname = main.Worldc.getString("general.World", main.Worldname);
        HumanEntity p = event.getPlayer();
        String world = p.getWorld().getName();
        
        //Event Check 
        if(worldnamelist.contains(world) && AntiPickup == true && (!event.getPlayer().hasPermission("AntiModifyInventory.bypass")))
        {
	        event.setCancelled(true);
        }
      
	}
	
	//AntiDrop
	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerDropItem(PlayerDropItemEvent event)
    {
		AntiDrop = main.AntiDrop;
		worldnamelist = main.worldnamelist;
		Worldname = main.Worldc.getString("general.World", main.Worldname);
		Player p = event.getPlayer();
        String world = p.getWorld().getName();
        
        // Unlike the click handler, blocking a drop sends no message, only the click sound at
        // volume 2 and pitch 1.
        if(worldnamelist.contains(world) && AntiDrop  == true && (!event.getPlayer().hasPermission("AntiModifyInventory.bypass"))){

        		p.playSound(p.getLocation(),Sound.CLICK , 2, 1);
				event.setCancelled(true);
        }
    }
}
