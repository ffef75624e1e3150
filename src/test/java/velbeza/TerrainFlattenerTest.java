/*
 * Checks the terrain flattener through console commands: placing each tier, which pickaxes the
 * tool slot accepts, switching the job, mining with wear, sending drops to a tethered vault, and
 * keeping the pickaxe across a reload. flattener and insert wrap the setup, and each case works at
 * its own x.
 */
package velbeza;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1799;
import net.minecraft.class_1802;

import velbeza.block.entity.PersonalVaultBlockEntity;

class TerrainFlattenerTest {
	/** A new player places a flattener of the tier at x 65 0, standing beside it; their hotbar slot 1 is then empty. */
	private static void flattener(String player, String tier, int x) {
		// Placed on stone at y 64, the flattener sits at y 65, while the player stands two blocks
		// off in z.
		Game.run("join " + player, "tp " + player + " " + x + ".5 65 2.5", "setblock " + x + " 64 0 minecraft:stone",
			"give " + player + " personal-vault-block-4aofcl7v:terrain_flattener_" + tier, "use " + player + " " + x + " 64 0");
	}

	/** Sneaks and opens the flattener with an empty hand, then shift-clicks the given pickaxe (hotbar slot 1) into it. */
	private static String insert(String player, String pickaxe, int x) {
		return Game.run("sneak " + player + " on", "give " + player + " minecraft:" + pickaxe, "select " + player + " 8",
			"use " + player + " " + x + " 65 0", "screen " + player, "shiftclick " + player + " 29", "close " + player, "sneak " + player + " off");
	}

	@Test
	void eachTierPlaces() {
		String[] tiers = {"wood", "stone", "iron", "diamond", "netherite"};
		for (int i = 0; i < tiers.length; i++) {
			flattener("Placer" + i, tiers[i], 1100 + 40 * i);
			String block = Game.run("block " + (1100 + 40 * i) + " 65 0");
			assertTrue(block.contains("terrain_flattener_" + tiers[i]) && block.contains("Terrain Flattener (" + tiers[i].toUpperCase() + ")"), block);
		}
	}

	@Test
	void theToolSlotTakesPickaxesUpToTheTierOnly() {
		flattener("Fitter", "iron", 1400);
		String screen = insert("Fitter", "diamond_pickaxe", 1400);
		assertTrue(screen.contains("opened Terrain Flattener (IRON)") && screen.contains("fill 125 50 301 190 #C0101010")
			&& screen.contains("fill 204 83 222 101 #FF404040") && screen.contains("text \"Insert Pickaxe (<= tier)\"")
			&& screen.contains("text \"Consumes pickaxe durability; block has none\""), screen);
		// An iron flattener refuses the diamond pickaxe, so slot 0 stays empty.
		assertFalse(Game.run("block 1400 65 0").contains("slot 0"), "diamond is above iron");
		// Fitter still holds the refused pickaxe in hotbar slot 1, so a fresh player takes the
		// iron one there for insert's slot 29.
		Game.run("join Fitter2", "tp Fitter2 1400.5 65 2.5");
		insert("Fitter2", "iron_pickaxe", 1400);
		assertTrue(Game.run("block 1400 65 0").contains("slot 0: 1 minecraft:iron_pickaxe"));
		Game.run("give Fitter2 minecraft:dirt", "sneak Fitter2 on", "select Fitter2 8", "use Fitter2 1400 65 0", "shiftclick Fitter2 29");
		assertTrue(Game.run("inv Fitter2").contains("slot 1: 1 minecraft:dirt"), "anything else stays");
	}

	@Test
	void usingTogglesTheJobOnlyWithAPickaxe() {
		flattener("Switcher", "wood", 1500);
		assertTrue(Game.run("use Switcher 1500 65 0").contains("[Switcher] Insert a pickaxe compatible with this tier."));
		insert("Switcher", "wooden_pickaxe", 1500);
		assertTrue(Game.run("use Switcher 1500 65 0").contains("Terrain Flattener activated (59/59)"));
		assertTrue(Game.run("use Switcher 1500 65 0").contains("Terrain Flattener paused"));
	}

	@Test
	void theJobMinesTheBoxInBatchesWearingThePickaxe() {
		flattener("Digger", "wood", 1600);
		insert("Digger", "wooden_pickaxe", 1600);
		// A 3 × 3 × 2 stone box of 18 blocks over the flattener, with bedrock above its centre.
		Game.run("fill 1599 66 -1 1601 67 1 minecraft:stone", "setblock 1600 68 0 minecraft:bedrock", "use Digger 1600 65 0");
		assertTrue(Game.run("tick").contains("Terrain Flattener job complete"));
		String ground = Game.run("entities");
		int low = ground.indexOf("stone at 1599.5 66.5 -0.5"), high = ground.indexOf("stone at 1599.5 67.5 -0.5");
		// Drops appear in mining order: a column's y 66 before its y 67, and column z −1 before z
		// 0.
		assertTrue(low >= 0 && low < high && high < ground.indexOf("stone at 1599.5 66.5 0.5"), "each column from its lowest layer up");
		String block = Game.run("block 1600 65 0", "block 1600 68 0", "block 1600 67 0");
		// 18 blocks cost 18 of 59 durability; the bedrock stays, while the stone under it is gone.
		assertTrue(block.contains("damage 18/59") && block.contains("minecraft:bedrock\nminecraft:air"), block);

		// An 8-high box is 72 blocks, more than the 41 points left, so the pickaxe breaks and the
		// job stops.
		Game.run("fill 1599 66 -1 1601 73 1 minecraft:stone", "use Digger 1600 65 0");
		assertTrue(Game.run("tick 2").contains("Terrain Flattener stopped: no tool or out of durability"));
		assertFalse(Game.run("block 1600 65 0").contains("slot 0"), "the pickaxe broke");

		flattener("Leveller", "netherite", 1700);
		insert("Leveller", "netherite_pickaxe", 1700);
		Game.run("fill 1687 66 -13 1713 67 13 minecraft:stone", "use Leveller 1700 65 0");
		// 27 × 27 × 2 = 1458 blocks. Ticks 1, 3, … 39 run 20 batches of 64 and mine 1280, leaving
		// 2031 − 1280 = 751 durability and 1458 − 1280 = 178 queued.
		assertTrue(Game.run("tick 39").contains("Flattener Tool: 751/2031 durability, Queued: 178"), "20 batches of 64, every second tick");
	}

	@Test
	void dropsGoToTheVaultOfANearbyLinkedTetherOrLandWhenItIsFull() {
		Game.vault("Depositor", 1800, 0);
		Game.run("give Depositor personal-vault-block-4aofcl7v:vault_tether", "sneak Depositor on", "use Depositor 1800 65 0", "sneak Depositor off");
		flattener("Worker", "wood", 1820);
		insert("Worker", "wooden_pickaxe", 1820);
		// Depositor carries the tether linked to the vault at 1800 and stands 10 blocks from the
		// flattener; both mined stones land in vault slot 0.
		Game.run("tp Depositor 1830.5 65 0.5", "fill 1820 66 0 1820 67 0 minecraft:stone", "use Worker 1820 65 0", "tick");
		assertTrue(Game.run("block 1800 65 0").contains("slot 0: 2 minecraft:stone"));
		PersonalVaultBlockEntity vault = Game.blockEntity(1800, 65, 0);
		// Every slot gets a field_8647 stack, so the next drop cannot fit and falls at the mined
		// block.
		for (int i = 0; i < PersonalVaultBlockEntity.CAPACITY; i++) vault.method_5447(i, new class_1799(class_1802.field_8647));
		Game.run("setblock 1821 66 0 minecraft:stone", "use Worker 1820 65 0", "tick 2");
		assertTrue(Game.run("entities").contains("1 minecraft:stone at 1821.5 66.5 0.5"));
	}

	@Test
	void aReloadedFlattenerKeepsItsPickaxe() {
		flattener("Restorer", "wood", 1900);
		insert("Restorer", "wooden_pickaxe", 1900);
		Game.run("setblock 1900 66 0 minecraft:stone", "use Restorer 1900 65 0", "tick");
		// Mining one stone leaves damage 1, which reload shows in the saved Tool entry and in the
		// restored slot.
		assertTrue(Game.run("reload").contains("reloaded 1900, 65, 0: {Tool: {id: \"minecraft:wooden_pickaxe\", count: 1, damage: 1}}"));
		assertTrue(Game.run("block 1900 65 0").contains("slot 0: 1 minecraft:wooden_pickaxe damage 1/59"));
	}
}
