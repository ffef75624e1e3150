package velbeza;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.class_2338;
import net.minecraft.server.MinecraftServer;

import standin.Console;
import standin.Loader;

/** Boots the mod through the stand-in loader once per JVM and plays console commands, returning what they print. */
final class Game {
	static final MinecraftServer SERVER = MinecraftServer.get();
	private static final Console CONSOLE = new Console(SERVER);

	static {
		try {
			Loader.boot();
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	static String run(String... lines) {
		PrintStream original = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		try {
			for (String line : lines) CONSOLE.exec(line);
		} finally {
			System.setOut(original);
		}
		String printed = out.toString(StandardCharsets.UTF_8);
		System.out.print(printed);
		assertFalse(printed.contains("error: "), printed);
		return printed;
	}

	/** A player standing at x 65 z holding a vault, which is placed on stone at x 64 z; the vault is at x 65 z. */
	static void vault(String player, int x, int z) {
		run("join " + player, "tp " + player + " " + x + ".5 65 " + z + ".5", "setblock " + x + " 64 " + z + " minecraft:stone",
			"give " + player + " personal-vault-block-4aofcl7v:velbeza", "use " + player + " " + x + " 64 " + z);
	}

	static <T> T blockEntity(int x, int y, int z) {
		@SuppressWarnings("unchecked")
		T blockEntity = (T) SERVER.overworld.method_8321(new class_2338(x, y, z));
		return blockEntity;
	}
}
