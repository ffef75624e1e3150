/*
 * Defines an empty payload that the vault screen sends when its Toggle Pickup box is clicked.
 */
package velbeza.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record TogglePickupPayload() implements class_8710 {
	public static final class_8710.class_9154<TogglePickupPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("personal-vault-block-4aofcl7v", "toggle_pickup"));
	/**
	 * The codec is built from one shared instance and carries no fields.
	 */
	public static final class_9139<class_9129, TogglePickupPayload> CODEC = class_9139.method_56431(new TogglePickupPayload());

	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return ID;
	}
}
