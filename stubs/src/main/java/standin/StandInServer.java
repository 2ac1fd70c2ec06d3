// Stand-in for a Minecraft server: it loads one plug-in from its plugin.yml, registers its listeners,
// lets players join, hands it their commands and fires their clicks, pickups and drops. No world is simulated.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer implements Server, PluginManager {

	private record Handler(EventPriority priority, JavaPlugin owner, Listener listener, Method method) {
	}

	/** A player who has joined: the world he stands in and the permissions he holds. */
	private record StandInPlayer(String name, World world, List<String> permissions) implements Player {

		@Override
		public World getWorld() {
			return world;
		}

		@Override
		public Location getLocation() {
			return new Location();
		}

		@Override
		public boolean hasPermission(String permission) {
			return permissions.contains(permission);
		}

		@Override
		public void sendMessage(String message) {
			System.out.println("[" + name + "] " + message);
		}

		@Override
		public void playSound(Location location, Sound sound, float volume, float pitch) {
			System.out.println("[" + name + "] sound " + sound);
		}
	}

	private final File folder;
	private final Map<String, Player> players = new HashMap<>();
	private final List<Handler> handlers = new ArrayList<>();
	private JavaPlugin plugin;

	/** A server whose plug-ins keep their data under folder/plugins. */
	public StandInServer(File folder) {
		this.folder = folder;
		Bukkit.setServer(this);
	}

	/** Loads a plug-in jar, or a folder of its classes, in a class loader of its own, and enables it. */
	public void load(File jarOrFolder) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jarOrFolder.toURI().toURL() }, getClass().getClassLoader());
		PluginDescriptionFile description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(in);
		}
		plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(folder, "plugins" + File.separator + description.getName()));
		plugin.onEnable();
	}

	public void stop() {
		plugin.onDisable();
	}

	@Override
	public void broadcastMessage(String message) {
		players.values().forEach(player -> player.sendMessage(message));
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public void registerEvents(Listener listener, JavaPlugin owner) {
		for (Method method : listener.getClass().getMethods()) {
			EventHandler annotation = method.getAnnotation(EventHandler.class);
			if (annotation != null && method.getParameterCount() == 1) {
				handlers.add(new Handler(annotation.priority(), owner, listener, method));
			}
		}
		handlers.sort(Comparator.comparing(Handler::priority));
	}

	public void unregisterAll(JavaPlugin owner) {
		handlers.removeIf(handler -> handler.owner() == owner);
	}

	/** Calls each handler of the event's type, lower priority first, and tells whether the event ended cancelled. */
	public boolean callEvent(Event event) throws ReflectiveOperationException {
		for (Handler handler : handlers) {
			if (handler.method().getParameterTypes()[0].isInstance(event)) {
				handler.method().invoke(handler.listener(), event);
			}
		}
		return event.isCancelled();
	}

	/** Hands the plug-in a typed command: words[0], ignoring case, is a command of plugin.yml or an alias of one. */
	public void command(CommandSender sender, String[] words) {
		for (Map.Entry<String, Map<String, Object>> command : plugin.getDescription().getCommands().entrySet()) {
			List<Object> names = new ArrayList<>(List.of(command.getKey()));
			Object aliases = command.getValue() == null ? null : command.getValue().get("aliases");
			if (aliases instanceof List) {
				names.addAll((List<?>) aliases);
			} else if (aliases != null) {
				names.add(aliases);
			}
			for (Object name : names) {
				if (name.toString().equalsIgnoreCase(words[0])) {
					plugin.onCommand(sender, new Command(command.getKey()), words[0], Arrays.copyOfRange(words, 1, words.length));
					return;
				}
			}
		}
		sender.sendMessage("Unknown command: " + words[0]);
	}

	/** Carries out one console line: join NAME WORLD [PERMISSION ...], cmd NAME LABEL [ARG ...], click NAME, pickup NAME or drop NAME. */
	public void type(String line) throws ReflectiveOperationException {
		String[] words = line.trim().split(" +");
		switch (words[0]) {
		case "join" -> players.put(words[1], new StandInPlayer(words[1], () -> words[2], List.of(words).subList(3, words.length)));
		case "cmd" -> command(words[1].equals("console") ? System.out::println : players.get(words[1]), Arrays.copyOfRange(words, 2, words.length));
		case "click" -> report(words, new InventoryClickEvent(players.get(words[1])));
		case "pickup" -> report(words, new PlayerPickupItemEvent(players.get(words[1])));
		case "drop" -> report(words, new PlayerDropItemEvent(players.get(words[1])));
		default -> System.out.println("Unknown action: " + words[0]);
		}
	}

	private void report(String[] words, Event event) throws ReflectiveOperationException {
		System.out.println(words[0] + " by " + words[1] + ": " + (callEvent(event) ? "cancelled" : "allowed"));
	}

	/** java -jar stubs.jar PLUGIN_JAR: runs the plug-in, with its data under ./plugins, on lines read until stop. */
	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
		StandInServer server = new StandInServer(new File("."));
		server.load(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			try {
				if (!line.isBlank()) {
					server.type(line);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		server.stop();
	}
}
