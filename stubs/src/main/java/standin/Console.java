// Stand-in for the player's hands and eyes: reads commands from standard input, one a line, and prints what happens.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.stream.IntStream;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_10712;
import net.minecraft.class_1263;
import net.minecraft.class_1269;
import net.minecraft.class_1278;
import net.minecraft.class_1542;
import net.minecraft.class_1661;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_5321;
import net.minecraft.class_7225;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

public final class Console {
	private static final class_7225.class_7874 REGISTRIES = new class_7225.class_7874() {
	};
	private static final String HELP = """
		join <player> | leave <player>             join fires JOIN; players stand at 0.5 65 0.5 in the overworld
		tp <player> <x> <y> <z> [nether]
		give <player> <item id> [count]             selected when it lands in the hotbar; e.g. personal-vault-block-4aofcl7v:velbeza, minecraft:iron_pickaxe
		select <player> <hotbar slot 0-8>
		sneak <player> on|off
		use <player> <x> <y> <z>                   right-click the top face of that block with the selected stack
		setblock <x> <y> <z> <block id> | fill <x1> <y1> <z1> <x2> <y2> <z2> <block id>
		drop <item id> <count> <x> <y> <z>          an item entity
		tick [n]
		inv <player> | block <x> <y> <z> | entities
		reload                                      every block entity written to NBT and read back into a new one
		screen <player> | close <player>            draw that player's open screen
		scroll <player> up|down | click <player> <x> <y> | shiftclick <player> <slot>
		shift on|off                                hold the shift key
		tooltip <player> [advanced]                 name and tooltip of the selected stack
		creative                                    every item group with its entries
		hopper <x> <y> <z> in <item id> | hopper <x> <y> <z> out
		quit                                        (a line starting with # is skipped)
		""";
	private final MinecraftServer server;

	public Console(MinecraftServer server) {
		this.server = server;
	}

	public void run(BufferedReader in) throws IOException {
		System.out.println("Ready. Type help for the commands.");
		for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
			if (!line.isBlank() && !line.trim().startsWith("#")) exec(line);
		}
	}

	/** Runs one command; what the client sent reaches the server when the command is done. */
	public void exec(String line) {
		try {
			dispatch(line.trim().split("\\s+"));
			ClientPlayNetworking.deliver();
		} catch (RuntimeException e) {
			System.out.println("error: " + e);
		}
	}

	private void dispatch(String[] a) {
		switch (a[0]) {
			case "help" -> System.out.print(HELP);
			case "join" -> System.out.println(server.join(a[1]).method_5477().getString() + " joined");
			case "leave" -> {
				server.leave(player(a[1]));
				System.out.println(a[1] + " left");
			}
			case "tp" -> {
				class_3218 world = a.length > 5 && a[5].equals("nether") ? server.nether : server.overworld;
				server.teleport(player(a[1]), world, Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
				System.out.println(a[1] + " is at " + a[2] + " " + a[3] + " " + a[4] + " in " + world.method_27983().method_29177());
			}
			case "give" -> {
				class_1799 stack = new class_1799(item(a[2]), a.length > 3 ? Integer.parseInt(a[3]) : 1);
				String given = stack.toString();
				class_1661 inventory = player(a[1]).method_31548();
				int[] before = IntStream.range(0, 9).map(i -> inventory.method_5438(i).method_7947()).toArray();
				inventory.method_7394(stack);
				System.out.println("gave " + given + " to " + a[1] + (stack.method_7960() ? "" : ", " + stack.method_7947() + " did not fit"));
				// the player takes what was given in hand, when it went into the hotbar
				IntStream.range(0, 9).filter(i -> inventory.method_5438(i).method_7947() > before[i]).findFirst().ifPresent(i -> inventory.selectedSlot = i);
			}
			case "select" -> player(a[1]).method_31548().selectedSlot = Integer.parseInt(a[2]);
			case "sneak" -> player(a[1]).sneaking = a[2].equals("on");
			case "use" -> use(player(a[1]), pos(a, 2));
			case "setblock" -> server.overworld.method_8501(pos(a, 1), block(a[4]).method_9564());
			case "fill" -> {
				class_2338 from = pos(a, 1), to = pos(a, 4);
				for (int x = Math.min(from.method_10263(), to.method_10263()); x <= Math.max(from.method_10263(), to.method_10263()); x++)
					for (int y = Math.min(from.method_10264(), to.method_10264()); y <= Math.max(from.method_10264(), to.method_10264()); y++)
						for (int z = Math.min(from.method_10260(), to.method_10260()); z <= Math.max(from.method_10260(), to.method_10260()); z++)
							server.overworld.method_8501(new class_2338(x, y, z), block(a[7]).method_9564());
			}
			case "drop" -> server.overworld.spawnEntity(new class_1542(server.overworld,
				Double.parseDouble(a[3]), Double.parseDouble(a[4]), Double.parseDouble(a[5]), new class_1799(item(a[1]), Integer.parseInt(a[2]))));
			case "tick" -> IntStream.range(0, a.length > 1 ? Integer.parseInt(a[1]) : 1).forEach(i -> server.tick());
			case "inv" -> slots(player(a[1]).method_31548());
			case "block" -> block(pos(a, 1));
			case "entities" -> server.overworld.entities.forEach(e -> System.out.printf("%s at %.1f %.1f %.1f%n",
				e instanceof class_1542 item ? item.method_6983() : e.method_5477().getString(), e.x, e.y, e.z));
			case "reload" -> reload();
			case "screen" -> screen(a[1]).render(0, 0);
			case "close" -> player(a[1]).closeScreen();
			case "scroll" -> {
				class_465<?> screen = screen(a[1]);
				screen.method_25401(screen.field_22789 / 2.0, screen.field_22790 / 2.0, 0, a[2].equals("up") ? 1 : -1);
			}
			case "click" -> screen(a[1]).method_25402(Double.parseDouble(a[2]), Double.parseDouble(a[3]), 0);
			case "shiftclick" -> {
				class_3222 player = player(a[1]);
				screen(a[1]);
				player.field_7512.quickMoveAll(player, Integer.parseInt(a[2]));
			}
			case "shift" -> class_437.shiftDown = a[1].equals("on");
			case "tooltip" -> tooltip(player(a[1]), a.length > 2 && a[2].equals("advanced"));
			case "creative" -> creative();
			case "hopper" -> hopper(pos(a, 1), a[4].equals("in") ? item(a[5]) : null);
			default -> System.out.println("unknown command " + a[0] + "; type help");
		}
	}

	private class_3222 player(String name) {
		class_3222 player = server.players.get(name);
		if (player == null) throw new IllegalArgumentException(name + " is not online");
		return player;
	}

	private static class_2338 pos(String[] a, int from) {
		return new class_2338(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
	}

	private static class_1792 item(String id) {
		class_1792 item = class_7923.field_41178.get(class_2960.parse(id));
		if (item == null) throw new IllegalArgumentException("no item " + id);
		return item;
	}

	private static class_2248 block(String id) {
		class_2248 block = class_7923.field_41175.get(class_2960.parse(id));
		if (block == null) throw new IllegalArgumentException("no block " + id);
		return block;
	}

	/** The screen of a player, whose client then gives the input. */
	private class_465<?> screen(String name) {
		class_3222 player = player(name);
		if (player.screen == null) throw new IllegalStateException(name + " has no screen open");
		ClientPlayNetworking.player = player;
		return player.screen;
	}

	/** As the game: unless the player sneaks holding a stack, the block is used first; if it does not accept, the stack is. */
	private void use(class_3222 player, class_2338 pos) {
		class_1799 held = player.method_31548().getMainHandStack();
		// The hit is always on the block's top face at its corner position. In the game, the face
		// and the hit point come from where the player is looking.
		class_3965 hit = new class_3965(pos, class_2350.UP);
		class_465<?> before = player.screen;
		class_1269 result = class_1269.field_5811;
		if (!player.method_5715() || held.method_7960()) result = player.world.method_8320(pos).onUse(player.world, player, hit);
		if (!result.method_23665() && !held.method_7960()) result = held.method_7909().method_7884(new class_1838(player.world, player, held, hit));
		System.out.println("use: " + (result.method_23665() ? "accepted" : "not accepted"));
		if (player.screen != null && player.screen != before) System.out.println("opened " + player.screen.getTitle().getString());
	}

	private void block(class_2338 pos) {
		System.out.println(class_7923.field_41175.getId(server.overworld.method_8320(pos).method_26204()));
		class_2586 blockEntity = server.overworld.method_8321(pos);
		if (blockEntity instanceof class_3908 named) System.out.println("name: " + named.method_5476().getString());
		if (blockEntity instanceof class_1263 inventory) slots(inventory);
	}

	private static void slots(class_1263 inventory) {
		for (int i = 0; i < inventory.method_5439(); i++) {
			if (!inventory.method_5438(i).method_7960()) System.out.println("slot " + i + ": " + inventory.method_5438(i));
		}
	}

	private void reload() {
		server.players.values().forEach(class_3222::closeScreen);
		for (class_3218 world : new class_3218[] {server.overworld, server.nether}) {
			for (Map.Entry<class_2338, class_2586> entry : new ArrayList<>(world.blockEntities.entrySet())) {
				class_2487 nbt = entry.getValue().createNbt(REGISTRIES);
				class_2586 fresh = entry.getValue().getType().instantiate(entry.getKey(), entry.getValue().method_11010());
				fresh.read(nbt, REGISTRIES);
				fresh.method_31662(world);
				world.blockEntities.put(entry.getKey(), fresh);
				System.out.println("reloaded " + entry.getKey().method_23854() + ": " + nbt);
			}
		}
	}

	private void tooltip(class_3222 player, boolean advanced) {
		class_1799 stack = player.method_31548().getMainHandStack();
		if (stack.method_7960()) {
			System.out.println("nothing selected");
			return;
		}
		System.out.println(stack.method_7964().getString());
		stack.method_7909().method_67187(stack, new class_1792.class_9635() {
		}, new class_10712(), text -> System.out.println("  " + text.getString()), () -> advanced);
	}

	private void creative() {
		for (class_1761 group : class_7923.field_44687.values()) {
			class_2960 id = class_7923.field_44687.getId(group);
			FabricItemGroupEntries entries = new FabricItemGroupEntries();
			group.collect(entries);
			ItemGroupEvents.modifyEntriesEvent(class_5321.method_29179(class_7924.field_44688, id)).listeners().forEach(l -> l.modifyEntries(entries));
			System.out.println(group.getDisplayName().getString() + " (" + id + "), icon " + group.getIcon());
			entries.getStacks().forEach(stack -> System.out.println("  " + stack));
		}
	}

	/** One item a call, through the SidedInventory slots and checks: in from a hopper above, out to one below. */
	private void hopper(class_2338 pos, class_1792 in) {
		if (!(server.overworld.method_8321(pos) instanceof class_1263 inventory)) {
			System.out.println("hopper: no inventory there");
			return;
		}
		class_2350 side = in != null ? class_2350.UP : class_2350.DOWN;
		int[] slots = inventory instanceof class_1278 sided ? sided.method_5494(side) : IntStream.range(0, inventory.method_5439()).toArray();
		for (int slot : slots) {
			class_1799 current = inventory.method_5438(slot);
			if (in != null) {
				class_1799 one = new class_1799(in);
				// Only the SidedInventory check is made here. The game's hopper first asks the
				// inventory's isValid for the slot, then the sided check. So an inventory that
				// refuses a stack only through isValid still takes it from this hopper.
				if (inventory instanceof class_1278 sided && !sided.method_5492(slot, one, side)) continue;
				if (current.method_7960()) {
					inventory.method_5447(slot, one);
				} else if (class_1799.method_31577(current, one) && current.method_7947() < current.method_7914()) {
					current.method_7933(1);
					inventory.method_5431();
				} else {
					continue;
				}
				System.out.println("hopper put " + one + " into slot " + slot);
				return;
			}
			if (current.method_7960() || inventory instanceof class_1278 sided && !sided.method_5493(slot, current, side)) continue;
			System.out.println("hopper took " + inventory.method_5434(slot, 1) + " from slot " + slot);
			return;
		}
		System.out.println(in != null ? "hopper: no room" : "hopper: nothing to take");
	}
}
