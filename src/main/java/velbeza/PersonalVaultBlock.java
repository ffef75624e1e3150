/*
 * Registers the mod's content and wires its server-side behavior. Static fields build registry
 * keys under MOD_ID and register five tiered terrain flattener blocks and their items, a personal
 * vault block and item, a vault tether item, two block entity types, two screen handler types and
 * a creative tab. Java runs these initializers in declaration order, so each registration can use
 * fields declared above it. onInitialize then registers two client-to-server payloads that act on
 * the player's open PersonalVaultScreenHandler, adds entries to the tab, and hooks a join event
 * that gives each player a guide book once per server run.
 */
package velbeza;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3914;
import net.minecraft.class_3917;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7701;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9262;
import net.minecraft.class_9302;
import net.minecraft.class_9334;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import velbeza.block.PersonalVaultBlockImpl;
import velbeza.block.TerrainFlattenerDiamondBlock;
import velbeza.block.TerrainFlattenerIronBlock;
import velbeza.block.TerrainFlattenerNetheriteBlock;
import velbeza.block.TerrainFlattenerStoneBlock;
import velbeza.block.TerrainFlattenerWoodBlock;
import velbeza.block.entity.PersonalVaultBlockEntity;
import velbeza.block.entity.TerrainFlattenerBlockEntity;
import velbeza.item.PersonalVaultBlockItem;
import velbeza.item.VaultTetherItem;
import velbeza.network.ScrollVaultPayload;
import velbeza.network.TogglePickupPayload;
import velbeza.screen.PersonalVaultScreenHandler;
import velbeza.screen.TerrainFlattenerScreenHandler;

public class PersonalVaultBlock implements ModInitializer {

	/**
	 * Namespace for every identifier registered here, the logger name and the tab's translation
	 * key.
	 */
	public static final String MOD_ID = "personal-vault-block-4aofcl7v";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	// Players who already received the guide book since the server started
	private static final Set<UUID> GUIDE_GIVEN = Collections.newSetFromMap(new ConcurrentHashMap<>());

	/**
	 * Block keys and the item keys below share path strings such as "terrain_flattener_wood", but
	 * they live in different registries (field_41254 versus field_41197), so the shared paths do
	 * not collide.
	 */
	public static final class_5321<class_2248> TERRAIN_FLATTENER_WOOD_KEY = class_5321.method_29179(class_7924.field_41254, class_2960.method_60655(MOD_ID, "terrain_flattener_wood"));
	public static final class_5321<class_2248> TERRAIN_FLATTENER_STONE_KEY = class_5321.method_29179(class_7924.field_41254, class_2960.method_60655(MOD_ID, "terrain_flattener_stone"));
	public static final class_5321<class_2248> TERRAIN_FLATTENER_IRON_KEY = class_5321.method_29179(class_7924.field_41254, class_2960.method_60655(MOD_ID, "terrain_flattener_iron"));
	public static final class_5321<class_2248> TERRAIN_FLATTENER_DIAMOND_KEY = class_5321.method_29179(class_7924.field_41254, class_2960.method_60655(MOD_ID, "terrain_flattener_diamond"));
	public static final class_5321<class_2248> TERRAIN_FLATTENER_NETHERITE_KEY = class_5321.method_29179(class_7924.field_41254, class_2960.method_60655(MOD_ID, "terrain_flattener_netherite"));

	/**
	 * Each block gets its key twice, once in the registry call and once in its settings through
	 * method_63500, and the two must match. The float argument rises by tier (1.5, 2.0, 3.0, 5.0,
	 * 6.0), and only wood skips method_29292.
	 */
	public static final class_2248 TERRAIN_FLATTENER_WOOD = class_2378.method_39197(class_7923.field_41175, TERRAIN_FLATTENER_WOOD_KEY,
		new TerrainFlattenerWoodBlock(class_4970.class_2251.method_9637().method_63500(TERRAIN_FLATTENER_WOOD_KEY).method_9632(1.5f)));
	public static final class_2248 TERRAIN_FLATTENER_STONE = class_2378.method_39197(class_7923.field_41175, TERRAIN_FLATTENER_STONE_KEY,
		new TerrainFlattenerStoneBlock(class_4970.class_2251.method_9637().method_63500(TERRAIN_FLATTENER_STONE_KEY).method_9632(2.0f).method_29292()));
	public static final class_2248 TERRAIN_FLATTENER_IRON = class_2378.method_39197(class_7923.field_41175, TERRAIN_FLATTENER_IRON_KEY,
		new TerrainFlattenerIronBlock(class_4970.class_2251.method_9637().method_63500(TERRAIN_FLATTENER_IRON_KEY).method_9632(3.0f).method_29292()));
	public static final class_2248 TERRAIN_FLATTENER_DIAMOND = class_2378.method_39197(class_7923.field_41175, TERRAIN_FLATTENER_DIAMOND_KEY,
		new TerrainFlattenerDiamondBlock(class_4970.class_2251.method_9637().method_63500(TERRAIN_FLATTENER_DIAMOND_KEY).method_9632(5.0f).method_29292()));
	public static final class_2248 TERRAIN_FLATTENER_NETHERITE = class_2378.method_39197(class_7923.field_41175, TERRAIN_FLATTENER_NETHERITE_KEY,
		new TerrainFlattenerNetheriteBlock(class_4970.class_2251.method_9637().method_63500(TERRAIN_FLATTENER_NETHERITE_KEY).method_9632(6.0f).method_29292()));

	/**
	 * Item keys reuse the block paths so that each item's identifier matches its block's.
	 */
	public static final class_5321<class_1792> TERRAIN_FLATTENER_WOOD_ITEM_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655(MOD_ID, "terrain_flattener_wood"));
	public static final class_5321<class_1792> TERRAIN_FLATTENER_STONE_ITEM_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655(MOD_ID, "terrain_flattener_stone"));
	public static final class_5321<class_1792> TERRAIN_FLATTENER_IRON_ITEM_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655(MOD_ID, "terrain_flattener_iron"));
	public static final class_5321<class_1792> TERRAIN_FLATTENER_DIAMOND_ITEM_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655(MOD_ID, "terrain_flattener_diamond"));
	public static final class_5321<class_1792> TERRAIN_FLATTENER_NETHERITE_ITEM_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655(MOD_ID, "terrain_flattener_netherite"));

	/**
	 * Each flattener item wraps the block field of the same tier, so those block fields must
	 * already be set, which their earlier declaration guarantees. All five use the
	 * PersonalVaultBlockItem class.
	 */
	public static final class_1792 TERRAIN_FLATTENER_WOOD_ITEM = class_2378.method_39197(class_7923.field_41178, TERRAIN_FLATTENER_WOOD_ITEM_KEY,
		new PersonalVaultBlockItem(TERRAIN_FLATTENER_WOOD, new class_1792.class_1793().method_63686(TERRAIN_FLATTENER_WOOD_ITEM_KEY)));
	public static final class_1792 TERRAIN_FLATTENER_STONE_ITEM = class_2378.method_39197(class_7923.field_41178, TERRAIN_FLATTENER_STONE_ITEM_KEY,
		new PersonalVaultBlockItem(TERRAIN_FLATTENER_STONE, new class_1792.class_1793().method_63686(TERRAIN_FLATTENER_STONE_ITEM_KEY)));
	public static final class_1792 TERRAIN_FLATTENER_IRON_ITEM = class_2378.method_39197(class_7923.field_41178, TERRAIN_FLATTENER_IRON_ITEM_KEY,
		new PersonalVaultBlockItem(TERRAIN_FLATTENER_IRON, new class_1792.class_1793().method_63686(TERRAIN_FLATTENER_IRON_ITEM_KEY)));
	public static final class_1792 TERRAIN_FLATTENER_DIAMOND_ITEM = class_2378.method_39197(class_7923.field_41178, TERRAIN_FLATTENER_DIAMOND_ITEM_KEY,
		new PersonalVaultBlockItem(TERRAIN_FLATTENER_DIAMOND, new class_1792.class_1793().method_63686(TERRAIN_FLATTENER_DIAMOND_ITEM_KEY)));
	public static final class_1792 TERRAIN_FLATTENER_NETHERITE_ITEM = class_2378.method_39197(class_7923.field_41178, TERRAIN_FLATTENER_NETHERITE_ITEM_KEY,
		new PersonalVaultBlockItem(TERRAIN_FLATTENER_NETHERITE, new class_1792.class_1793().method_63686(TERRAIN_FLATTENER_NETHERITE_ITEM_KEY)));

	/**
	 * The tether is a standalone item with no block behind it.
	 */
	public static final class_5321<class_1792> VAULT_TETHER_ITEM_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655(MOD_ID, "vault_tether"));
	public static final class_1792 VAULT_TETHER_ITEM = class_2378.method_39197(class_7923.field_41178, VAULT_TETHER_ITEM_KEY,
		new VaultTetherItem(new class_1792.class_1793().method_63686(VAULT_TETHER_ITEM_KEY)));

	public static final class_5321<class_2591<?>> TERRAIN_FLATTENER_BLOCK_ENTITY_KEY = class_5321.method_29179(class_7924.field_41255, class_2960.method_60655(MOD_ID, "terrain_flattener_block_entity"));
	/**
	 * A single block entity type serves all five flatteners. A new tier's block has to be added to
	 * this list, or it gets no TerrainFlattenerBlockEntity.
	 */
	public static final class_2591<?> TERRAIN_FLATTENER_BLOCK_ENTITY = class_2378.method_39197(
		class_7923.field_41181, TERRAIN_FLATTENER_BLOCK_ENTITY_KEY,
		FabricBlockEntityTypeBuilder.create(TerrainFlattenerBlockEntity::new,
			TERRAIN_FLATTENER_WOOD, TERRAIN_FLATTENER_STONE, TERRAIN_FLATTENER_IRON,
			TERRAIN_FLATTENER_DIAMOND, TERRAIN_FLATTENER_NETHERITE).build()
	);

	/**
	 * The vault block and its item (below) both use the path "velbeza".
	 */
	public static final class_5321<class_2248> PERSONAL_VAULT_BLOCK_KEY = class_5321.method_29179(class_7924.field_41254, class_2960.method_60655(MOD_ID, "velbeza"));
	public static final class_2248 PERSONAL_VAULT_BLOCK = class_2378.method_39197(class_7923.field_41175, PERSONAL_VAULT_BLOCK_KEY, new PersonalVaultBlockImpl(
			class_4970.class_2251.method_9637()
					.method_63500(PERSONAL_VAULT_BLOCK_KEY)
					.method_9632(3.5f)
					.method_29292()
	));

	public static final class_5321<class_1792> PERSONAL_VAULT_BLOCK_ITEM_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655(MOD_ID, "velbeza"));
	public static final class_1792 PERSONAL_VAULT_BLOCK_ITEM = class_2378.method_39197(class_7923.field_41178, PERSONAL_VAULT_BLOCK_ITEM_KEY, new PersonalVaultBlockItem(PERSONAL_VAULT_BLOCK,
		new class_1792.class_1793().method_63686(PERSONAL_VAULT_BLOCK_ITEM_KEY).method_7889(64)));

	public static final class_5321<class_2591<?>> PERSONAL_VAULT_BLOCK_ENTITY_KEY = class_5321.method_29179(class_7924.field_41255, class_2960.method_60655(MOD_ID, "personal_vault_block_entity"));
	public static final class_2591<?> PERSONAL_VAULT_BLOCK_ENTITY = class_2378.method_39197(
			class_7923.field_41181,
			PERSONAL_VAULT_BLOCK_ENTITY_KEY,
			FabricBlockEntityTypeBuilder.create(PersonalVaultBlockEntity::new, PERSONAL_VAULT_BLOCK).build()
	);

	public static final class_5321<class_3917<?>> PERSONAL_VAULT_SCREEN_HANDLER_KEY = class_5321.method_29179(
		class_7924.field_41207,
		class_2960.method_60655(MOD_ID, "personal_vault")
	);

	/**
	 * The factory receives only a sync id and an inventory, so it builds a detached
	 * PersonalVaultBlockEntity at class_2338.field_10980 with the vault block's method_9564 state
	 * and pairs it with class_3914.field_17304. It is not tied to any placed block.
	 */
	public static final class_3917<PersonalVaultScreenHandler> PERSONAL_VAULT_SCREEN_HANDLER = class_2378.method_39197(
		class_7923.field_41187,
		PERSONAL_VAULT_SCREEN_HANDLER_KEY,
		new class_3917<>(
			(syncId, inv) -> new PersonalVaultScreenHandler(
				syncId,
				inv,
				new PersonalVaultBlockEntity(class_2338.field_10980, PERSONAL_VAULT_BLOCK.method_9564()),
				class_3914.field_17304
			),
			class_7701.field_40182
		)
	);

	/**
	 * The display name resolves through the translation key "itemGroup." + MOD_ID + ".tab", and
	 * the icon is a stack of the vault item.
	 */
	public static final class_5321<class_1761> PERSONAL_VAULT_GROUP_KEY = class_5321.method_29179(class_7924.field_44688, class_2960.method_60655(MOD_ID, "tab"));
	public static final class_1761 PERSONAL_VAULT_GROUP = class_2378.method_39197(
			class_7923.field_44687,
			PERSONAL_VAULT_GROUP_KEY,
			FabricItemGroup.builder()
					.method_47320(() -> new class_1799(PERSONAL_VAULT_BLOCK_ITEM))
					.method_47321(class_2561.method_43471("itemGroup." + MOD_ID + ".tab"))
					.method_47317((displayContext, entries) -> {
						// Six items are listed here. The tether is not among them and reaches this
						// tab only through the modifyEntriesEvent registration in onInitialize.
						entries.method_45421(PERSONAL_VAULT_BLOCK_ITEM);
						entries.method_45421(TERRAIN_FLATTENER_WOOD_ITEM);
						entries.method_45421(TERRAIN_FLATTENER_STONE_ITEM);
						entries.method_45421(TERRAIN_FLATTENER_IRON_ITEM);
						entries.method_45421(TERRAIN_FLATTENER_DIAMOND_ITEM);
						entries.method_45421(TERRAIN_FLATTENER_NETHERITE_ITEM);
					})
					.method_47324()
	);

	public static final class_5321<class_3917<?>> TERRAIN_FLATTENER_SCREEN_HANDLER_KEY = class_5321.method_29179(
		class_7924.field_41207,
		class_2960.method_60655(MOD_ID, "terrain_flattener")
	);
	/**
	 * Every tier shares this factory and always uses the wood block's default state, so the
	 * detached entity does not reflect which tier was opened.
	 */
	public static final class_3917<TerrainFlattenerScreenHandler> TERRAIN_FLATTENER_SCREEN_HANDLER = class_2378.method_39197(
		class_7923.field_41187,
		TERRAIN_FLATTENER_SCREEN_HANDLER_KEY,
		new class_3917<>(
			(syncId, inv) -> new TerrainFlattenerScreenHandler(
				syncId,
				inv,
				new TerrainFlattenerBlockEntity(class_2338.field_10980, TERRAIN_FLATTENER_WOOD.method_9564()),
				class_3914.field_17304
			),
			class_7701.field_40182
		)
	);

	@Override
	public void onInitialize() {
		LOGGER.info("Initializing Personal Vault Block Mod!");

		// Each payload type is registered with its codec before its receiver, because Fabric
		// rejects a receiver for an unregistered payload type.
		PayloadTypeRegistry.playC2S().register(ScrollVaultPayload.ID, ScrollVaultPayload.CODEC);
		ServerPlayNetworking.registerGlobalReceiver(ScrollVaultPayload.ID, (payload, context) -> {
			// The work is queued through the server's execute, and the open handler is checked
			// only when it runs, so a screen closed in the meantime turns the packet into a no-op.
			context.server().execute(() -> {
				// If field_7512 holds anything other than a vault handler, the packet is ignored.
				// The delta is passed on unchanged.
				if (context.player().field_7512 instanceof PersonalVaultScreenHandler vault) {
					vault.scrollDelta(payload.delta());
				}
			});
		});

		PayloadTypeRegistry.playC2S().register(TogglePickupPayload.ID, TogglePickupPayload.CODEC);
		ServerPlayNetworking.registerGlobalReceiver(TogglePickupPayload.ID, (payload, context) -> {
			context.server().execute(() -> {
				// Same guard as the scroll receiver. Each packet flips pickup once, so two packets
				// cancel each other out.
				if (context.player().field_7512 instanceof PersonalVaultScreenHandler vault) {
					vault.togglePickup();
				}
			});
		});

		// Adds seven entries to the tab: the six already listed by the tab's entries lambda plus
		// the tether.
		ItemGroupEvents.modifyEntriesEvent(PERSONAL_VAULT_GROUP_KEY).register(entries -> {
			entries.method_45421(PERSONAL_VAULT_BLOCK_ITEM);
			entries.method_45421(TERRAIN_FLATTENER_WOOD_ITEM);
			entries.method_45421(TERRAIN_FLATTENER_STONE_ITEM);
			entries.method_45421(TERRAIN_FLATTENER_IRON_ITEM);
			entries.method_45421(TERRAIN_FLATTENER_DIAMOND_ITEM);
			entries.method_45421(TERRAIN_FLATTENER_NETHERITE_ITEM);
			entries.method_45421(VAULT_TETHER_ITEM);
		});

		registerJoinGuide();
	}

	/**
	 * On every join, the player's UUID decides whether a book is built. A player already in
	 * GUIDE_GIVEN is skipped, so a rejoin before restart gives nothing, while a restart empties
	 * the set and gives the book again.
	 */
	private static void registerJoinGuide() {
		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
			class_3222 player = handler.field_14140;
			if (GUIDE_GIVEN.contains(player.method_5667())) return;
			// The UUID is recorded before the book is built or handed over, so a failure further
			// down still counts as given.
			GUIDE_GIVEN.add(player.method_5667());
			class_1799 book = new class_1799(class_1802.field_8360);
			// Any exception while building the content is swallowed. The player then still receives
			// the book, just without title, author or pages.
			try {
				// Title, author and pages go into the written book content component, which the book shows.
				List<class_9262<class_2561>> pages = List.of(new class_9262<>(class_2561.method_43470("Welcome! Place a Personal Vault and open it. Use the Toggle Pickup button. Link a Vault Tether by right-clicking the block. Carry it to pull items near you into that vault. Terrain Flatteners send drops to a linked vault if any player nearby carries its tether."), Optional.empty()));
				// The content has a title with no filtered variant, generation 0, the single page
				// above and a final true flag. One page holds the whole guide text.
				book.method_57379(class_9334.field_49606, new class_9302(new class_9262<>("Personal Vault Guide", Optional.empty()), "quillmoss", 0, pages, true));
			} catch (Exception ignored) {}
			// If the insertion call returns false, the same stack goes to method_7328 with false.
			if (!player.method_31548().method_7394(book)) {
				player.method_7328(book, false);
			}
		});
	}

	/**
	 * Attaches the key to the settings through method_63686 before the factory builds the item,
	 * the same order the inline registrations above use, then registers the item and returns it
	 * with its concrete type T.
	 */
	private static <T extends class_1792> T registerItem(class_5321<class_1792> key, Function<class_1792.class_1793, T> itemFactory, class_1792.class_1793 settings) {
		return class_2378.method_39197(class_7923.field_41178, key, itemFactory.apply(settings.method_63686(key)));
	}
}
