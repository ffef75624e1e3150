// Stand-in for Fabric API's ServerPlayNetworking: receivers of client-to-server payloads.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
	private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

	public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
		if (PayloadTypeRegistry.playC2S().codec(type.comp_2242()) == null) {
			throw new IllegalArgumentException("No payload type registered for " + type.comp_2242());
		}
		return RECEIVERS.putIfAbsent(type.comp_2242(), handler) == null;
	}

	/** Hands a decoded payload from a player to its receiver. */
	@SuppressWarnings("unchecked")
	public static void receive(class_8710 payload, class_3222 player) {
		PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(payload.method_56479().comp_2242());
		if (handler != null) handler.receive(payload, new Context(MinecraftServer.get(), player));
	}

	@FunctionalInterface
	public interface PlayPayloadHandler<T extends class_8710> {
		void receive(T payload, Context context);
	}

	/**
	 * Unlike Fabric API's Context, this has no response sender.
	 */
	public record Context(MinecraftServer server, class_3222 player) {
	}
}
