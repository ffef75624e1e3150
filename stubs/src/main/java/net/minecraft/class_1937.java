// Stand-in for Minecraft 1.21.5's World (class_1937): block states, block entities and their tickers, entities and players.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public abstract class class_1937 {
	public static final class_5321<class_1937> field_25179 = dimension("overworld");
	public static final class_5321<class_1937> NETHER = dimension("the_nether");
	/**
	 * Fixed to false in this stub, so every world acts as the server side; the game sets it per
	 * world.
	 */
	public final boolean field_9236 = false;
	private final class_5321<class_1937> key;
	private final Map<class_2338, class_2680> states = new HashMap<>();
	public final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
	public final Map<class_2338, class_5558<class_2586>> tickers = new LinkedHashMap<>();
	public final List<class_1297> entities = new ArrayList<>();
	public final List<class_3222> players = new ArrayList<>();

	protected class_1937(class_5321<class_1937> key) {
		this.key = key;
	}

	private static class_5321<class_1937> dimension(String path) {
		return class_5321.method_29179(class_7924.field_41223, class_2960.method_60655("minecraft", path));
	}

	public class_5321<class_1937> method_27983() {
		return key;
	}

	public class_2680 method_8320(class_2338 pos) {
		return states.getOrDefault(pos, class_2246.field_10124.method_9564());
	}

	public class_2586 method_8321(class_2338 pos) {
		return blockEntities.get(pos);
	}

	/** Sets the state; a block that provides a block entity gets a new one, with its ticker. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public boolean method_8501(class_2338 pos, class_2680 state) {
		// Always replaces the block entity and returns true in this stub, even for an unchanged
		// state, where the game keeps both and returns false.
		states.put(pos, state);
		blockEntities.remove(pos);
		tickers.remove(pos);
		if (state.method_26204() instanceof class_2343 provider) {
			class_2586 blockEntity = provider.method_10123(pos, state);
			if (blockEntity != null) {
				blockEntity.method_31662(this);
				blockEntities.put(pos, blockEntity);
				class_5558 ticker = provider.method_31645(this, state, (class_2591) blockEntity.getType());
				if (ticker != null) tickers.put(pos, ticker);
			}
		}
		return true;
	}

	public boolean method_22352(class_2338 pos, boolean drop) {
		class_2680 state = method_8320(pos);
		if (state.method_26215()) return false;
		if (drop) class_2248.method_9511(state, this, pos, method_8321(pos), null, class_1799.field_8037);
		return method_8501(pos, class_2246.field_10124.method_9564());
	}

	public List<? extends class_1657> method_18456() {
		return players;
	}

	public class_1657 method_18470(UUID uuid) {
		return players.stream().filter(p -> p.method_5667().equals(uuid)).findFirst().orElse(null);
	}

	public <T> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
		List<T> found = new ArrayList<>();
		for (class_1297 entity : entities) {
			if (type.isInstance(entity) && box.contains(entity.x, entity.y, entity.z) && predicate.test(type.cast(entity))) {
				found.add(type.cast(entity));
			}
		}
		return found;
	}

	public void spawnEntity(class_1297 entity) {
		entities.add(entity);
	}

	public void removeEntity(class_1297 entity) {
		entities.remove(entity);
	}
}
