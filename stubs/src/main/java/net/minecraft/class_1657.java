// Stand-in for Minecraft 1.21.5's PlayerEntity (class_1657): only what this mod and the stand-in host use.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.OptionalInt;
import java.util.UUID;

public abstract class class_1657 extends class_1297 {
	private final String name;
	private final class_1661 inventory = new class_1661(this);
	public boolean sneaking;
	public class_1703 field_7512;
	/** The client side of the open screen: its handler's inventory mirrors this player's. */
	public class_465<?> screen;
	private int syncId;

	protected class_1657(class_1937 world, String name) {
		super(world, 0.5, 65, 0.5);
		this.name = name;
		this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public class_2561 method_5477() {
		return class_2561.method_43470(name);
	}

	@Override
	public boolean method_5715() {
		return sneaking;
	}

	public class_1661 method_31548() {
		return inventory;
	}

	public void method_7353(class_2561 message, boolean overlay) {
		System.out.println("[" + name + "] " + message.getString());
	}

	public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
		if (stack.method_7960()) return null;
		class_1542 entity = new class_1542(world, x, y, z, stack);
		world.spawnEntity(entity);
		return entity;
	}

	/** Opens the server handler, then the client side: its own handler from the type's factory, and the screen. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public OptionalInt method_17355(class_3908 factory) {
		class_1703 handler = factory.createMenu(++syncId, inventory, this);
		if (handler == null) return OptionalInt.empty();
		field_7512 = handler;
		class_1661 clientInventory = new class_1661(this);
		handler.client = handler.type.create(syncId, clientInventory);
		screen = class_3929.create((class_3917) handler.type, handler.client, clientInventory, factory.method_5476());
		handler.method_7623();
		return OptionalInt.of(syncId);
	}

	public void closeScreen() {
		field_7512 = null;
		screen = null;
	}
}
