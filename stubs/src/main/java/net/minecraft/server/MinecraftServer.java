// Stand-in for Minecraft 1.21.5's MinecraftServer: the overworld and the nether, the players, and the tick.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_5558;

public class MinecraftServer {
	private static final MinecraftServer INSTANCE = new MinecraftServer();
	public final class_3218 overworld = new class_3218(class_1937.field_25179);
	public final class_3218 nether = new class_3218(class_1937.NETHER);
	public final Map<String, class_3222> players = new LinkedHashMap<>();

	public static MinecraftServer get() {
		return INSTANCE;
	}

	/** The console's thread is the server thread, so a task runs at once. */
	public void execute(Runnable task) {
		task.run();
	}

	public class_3222 join(String name) {
		return join(new class_3222(overworld, name));
	}

	/** A player whose saved inventory is loaded comes in here too. */
	public class_3222 join(class_3222 player) {
		class_3222 sameName = players.get(player.method_5477().getString());
		if (sameName != null) leave(sameName); // logged in from another location
		player.world.players.add(player);
		players.put(player.method_5477().getString(), player);
		class_3244 handler = new class_3244(player);
		PacketSender sender = new PacketSender() {
		};
		ServerPlayConnectionEvents.JOIN.listeners().forEach(listener -> listener.onPlayReady(handler, sender, this));
		return player;
	}

	public void leave(class_3222 player) {
		players.remove(player.method_5477().getString());
		player.world.players.remove(player);
		player.closeScreen();
	}

	public void teleport(class_3222 player, class_3218 world, double x, double y, double z) {
		player.world.players.remove(player);
		world.players.add(player);
		player.world = world;
		player.x = x;
		player.y = y;
		player.z = z;
	}

	/** Every block entity's ticker, then each open screen is closed when it may no longer be used, else kept in step. */
	public void tick() {
		for (class_3218 world : List.of(overworld, nether)) {
			for (Map.Entry<class_2338, class_5558<class_2586>> entry : new ArrayList<>(world.tickers.entrySet())) {
				class_2586 blockEntity = world.method_8321(entry.getKey());
				if (blockEntity != null && world.tickers.get(entry.getKey()) == entry.getValue()) {
					entry.getValue().tick(world, entry.getKey(), blockEntity.method_11010(), blockEntity);
				}
			}
		}
		for (class_3222 player : players.values()) {
			if (player.field_7512 == null) continue;
			if (player.field_7512.method_7597(player)) {
				player.field_7512.method_7623();
			} else {
				player.closeScreen();
				System.out.println("[" + player.method_5477().getString() + "] screen closed");
			}
		}
	}
}
