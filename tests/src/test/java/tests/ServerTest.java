package tests;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

/**
 * Runs a built plug-in in the stand-in server, in a temporary folder, with fresh plug-in classes each
 * time, and gives back what it printed: messages to players, event outcomes and the server log.
 */
public abstract class ServerTest {

	interface Action {
		void run() throws Exception;
	}

	static final Logger MINECRAFT = Logger.getLogger("Minecraft");

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	protected StandInServer server;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private PrintStream systemOut;
	private final Handler log = new Handler() {
		@Override
		public void publish(LogRecord record) {
			System.out.println(record.getMessage());
		}

		@Override
		public void flush() {
		}

		@Override
		public void close() {
		}
	};

	@Before
	public void capture() {
		systemOut = System.out;
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		MINECRAFT.addHandler(log);
	}

	@After
	public void release() {
		MINECRAFT.removeHandler(log);
		System.setOut(systemOut);
	}

	protected String printed(Action action) throws Exception {
		out.reset();
		action.run();
		return out.toString(StandardCharsets.UTF_8);
	}

	/** Starts a new server on the folder with the version's plug-in, and joins Admin (every permission, in lobby),
	 * Steve (creative), Boss (creative, bypass) and Alex (lobby). Gives back what the start printed. */
	protected String start(String version) throws Exception {
		String started = printed(() -> {
			server = new StandInServer(folder.getRoot());
			server.load(new File("../" + version + "/target/classes"));
		});
		type("join Admin lobby AntiModifyInventory.set.world AntiModifyInventory.remove AntiModifyInventory.list"
				+ " AntiModifyInventory.reload AntiModifyInventory.help AntiModifyInventory.disablepickup"
				+ " AntiModifyInventory.enablepickup AntiModifyInventory.enablemessages AntiModifyInventory.disablemessages"
				+ " AntiModifyInventory.disabledrop AntiModifyInventory.enabledrop",
				"join Steve creative", "join Boss creative AntiModifyInventory.bypass", "join Alex lobby");
		return started;
	}

	/** Types the console lines (join, cmd, click, pickup, drop) and gives back what they printed. */
	protected String type(String... lines) throws Exception {
		return printed(() -> {
			for (String line : lines) {
				server.type(line);
			}
		});
	}

	protected Path configFile() {
		return folder.getRoot().toPath().resolve("plugins/AntiModifyInventory/config.yml");
	}

	protected String config() throws Exception {
		return Files.readString(configFile());
	}
}
