/*
 * Runs only against the 002_AntiModifyInventory build: drop commands switch cancellation of drops
 * on and off, and a click plays a sound. Each test starts with creative in the world list, so
 * Steve, in creative without bypass, is the player affected.
 */
package tests;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import org.junit.Before;
import org.junit.Test;

/** Drop protection and the click sound, which only version 002 offers. */
public class DropTest extends ServerTest {

	@Before
	public void startServer() throws Exception {
		start("002_AntiModifyInventory");
		type("cmd Admin ami creative");
	}

	@Test
	public void dropIsCancelledWithASoundWhileDisabled() throws Exception {
		assertThat(type("drop Steve"), containsString("drop by Steve: allowed"));
		assertThat(type("cmd Admin amidisabledrop"), containsString("AntiDrop has been succesfully enabled."));
		assertThat(type("cmd Admin amidisabledrop"), containsString("AntiDrop is already enabled."));
		assertThat(config(), containsString("Antidrop: true"));
		// This is an exact match. The sound line prints before the outcome because the report line
		// is printed only after every handler has run.
		assertEquals("[Steve] sound CLICK\ndrop by Steve: cancelled\n", type("drop Steve"));
		// Boss holds the bypass permission and Alex stands in lobby, which is not listed, so
		// neither gets a sound or a message.
		assertEquals("drop by Boss: allowed\n", type("drop Boss"));
		assertEquals("drop by Alex: allowed\n", type("drop Alex"));
		assertThat(type("cmd Admin amienabledrop"), containsString("AntiDrop has been succesfully disabled."));
		assertThat(type("cmd Admin amienabledrop"), containsString("AntiDrop is already disabled."));
		assertThat(config(), containsString("Antidrop: false"));
		assertThat(type("drop Steve"), containsString("drop by Steve: allowed"));
	}

	@Test
	public void clickPlaysASound() throws Exception {
		assertThat(type("click Steve"), containsString("[Steve] sound CLICK\n"));
		assertEquals("click by Boss: allowed\n", type("click Boss"));
	}
}
