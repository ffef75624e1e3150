// Stand-in for Minecraft 1.21.5's Entity (class_1297): only what this mod and the stand-in host use.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
	public class_1937 world;
	public double x;
	public double y;
	public double z;
	protected UUID uuid = UUID.randomUUID();
	private boolean removed;

	protected class_1297(class_1937 world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double method_23317() {
		return x;
	}

	public double method_23318() {
		return y;
	}

	public double method_23321() {
		return z;
	}

	public double method_5649(double x, double y, double z) {
		double dx = this.x - x, dy = this.y - y, dz = this.z - z;
		return dx * dx + dy * dy + dz * dz;
	}

	public double method_5707(class_243 vec) {
		return method_5649(vec.x(), vec.y(), vec.z());
	}

	/**
	 * Always false in this stub, while the game's entity reports whether it is sneaking; only
	 * players override it here.
	 */
	public boolean method_5715() {
		return false;
	}

	public void method_31472() {
		removed = true;
		world.removeEntity(this);
	}

	public boolean method_31481() {
		return removed;
	}

	public UUID method_5667() {
		return uuid;
	}

	public abstract class_2561 method_5477();
}
