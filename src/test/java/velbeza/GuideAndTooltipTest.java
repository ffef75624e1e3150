/*
 * Checks through console commands on Game's shared server what players see of the mod. That covers
 * the guide book given on a first join, or dropped when there is no room, the creative tab's item
 * list, and tooltips that change with the shift setting and the advanced flag. Each case uses its
 * own player names.
 */
package velbeza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;
import net.minecraft.class_9302;
import net.minecraft.class_9334;

class GuideAndTooltipTest {
	private static final String MOD = "personal-vault-block-4aofcl7v:";

	@Test
	void theFirstJoinGivesTheGuideBookOnceDroppingItWhenTheInventoryIsFull() {
		Game.run("join Newcomer");
		// The book is in slot 0 of the new player's inventory, and its class_9334.field_49606
		// component supplies title, author and pages.
		class_9302 guide = Game.SERVER.players.get("Newcomer").method_31548().method_5438(0).method_58694(class_9334.field_49606);
		assertEquals("Personal Vault Guide quillmoss", guide.title().raw() + " " + guide.author());
		assertTrue(guide.pages().get(0).raw().getString().startsWith("Welcome! Place a Personal Vault"));
		Game.run("leave Newcomer", "join Newcomer");
		// A rejoin prints an empty inventory, so the book is given only on the first join.
		assertEquals("", Game.run("inv Newcomer"));

		class_3222 crowded = new class_3222(Game.SERVER.overworld, "Crowded");
		crowded.x = 2000.5;
		// All 36 slots hold a stack before joining, so the book has no room and must lie at the
		// player's position, x 2000.5.
		for (int i = 0; i < 36; i++) crowded.method_31548().method_5447(i, new class_1799(class_1802.field_8647));
		Game.SERVER.join(crowded);
		assertTrue(Game.run("entities").contains("Personal Vault Guide\"") && Game.run("entities").contains("at 2000.5 65.0 0.5"));
	}

	@Test
	void theCreativeTabListsTheModsItemsOnce() {
		// Each item appears once, at count 1, under the tab's id, with the vault as icon.
		assertEquals("""
			Personal Vault (personal-vault-block-4aofcl7v:tab), icon 1 personal-vault-block-4aofcl7v:velbeza
			  1 personal-vault-block-4aofcl7v:velbeza
			  1 personal-vault-block-4aofcl7v:terrain_flattener_wood
			  1 personal-vault-block-4aofcl7v:terrain_flattener_stone
			  1 personal-vault-block-4aofcl7v:terrain_flattener_iron
			  1 personal-vault-block-4aofcl7v:terrain_flattener_diamond
			  1 personal-vault-block-4aofcl7v:terrain_flattener_netherite
			  1 personal-vault-block-4aofcl7v:vault_tether
			""", Game.run("creative"));
	}

	@Test
	void tooltipsShowDetailsWithShiftAndTheModIdWhenAdvanced() {
		// With shift off, the tooltip is the short form ending in the hint line.
		Game.run("shift off", "join Looker", "give Looker " + MOD + "velbeza");
		assertEquals("Personal Vault\n  A 216-slot vault that only its owner can open.\n  Hold Shift for details\n", Game.run("tooltip Looker"));
		Game.run("shift on");
		String details = Game.run("tooltip Looker advanced");
		assertTrue(details.contains("  Scroll the window") && details.contains("  With pickup on") && details.contains("  Link a Vault Tether")
			&& details.endsWith("  Mod ID: personal-vault-block-4aofcl7v\n") && !details.contains("Hold Shift"), details);

		Game.run("give Looker " + MOD + "terrain_flattener_stone");
		String stone = Game.run("tooltip Looker");
		// Stone tier figures: radius 7, height 16, durability 131, one point per block broken.
		assertTrue(stone.contains("  Terrain Flattener (stone)\n  Area: radius 7, height 16\n  Durability: 131 (1 per block broken)\n")
			&& stone.contains("  Durability is stored in the placed block.") && stone.contains("  Sends drops to a linked vault"), stone);
		Game.run("shift off", "give Looker " + MOD + "terrain_flattener_iron");
		String iron = Game.run("tooltip Looker");
		// Iron has durability 250; without advanced and with shift off, no Mod ID line shows.
		assertTrue(iron.contains("Durability: 250 (") && iron.endsWith("  Hold Shift for details\n"), iron);
		assertFalse(iron.contains("Mod ID"));
	}
}
