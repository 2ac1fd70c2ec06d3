/*
 * Checks the world-list, pickup, message and reload commands and the click and pickup protection,
 * once for each build named in versions. Each run gets a fresh server in its own temporary folder,
 * so config.yml holds only the defaults the plug-in writes when started. Tests then add creative
 * to the world list so that Steve, in creative without bypass, is the player the protection
 * catches.
 */
package tests;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameter;
import org.junit.runners.Parameterized.Parameters;

/** The jobs of ../shared/JOBS.md that both versions offer, each against both builds. */
@RunWith(Parameterized.class)
public class JobsTest extends ServerTest {

	@Parameters(name = "{0}")
	public static List<String> versions() {
		// JUnit runs every test once per string, injecting it into version before startServer
		// runs.
		return List.of("001_AntiModifyInventory", "002_AntiModifyInventory");
	}

	@Parameter
	public String version;

	/**
	 * Output of start alone; the join lines typed inside start are captured separately.
	 */
	private String started;

	@Before
	public void startServer() throws Exception {
		started = start(version);
	}

	@Test
	public void startAndStop() throws Exception {
		// charAt(2) is the build's digit: for 001_AntiModifyInventory it is 1, so the log line
		// must read Version 1.0.
		assertThat(started, containsString("AntiModifyInventory Version " + version.charAt(2) + ".0 has been ENABLED!"));
		assertThat(config(), containsString("general:\n  World:\n  - Default_World_Change_IT\n  AntiPickUp: false\n  ModifyMessages: true\n"));
		// The disable line arrives through the Minecraft logger handler added before each test,
		// which prints log messages to the captured output.
		assertThat(printed(server::stop), containsString("AntiModifyInventory has been DISABLED!"));
	}

	@Test
	public void clickIsCancelledInListedWorldWithoutBypass() throws Exception {
		type("cmd Admin ami creative");
		String click = type("click Steve");
		assertThat(click, containsString("[Steve] §cYOU DON'T HAVE PERMISSION TO MODIFY CHANGE ITEMS SLOTS."));
		assertThat(click, containsString("click by Steve: cancelled"));
		assertThat(type("click Boss"), containsString("click by Boss: allowed"));
		assertThat(type("click Alex"), containsString("click by Alex: allowed"));
	}

	@Test
	public void pickupIsCancelledWhileDisabled() throws Exception {
		type("cmd Admin ami creative");
		assertThat(type("pickup Steve"), containsString("pickup by Steve: allowed"));
		// Steve lacks the disablepickup permission, so the command prints nothing at all.
		assertEquals("", type("cmd Steve amidisablepickup"));
		assertThat(type("cmd Admin amidisablepickup"), containsString("PickUp has been succesfully disabled."));
		assertThat(type("cmd Admin amidisablepickup"), containsString("PickUp is already disabled."));
		assertThat(type("pickup Steve"), containsString("pickup by Steve: cancelled"));
		assertThat(type("pickup Boss"), containsString("pickup by Boss: allowed"));
		assertThat(type("pickup Alex"), containsString("pickup by Alex: allowed"));
		assertThat(type("cmd Admin amienablepickup"), containsString("PickUp has been succesfully enabled."));
		assertThat(type("cmd Admin amienablepickup"), containsString("PickUp is already enabled."));
		assertThat(type("pickup Steve"), containsString("pickup by Steve: allowed"));
	}

	@Test
	public void addWorld() throws Exception {
		assertThat(type("cmd Admin ami"), containsString("ERROR!§9 You haven't specified the world name"));
		assertThat(type("cmd Admin ami creative nether"), containsString("Too many arguments, use:"));
		assertEquals("", type("cmd Steve ami creative"));
		assertThat(config(), not(containsString("creative")));
		// The full label reaches the same command as ami, since the server matches a command's
		// name or alias ignoring case.
		assertThat(type("cmd Admin AntiModifyInventory creative"), containsString("creative§9 has been added to AntiModifyWorld."));
		assertThat(config(), containsString("- creative"));
		assertThat(type("cmd Admin ami creative"), containsString("creative§9 Is already in the config."));
	}

	@Test
	public void removeWorld() throws Exception {
		type("cmd Admin ami creative");
		assertThat(type("cmd Admin amiremove nether"), containsString("nether§c Is not in the config file!"));
		assertEquals("", type("cmd Steve amiremove creative"));
		assertThat(type("cmd Admin amiremove creative"), containsString("creative§c has been removed from AntiModifyWorld."));
		assertThat(config(), not(containsString("creative")));
		// With creative gone from the list, Steve's click passes although he still lacks bypass.
		assertThat(type("click Steve"), containsString("click by Steve: allowed"));
	}

	@Test
	public void listWorlds() throws Exception {
		// Removing the default world first makes the list empty for the first amilist.
		type("cmd Admin amiremove Default_World_Change_IT");
		assertThat(type("cmd Admin amilist"), containsString("There are no worlds in AntiModifyInventory config."));
		type("cmd Admin ami creative", "cmd Admin ami nether");
		// Worlds come out in the order they were added, each as a separate white message, hence
		// the player prefix on each line.
		assertThat(type("cmd Admin amilist"), containsString("List of AntiModifyWorlds:\n[Admin] §fcreative\n[Admin] §fnether\n"));
	}

	@Test
	public void messagesOnAndOff() throws Exception {
		type("cmd Admin ami creative");
		assertThat(type("cmd Admin amienablemessages"), containsString("AMI: Messages are already enabled."));
		assertThat(type("cmd Admin amidisablemessages"), containsString("AMI: Messages have been succesfully disabled."));
		assertThat(config(), containsString("ModifyMessages: false"));
		assertThat(type("cmd Admin amidisablemessages"), containsString("AMI: Messages are already disabled."));
		String click = type("click Steve");
		// Disabling messages silences the warning, but the click is still cancelled.
		assertThat(click, containsString("click by Steve: cancelled"));
		assertThat(click, not(containsString("YOU DON'T HAVE PERMISSION")));
		assertThat(type("cmd Admin amienablemessages"), containsString("AMI: Messages have been succesfully enabled."));
		assertThat(config(), containsString("ModifyMessages: true"));
	}

	@Test
	public void reloadReadsTheEditedConfig() throws Exception {
		type("cmd Admin ami creative");
		// Overwrites config.yml behind the plug-in; only amireload makes it read the file again.
		// The written file has no ModifyMessages key.
		Files.writeString(configFile(), "general:\n  World:\n  - lobby\n");
		assertThat(type("cmd Admin amireload"), containsString("AntiModifyInventory§a has been successfully reloaded."));
		String list = type("cmd Admin amilist");
		assertThat(list, containsString("lobby"));
		assertThat(list, not(containsString("creative")));
		// Alex stands in lobby, now the only listed world. Two parts after the split means the
		// warning appeared exactly once, since text always follows it.
		assertEquals(2, type("click Alex").split("YOU DON'T HAVE PERMISSION").length);
	}

	@Test
	public void help() throws Exception {
		String help = type("cmd Admin amihelp");
		assertThat(help, containsString("List of AntiModifyInventory commands:"));
		assertThat(help, containsString("/Antimodifyinventory worldname\n[Admin] §aDescription:§7Add a world to AntiModifyInventory."));
		// Each usage line and its description are separate messages, so a newline and the player
		// prefix sit between them.
		assertThat(help, containsString("/Antimodifyinventoryreload\n[Admin] §cDescription:§7Reload AntiModifyInventory."));
	}

	@Test
	public void consoleIsRefused() throws Exception {
		String before = config();
		// The console sender prints without a player prefix. The refusal must leave config.yml
		// exactly as before.
		assertThat(type("cmd console ami creative"), containsString("THIS COMMAND CAN ONLY BE EXECUTED BY A PLAYER."));
		assertEquals(before, config());
	}

	@Test
	public void settingsSurviveRestart() throws Exception {
		type("cmd Admin ami creative", "cmd Admin amidisablepickup", "cmd Admin amidisablemessages");
		printed(server::stop);
		// The same temporary folder is kept, so the new server and its fresh plug-in classes read
		// the saved config.yml. As a result, the click is cancelled silently and pickup stays
		// blocked.
		start(version);
		String click = type("click Steve");
		assertThat(click, containsString("click by Steve: cancelled"));
		assertThat(click, not(containsString("YOU DON'T HAVE PERMISSION")));
		assertThat(type("pickup Steve"), containsString("pickup by Steve: cancelled"));
	}
}
