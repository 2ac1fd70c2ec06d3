/*
 * Plugin entry point that keeps the settings shared with the AntiModifyInventory listener in
 * static fields and stores them in config.yml under the general section. onEnable registers the
 * listener, writes any missing keys with the static defaults, saves, and then reads the keys back
 * into the statics. onCommand handles only player senders: it reloads the world list from the
 * config, then adds or removes worlds, lists them, reloads the plugin or flips the pickup, drop
 * and message flags, saving the config after each change. The listener reads these statics on
 * every event, so command changes apply at once.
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
	static public FileConfiguration Worldc;
	/**
	 * Defaults used when a key is missing from the config; onEnable and the toggle commands
	 * overwrite them, and the listener reads them on each event.
	 */
	static public boolean ModifyMessage = true;
	static public boolean AntiPickup = false;
	static public boolean AntiDrop = false;
	static public String Worldname = "Default_World_Change_IT";
	/**
	 * Starts as a one-element list holding the placeholder name, which onEnable writes as
	 * general.World when the config has no such key.
	 */
	static List<String> worldnamelist = Arrays.asList(Worldname);
	public final Logger logger = Logger.getLogger("Minecraft");
	public static AntiModifyInventory plugin;
	
	
    @Override
    public void onDisable() {
	    	PluginDescriptionFile pdfFile = this.getDescription();
	    	logger.info(pdfFile.getName() + " has been DISABLED!");
    	}
	@Override
	public void onEnable() {
			// With copyDefaults on, defaults set on the configuration are copied into it when it
			// is saved, so saveConfig below writes them to config.yml.
			this.getConfig().options().copyDefaults(true);
		
	        PluginDescriptionFile pdfFile = this.getDescription();
	        // The listener is registered before the statics are loaded, which works because its
	        // handlers read the statics on each event, not at construction.
	        this.getServer().getPluginManager().registerEvents(new AntiModifyInventory(), this);
	        //CONFIG
	        try {
				Worldc = getConfig();
				// Creates the plugin data folder so saveConfig can write config.yml into it on
				// first run.
				getDataFolder().mkdirs();

				//Check default config.
				if (!Worldc.contains("general.World")){
					Worldc.set("general.World", worldnamelist);
				}
				if (!Worldc.contains("general.AntiPickUp")){
					Worldc.set("general.AntiPickUp", AntiPickup);
				}
				if (!Worldc.contains("general.ModifyMessages")){
					Worldc.set("general.ModifyMessages", ModifyMessage);
				}
				if (!Worldc.contains("general.Antidrop")){
					Worldc.set("general.Antidrop", AntiDrop);
				}
				// Saves once after all four checks, so any key set above is on disk before the
				// values are read back below.
				this.saveConfig();
	        } 
	        catch (Exception e1) {
					// Errors are printed and enabling continues.
					e1.printStackTrace();
				}
	        //Default Values.
	        
	    AntiPickup = Worldc.getBoolean("general.AntiPickUp",AntiPickup );
	    logger.info(pdfFile.getName() + " Version " + pdfFile.getVersion() + " has been ENABLED!");
	    // getStringList gives an empty list when the key is not a list, so no world is protected
	    // then.
	    worldnamelist = Worldc.getStringList("general.World");
	    ModifyMessage = Worldc.getBoolean("general.ModifyMessages", ModifyMessage);
	    AntiDrop = Worldc.getBoolean("general.Antidrop",AntiDrop );
	  //COMMANDS.
	    }  
	    public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) 
	    {
	    	  if (sender instanceof Player) {
	    	        // Each player command starts from the list stored in the config, so the adds
	    	        // and removes below work on what general.World currently holds.
	    	        worldnamelist = Worldc.getStringList("general.World");
	    		  	Player p = (Player) sender;
	    		  	// For any command other than AntiModifyInventory or AMI, this empty branch
	    		  	// lets control fall through to the named-command blocks below; for those two
	    		  	// names, one of the three argument branches always returns.
	    		  	if(!((cmd.getName().equalsIgnoreCase("AntiModifyInventory")) || ((cmd.getName().equalsIgnoreCase("AMI"))))){}
		    	  	//WorldCommands.
	    		  	else if (args.length >0 && args.length < 2){ 
			    		  	// Without the permission nothing is sent, and the command still
			    		  	// returns true.
			    		  	if(p.hasPermission("AntiModifyInventory.set.world")){
			    		  		Worldname = args[0];
			  					if(!worldnamelist.contains(Worldname)){
			  						worldnamelist.add(args[0]);
			  						p.sendMessage(ChatColor.WHITE + Worldname + ChatColor.BLUE + " has been added to AntiModifyWorld.");
			  						// The whole list is written back and saved, so the added world
			  						// survives a restart.
			  						Worldc.set("general.World", worldnamelist);
			  						this.saveConfig();
			  					}
			  					else if(worldnamelist.contains(Worldname)){
			  						p.sendMessage(ChatColor.WHITE + Worldname + ChatColor.BLUE + " Is already in the config.");
			  					}
			  		 		}
			    	  		return true;
		    	  }
	    		  else if (args.length > 1){
	    			  p.sendMessage(ChatColor.RED + "Too many arguments, use:" + ChatColor.BLUE + " /antimodifyinventory worldname");
	    			  return true;
	    		  }
	    		  else if (args.length < 1){ 
	    			  p.sendMessage(ChatColor.RED + "ERROR!" + ChatColor.BLUE + " You haven't specified the world name");
	    			  return true;
	    		  }
	    		  //CommandReload
	        	if ((cmd.getName().equalsIgnoreCase("AntiModifyInventoryreload")|| (cmd.getName().equalsIgnoreCase("AMIreload")))){
	        		if(p.hasPermission("AntiModifyInventory.reload")){
	        			// Reload drops the listener and reads config.yml again from disk, then
	        			// re-runs onEnable, which registers the listener again and reads its keys
	        			// into the static fields again.
	        			onDisable();
	        			HandlerList.unregisterAll(this);
	        			reloadConfig();
	        			onEnable();
	        			p.sendMessage(ChatColor.GRAY + "AntiModifyInventory"+ ChatColor.GREEN + " has been successfully reloaded.");               
	        		}
	        	}
	        	//CommandHelp
	    		if ((cmd.getName().equalsIgnoreCase("AntiModifyInventoryhelp")|| (cmd.getName().equalsIgnoreCase("AMIhelp")))){
	    			if(p.hasPermission("AntiModifyInventory.help")){
	    				p.sendMessage(ChatColor.BLUE + "List of AntiModifyInventory commands:");
	    				p.sendMessage(ChatColor.GREEN + "/Antimodifyinventory worldname");
	    				p.sendMessage(ChatColor.GREEN + "Description:" + ChatColor.GRAY + "Add a world to AntiModifyInventory.");
	    				p.sendMessage(ChatColor.GREEN + "Short command /ami worldname");
	    				p.sendMessage(ChatColor.RED + "/Antimodifyinventoryreload");
	    				p.sendMessage(ChatColor.RED + "Description:" + ChatColor.GRAY + "Reload AntiModifyInventory.");
	    				p.sendMessage(ChatColor.RED + "Short command /amireload");
	    			}
	    		}
	    		//CommandRemove
	    		if((cmd.getName().equalsIgnoreCase("AntiModifyInventoryremove")|| (cmd.getName().equalsIgnoreCase("AMIremove")))){
	    			// Removal needs at least one argument; only args[0] is used and any extra
	    			// arguments are ignored. With no argument or no permission, nothing is sent.
	    			if(p.hasPermission("AntiModifyInventory.remove") && args.length > 0){
	    				Worldname = args[0];
	    				if (worldnamelist.contains(Worldname)){
	    					worldnamelist.remove(args[0]);
	    					p.sendMessage(ChatColor.GRAY + Worldname + ChatColor.RED + " has been removed from AntiModifyWorld.");
	    					Worldc.set("general.World", worldnamelist);
	    					this.saveConfig();
	    				}
	    				else if (!worldnamelist.contains(Worldname)){
	    					p.sendMessage(ChatColor.GRAY + Worldname + ChatColor.RED + " Is not in the config file!");
	    					}
	    				}	
	    			}
	    		
	    		//CommandList
	    		if((cmd.getName().equalsIgnoreCase("AntiModifyInventorylist")|| (cmd.getName().equalsIgnoreCase("AMIlist")))){
	    			if(p.hasPermission("AntiModifyInventory.list")){
	    				// An empty list gets a notice; otherwise a header is sent, followed by one
	    				// message per world in stored order.
	    				if (worldnamelist.size() == 0){
		    				p.sendMessage(ChatColor.RED + "There are no worlds in AntiModifyInventory config.");
		    			}
	    				if (worldnamelist.size() > 0){
	    				p.sendMessage(ChatColor.RED + "List of AntiModifyWorlds:");
	    				String s;
	    				for (int i = 0; i < worldnamelist.size(); i++) {
	    					s = worldnamelist.get(i);
	    					p.sendMessage(ChatColor.WHITE + s);
	    				    }
	    				}
	    			}
	    		}
	    		//CommandDisablePick
	    		if((cmd.getName().equalsIgnoreCase("AntiModifyInventorydisablepickup")|| (cmd.getName().equalsIgnoreCase("AMIdisablepickup")))){
	    			if(p.hasPermission("AntiModifyInventory.disablepickup")){
	    				// AntiPickup true means the listener cancels pickups in listed worlds, so
	    				// disabling pickup sets it to true and enabling pickup sets it back to
	    				// false.
	    				if(AntiPickup == false){
	    					p.sendMessage(ChatColor.BLUE + "PickUp has been succesfully disabled.");
	    					AntiPickup = true;
	    					Worldc.set("general.AntiPickUp", AntiPickup);
	    					this.saveConfig();
	    				}
	    				else if(AntiPickup == true){
	    					p.sendMessage(ChatColor.RED + "PickUp is already disabled.");
	    				}
	    			}
						}
	    		//CommandEnablePickup
	    		if((cmd.getName().equalsIgnoreCase("AntiModifyInventoryenablepickup")|| (cmd.getName().equalsIgnoreCase("AMIenablepickup")))){
	    			if(p.hasPermission("AntiModifyInventory.enablepickup")){
	    				if(AntiPickup == true){
	    					p.sendMessage(ChatColor.BLUE + "PickUp has been succesfully enabled.");
	    					AntiPickup = false;
	    					Worldc.set("general.AntiPickUp", AntiPickup);
	        				this.saveConfig();
	    		    	}
	    				else if(AntiPickup == false){
	    					p.sendMessage(ChatColor.RED + "PickUp is already enabled.");
	    		    	}
	    					
	    				}
	    			}
	    	//EnableMessages
	    	if((cmd.getName().equalsIgnoreCase("AntiModifyInventoryenablemessages")|| (cmd.getName().equalsIgnoreCase("AMIenablemessages")))){
	    		if(p.hasPermission("AntiModifyInventory.enablemessages")){
	    			// ModifyMessage only controls the warning sent on cancelled inventory clicks;
	    			// the cancelling happens either way.
	    			if(ModifyMessage == false){
	    				p.sendMessage(ChatColor.BLUE + "AMI: Messages have been succesfully enabled.");
	    				ModifyMessage = true;
	    				Worldc.set("general.ModifyMessages", ModifyMessage);
	    				this.saveConfig();
	    			}
	    			else if(ModifyMessage == true){
	    				p.sendMessage(ChatColor.RED + "AMI: Messages are already enabled.");
	    			}
	    				
	    		}
	    	}
	    	
	    	//DisableMessages
	    	if((cmd.getName().equalsIgnoreCase("AntiModifyInventorydisablemessages")|| (cmd.getName().equalsIgnoreCase("AMIdisablemessages")))){
	    		if(p.hasPermission("AntiModifyInventory.disablemessages")){
	    			if(ModifyMessage == true){
	    				p.sendMessage(ChatColor.BLUE + "AMI: Messages have been succesfully disabled.");
	    				ModifyMessage = false;
	    				Worldc.set("general.ModifyMessages", ModifyMessage);
    					this.saveConfig();
	    			}
	    			else if(ModifyMessage == false){
	    				p.sendMessage(ChatColor.RED + "AMI: Messages are already disabled.");
	    			}
	    		}
	    	}
	    	//DisableDrop
	    	if((cmd.getName().equalsIgnoreCase("AntiModifyInventorydisabledrop")|| (cmd.getName().equalsIgnoreCase("AMIdisabledrop")))){
	    		if(p.hasPermission("AntiModifyInventory.disabledrop")){
	    			// AntiDrop works the same way as AntiPickup: disabledrop sets it to true so
	    			// drops are cancelled in listed worlds, and enabledrop clears it.
	    			if(AntiDrop == false){
	    				p.sendMessage(ChatColor.BLUE + "AntiDrop has been succesfully enabled.");
	    				AntiDrop = true;
	    				Worldc.set("general.Antidrop", AntiDrop);
						this.saveConfig();
	    		    	
	    			}
	    			else if(AntiDrop == true){
	    				p.sendMessage(ChatColor.RED + "AntiDrop is already enabled.");
	    			}
	    		}
	    	}
	    	//EnableDrop
	    	if((cmd.getName().equalsIgnoreCase("AntiModifyInventoryenabledrop")|| (cmd.getName().equalsIgnoreCase("AMIenabledrop")))){
	    		if(p.hasPermission("AntiModifyInventory.enabledrop")){
	    			if(AntiDrop == true){
	    				p.sendMessage(ChatColor.BLUE + "AntiDrop has been succesfully disabled.");
	    				AntiDrop = false;
	    				Worldc.set("general.Antidrop", AntiDrop);
	    				this.saveConfig();
	    			}
	    			else if(AntiDrop == false){
	    				p.sendMessage(ChatColor.RED + "AntiDrop is already disabled.");
	    			}
	    	}
	    }
	    	  	// Every player command ends here with true, whether or not it matched or changed
	    	  	// anything, so the server never shows usage text to players.
	    	  	return true;
	    	  }   
	    else{
	    	// Console senders only get this line on standard output; nothing is changed.
	    	System.out.println("THIS COMMAND CAN ONLY BE EXECUTED BY A PLAYER.");
	    	    	  }
	    // Only the console gets here. Returning false makes the server show the command's usage
	    // text to it.
	    return false;  
	    }
}
