/*
 * Plugin entry point that owns the static settings read by the AntiModifyInventory listener: the
 * config handle, the protected world list and the pickup and message switches. onEnable registers
 * the listener, writes defaults for any missing config key, saves, and then copies the config into
 * the static fields. onCommand serves player-only commands, each gated by a permission, that add,
 * remove or list worlds, toggle pickup blocking and messages, or reload. Each change is set in the
 * config and saved at once, so it persists to config.yml.
 */
package me.MitaVel.AntiModifyInventory;

import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public final class main extends JavaPlugin{

	/**
	 * Assigned in onEnable; it stays null until onEnable runs, and onCommand reads it directly.
	 */
	public static FileConfiguration Worldc;
	/**
	 * Replaced in onEnable by general.ModifyMessages, with this value as the fallback.
	 */
	public static boolean ModifyMessage = true;
	/**
	 * True means pickups are blocked in the listed worlds; it starts false and is replaced in
	 * onEnable by general.AntiPickUp.
	 */
	public static boolean AntiPickup;
	public static String Worldname = "Default_World_Change_IT";
	/**
	 * One-element start list that is written to config only when general.World is absent, then
	 * replaced in onEnable by the list read from config.
	 */
	static List<String> worldnamelist = Arrays.asList(Worldname);
  public final Logger logger = Logger.getLogger("Minecraft");
  public static AntiModifyInventory plugin;
	
  public void onDisable() {
    PluginDescriptionFile pdfFile = this.getDescription();
    this.logger.info(pdfFile.getName() + " has been DISABLED!" );
  }
  public void onEnable() {
    // Makes the configuration's default values part of what saveConfig writes.
    getConfig().options().copyDefaults(true);
    PluginDescriptionFile pdfFile = this.getDescription();
	// The listener reads the static fields on each event rather than when it is built, so
	// registering it before the config is loaded is fine.
	getServer().getPluginManager().registerEvents(new AntiModifyInventory(), this);
	try
    {
		Worldc = this.getConfig();
		// Creates the data folder so saveConfig has somewhere to write config.yml.
		getDataFolder().mkdirs();
		// Each key is written only when absent, so values the server owner edited are kept.
		if (!Worldc.contains("general.World")) {
        Worldc.set("general.World", worldnamelist);
      }
		if (!Worldc.contains("general.AntiPickUp")) {
	        Worldc.set("general.AntiPickUp", AntiPickup);
	      }
		if (!Worldc.contains("general.ModifyMessages")) {
	        Worldc.set("general.ModifyMessages", ModifyMessage);
	      }
		this.saveConfig();
		} 
		catch (Exception e1)
		{
		// On failure the stack trace is printed and enabling goes on; the reads below still use
		// Worldc.
		e1.printStackTrace();
		}
    AntiPickup = Worldc.getBoolean("general.AntiPickUp", AntiPickup);
    this.logger.info(pdfFile.getName() + " Version " + pdfFile.getVersion() + " has been ENABLED!" );
    // A missing general.World key gives an empty list, and then the listener blocks nothing.
    worldnamelist = Worldc.getStringList("general.World");
    ModifyMessage = Worldc.getBoolean("general.ModifyMessages", ModifyMessage);
  }
  
  	/**
  	 * Only players reach the command branches, because each one messages the sender as a Player.
  	 */
  	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
  		if(sender instanceof Player){
  		// Re-read on every command so the list matches the saved config before any branch changes
  		// it.
  		worldnamelist = Worldc.getStringList("general.World");
  		Player p = (Player)sender;
		if((cmd.getName().equalsIgnoreCase("AntiModifyInventory")) || (cmd.getName().equalsIgnoreCase("AMI")))
		{
			// Needs exactly one argument: "/ami world_nether" adds world_nether, two arguments get
			// the too-many message, and none gets the missing-name error. Without the permission
			// nothing is sent.
			if ((args.length > 0) & (args.length <2)){
				if(p.hasPermission("AntiModifyInventory.set.world")) {					
					Worldname = args[0];
					// The check is case-sensitive, so "World" and "world" become separate entries,
					// just as the listener treats them.
					if (!worldnamelist.contains(Worldname))
	    			{
						worldnamelist.add(args[0]);
	      				p.sendMessage(ChatColor.WHITE+Worldname+ChatColor.BLUE+" has been added to AntiModifyWorld.");
	      				Worldc.set("general.World", worldnamelist);
	      				this.saveConfig();
	    			}
					else if(worldnamelist.contains(Worldname)) {
						
						p.sendMessage(ChatColor.WHITE+Worldname+ChatColor.BLUE+" Is already in the config.");
						
					}
					} 
			} 
			else if (args.length>1) 
				{
					p.sendMessage(ChatColor.RED+"Too many arguments, use:"+ChatColor.BLUE+" /antimodifyinventory worldname");
				}
			else if(args.length<1){
				p.sendMessage(ChatColor.RED+"ERROR!"+ChatColor.BLUE+" You haven't specified the world name");
			}
			// Returning true stops Bukkit from showing usage text for the main command.
			return true;
		} 
		
		if ((cmd.getName().equalsIgnoreCase("AntiModifyInventoryreload")) || (cmd.getName().equalsIgnoreCase("AMIreload"))) {
            if (p.hasPermission("AntiModifyInventory.reload")) {
        // Reloads by running the disable hook, dropping the listener, reading config.yml again
        // from disk, and then the enable hook, which registers the listener again and copies the
        // config into the static fields.
        onDisable();
        HandlerList.unregisterAll(this);
        reloadConfig();
        onEnable();
        p.sendMessage(ChatColor.GRAY + "AntiModifyInventory" + ChatColor.GREEN + " has been successfully reloaded.");
            }
        }
        if ((cmd.getName().equalsIgnoreCase("AntiModifyInventoryhelp")) || (cmd.getName().equalsIgnoreCase("AMIhelp"))) {
        	if (p.hasPermission("AntiModifyInventory.help")) {
                p.sendMessage(ChatColor.BLUE + "List of AntiModifyInventory commands:");
                p.sendMessage(ChatColor.GREEN + "/Antimodifyinventory worldname");
                p.sendMessage(ChatColor.GREEN + "Description:" + ChatColor.GRAY + "Add a world to AntiModifyInventory.");
                p.sendMessage(ChatColor.GREEN + "Short command /ami worldname");
                p.sendMessage(ChatColor.RED + "/Antimodifyinventoryreload");
                p.sendMessage(ChatColor.RED + "Description:" + ChatColor.GRAY + "Reload AntiModifyInventory.");
                p.sendMessage(ChatColor.RED + "Short command /amireload");
            }
        }
        if ((cmd.getName().equalsIgnoreCase("AntiModifyInventoryremove")) || (cmd.getName().equalsIgnoreCase("AMIremove"))) {
            // Only args[0] is used; extra arguments are ignored, and with no argument nothing is
            // sent.
            if (p.hasPermission("AntiModifyInventory.remove") && args.length > 0) {
            	Worldname = args[0];
            	if(worldnamelist.contains(Worldname)){
            		// Remove with a String argument deletes the first equal entry.
            		worldnamelist.remove(args[0]);
            		p.sendMessage(ChatColor.GRAY + Worldname + ChatColor.RED + " has been removed from AntiModifyWorld.");
            		Worldc.set("general.World", worldnamelist);
    				this.saveConfig();
            		}
            	else if(!(worldnamelist.contains(Worldname))){ 
            		p.sendMessage(ChatColor.GRAY + Worldname + ChatColor.RED + " Is not in the config file!");
            		}
            }
        }
        if ((cmd.getName().equalsIgnoreCase("AntiModifyInventorylist")) || (cmd.getName().equalsIgnoreCase("AMIlist"))) {
            if (p.hasPermission("AntiModifyInventory.list")) {
                // With an empty list the player gets only the "no worlds" message, otherwise one
                // line per world in list order.
                if (worldnamelist.size() == 0) {
                    p.sendMessage(ChatColor.RED + "There are no worlds in AntiModifyInventory config.");
                }
                if (worldnamelist.size() > 0) {
                    p.sendMessage(ChatColor.RED + "List of AntiModifyWorlds:");
                    for (int i = 0; i < worldnamelist.size(); i++) {
                        String s = worldnamelist.get(i);
                        p.sendMessage(ChatColor.WHITE + s);
                    }
                }
            }
        }
        if ((cmd.getName().equalsIgnoreCase("AntiModifyInventorydisablepickup")) || (cmd.getName().equalsIgnoreCase("AMIdisablepickup"))) {
            if (p.hasPermission("AntiModifyInventory.disablepickup")) {
                // AntiPickup being true means pickups are blocked, so "disablepickup" sets it to
                // true and "enablepickup" sets it to false.
                if (!(AntiPickup)) {
                    p.sendMessage(ChatColor.BLUE + "PickUp has been succesfully disabled.");
                    AntiPickup = true;
                    // Updates the config in memory and then saves, so the new value survives a
                    // restart or reload.
                    Worldc.set("general.AntiPickUp", AntiPickup);
      				this.saveConfig();
                } else if (AntiPickup) {
                    p.sendMessage(ChatColor.RED + "PickUp is already disabled.");
                }
            }
        }
        if ((cmd.getName().equalsIgnoreCase("AntiModifyInventoryenablepickup")) || (cmd.getName().equalsIgnoreCase("AMIenablepickup"))) {
            if (p.hasPermission("AntiModifyInventory.enablepickup")) {

                // Sets AntiPickup to false, allowing pickups again, and saves it; if it is already
                // false, only a notice is sent.
                if (AntiPickup) {
                    p.sendMessage(ChatColor.BLUE + "PickUp has been succesfully enabled.");
                    AntiPickup = false;
                    Worldc.set("general.AntiPickUp", AntiPickup);
      				this.saveConfig();
                } else if (!(AntiPickup)) {
                    p.sendMessage(ChatColor.RED + "PickUp is already enabled.");
                }
            }
        }
        if ((cmd.getName().equalsIgnoreCase("AntiModifyInventoryenablemessages")) || (cmd.getName().equalsIgnoreCase("AMIenablemessages"))) {
            if (p.hasPermission("AntiModifyInventory.enablemessages")) {
                // The message toggles use the same pattern as the pickup toggles: report, flip the
                // static flag, set the config key, save.
                if (!(ModifyMessage)) {
                    p.sendMessage(ChatColor.BLUE + "AMI: Messages have been succesfully enabled.");
                    ModifyMessage = true;
                    Worldc.set("general.ModifyMessages", ModifyMessage);
      				this.saveConfig();
                } else if (ModifyMessage) {
                    p.sendMessage(ChatColor.RED + "AMI: Messages are already enabled.");
                }
            }
        }
        if ((cmd.getName().equalsIgnoreCase("AntiModifyInventorydisablemessages")) || (cmd.getName().equalsIgnoreCase("AMIdisablemessages"))) {
            if (p.hasPermission("AntiModifyInventory.disablemessages")) {

                if (ModifyMessage) {
                    p.sendMessage(ChatColor.BLUE + "AMI: Messages have been succesfully disabled.");
                    ModifyMessage = false;
                    Worldc.set("general.ModifyMessages", ModifyMessage);
      				this.saveConfig();
                } else if (!(ModifyMessage)) {
                    p.sendMessage(ChatColor.RED + "AMI: Messages are already disabled.");
                }
            }
        }
		} 
		else {
	        // Any sender that is not a player, such as the console, lands here; returning false
	        // makes Bukkit print the command's usage text.
	        System.out.println("THIS COMMAND CAN ONLY BE EXECUTED BY A PLAYER.");
	        return false;
	    }
	    // The secondary commands reach this point when handled, so Bukkit sends no usage text.
	    return true;
		}
 }
