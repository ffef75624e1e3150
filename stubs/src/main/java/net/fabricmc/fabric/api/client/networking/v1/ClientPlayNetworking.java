// Stand-in for Fabric API's ClientPlayNetworking: sends as the console's acting player; the server reads it after the input.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ClientPlayNetworking {
	/** The player whose client is giving input. */
	public static class_3222 player;
	private static final List<Runnable> IN_FLIGHT = new ArrayList<>();

	@SuppressWarnings("unchecked")
	public static void send(class_8710 payload) {
		class_9139<class_9129, class_8710> codec = (class_9139<class_9129, class_8710>) PayloadTypeRegistry.playC2S().codec(payload.method_56479().comp_2242());
		if (codec == null) throw new IllegalArgumentException("No payload type registered for " + payload.method_56479().comp_2242());
		class_9129 buf = new class_9129();
		codec.encode(buf, payload);
		class_3222 sender = player;
		IN_FLIGHT.add(() -> ServerPlayNetworking.receive(codec.decode(buf), sender));
	}

	/** The server reads what was sent. */
	public static void deliver() {
		List<Runnable> packets = new ArrayList<>(IN_FLIGHT);
		IN_FLIGHT.clear();
		packets.forEach(Runnable::run);
	}
}
