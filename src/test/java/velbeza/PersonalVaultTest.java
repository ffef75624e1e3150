/*
 * Checks the vault block through console commands: the placer becomes owner, the screen's drawn
 * layout, scrolling, the pickup button's hit box, shift-click moves, hopper access and reload.
 * Game.vault sets up each case at its own x so vaults and players do not interfere.
 */
package velbeza;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PersonalVaultTest {
	@Test
	void placingAVaultMakesThePlacerItsOwner() {
		Game.vault("Placer", 100, 0);
		assertTrue(Game.run("block 100 65 0").contains("name: Personal Vault (Owner: Placer) [Pickup: ON]"));
	}

	@Test
	void openingShowsTheWindowAndOnlyTheOwnerNearbyKeepsIt() {
		Game.vault("Opener", 110, 0);
		String screen = Game.run("use Opener 110 65 0", "screen Opener");
		// Coordinates pin the layout: the scroll track runs from y 27 to 135, 108 pixels, and the
		// knob is 15 high, so it travels 93.
		assertTrue(screen.contains("fill 125 9 301 231 #C0101010"), "panel");
		assertTrue(screen.contains("fill 289 27 297 135 #FF202020"), "scroll bar");
		assertTrue(screen.contains("fill 290 27 296 42 #FF808080"), "knob at the top");
		assertTrue(screen.contains("fill 213 135 293 147 #FF2A2A2A") && screen.contains("text \"Toggle Pickup\" 217 137"), "button below the grid");
		assertTrue(screen.contains("text \"Personal Vault (Owner: ...\" 133 15"), "title cut to fit");
		assertTrue(screen.contains("text \"Inventory\" 133 137"), "inventory label");
		assertFalse(Game.run("tick").contains("screen closed"));
		// The block opens the screen for the stranger too; the next tick is what closes it.
		Game.run("join Stranger", "tp Stranger 110.5 65 0.5", "use Stranger 110 65 0");
		assertTrue(Game.run("tick").contains("[Stranger] screen closed"));
		// Now 8.5 blocks off in x, the owner loses the screen on the next tick.
		Game.run("tp Opener 119 65 0");
		assertTrue(Game.run("tick").contains("[Opener] screen closed"));
	}

	@Test
	void scrollingMovesTheWindowAndTheKnobWithinTheVault() {
		Game.vault("Scroller", 120, 0);
		Game.run("hopper 120 65 0 in minecraft:dirt", "use Scroller 120 65 0");
		assertTrue(Game.run("screen Scroller").contains("slot 0 (133,27): 1 minecraft:dirt"));
		String down = Game.run("scroll Scroller down", "screen Scroller");
		assertFalse(down.contains("slot 0 (133,27)"), "window moved 9 slots");
		// One step moves 9 slots: knob y = 27 + 93 × 9 / 162 = 32.2, drawn at 32.
		assertTrue(down.contains("fill 290 32 296 47 #FF808080"), "knob at 9 / 162");
		// Eighteen more steps, 19 in all, would reach 171, past 162 = 216 − 54; the knob stops at
		// 27 + 93 = 120.
		String bottom = Game.run("scroll Scroller down", "scroll Scroller down", "scroll Scroller down", "scroll Scroller down",
			"scroll Scroller down", "scroll Scroller down", "scroll Scroller down", "scroll Scroller down", "scroll Scroller down",
			"scroll Scroller down", "scroll Scroller down", "scroll Scroller down", "scroll Scroller down", "scroll Scroller down",
			"scroll Scroller down", "scroll Scroller down", "scroll Scroller down", "scroll Scroller down", "screen Scroller");
		assertTrue(bottom.contains("fill 290 120 296 135 #FF808080"), "clamped at 162");
		for (int i = 0; i < 19; i++) Game.run("scroll Scroller up");
		String top = Game.run("screen Scroller");
		assertTrue(top.contains("fill 290 27 296 42 #FF808080") && top.contains("slot 0 (133,27): 1 minecraft:dirt"), "clamped at 0");
	}

	@Test
	void theButtonTogglesPickupOnlyInsideItsBox() {
		Game.vault("Toggler", 130, 0);
		Game.run("use Toggler 130 65 0", "click Toggler 213 135");
		assertTrue(Game.run("block 130 65 0").contains("[Pickup: OFF]"));
		// Points on the right and bottom edges, at x 293 or y 147, count as outside, as do the
		// column left of the box and a point in the grid.
		for (String edge : new String[] {"293 138", "250 147", "212 138", "230 30"}) {
			Game.run("click Toggler " + edge);
			assertTrue(Game.run("block 130 65 0").contains("[Pickup: OFF]"), edge + " is outside the drawn box");
		}
		// 292 146 is the last inside pixel, so pickup turns back ON; the box covers x 213 to 292
		// and y 135 to 146.
		Game.run("click Toggler 292 146");
		assertTrue(Game.run("block 130 65 0").contains("[Pickup: ON]"));
	}

	@Test
	void shiftClickMovesStacksBetweenWindowAndInventoryMerging() {
		Game.vault("Mover", 140, 0);
		Game.run("give Mover minecraft:dirt 40", "use Mover 140 65 0", "shiftclick Mover 82");
		// The first 40 dirt go to slot 0; the next 40 top it up to 64, and the remaining 16 start
		// slot 1.
		Game.run("give Mover minecraft:dirt 40", "shiftclick Mover 82");
		String vault = Game.run("block 140 65 0");
		assertTrue(vault.contains("slot 0: 64 minecraft:dirt") && vault.contains("slot 1: 16 minecraft:dirt"), vault);
		Game.run("shiftclick Mover 0");
		assertTrue(Game.run("inv Mover").contains(": 64 minecraft:dirt"));
		assertFalse(Game.run("block 140 65 0").contains("slot 0:"));
	}

	@Test
	void hoppersFillTheVaultButCannotEmptyIt() {
		Game.vault("Hopper", 150, 0);
		// Hoppers insert, but the out step finds nothing, though slot 0 still holds the dirt.
		assertTrue(Game.run("hopper 150 65 0 in minecraft:dirt").contains("hopper put 1 minecraft:dirt into slot 0"));
		assertTrue(Game.run("hopper 150 65 0 out").contains("hopper: nothing to take"));
		assertTrue(Game.run("block 150 65 0").contains("slot 0: 1 minecraft:dirt"));
	}

	@Test
	void aReloadedVaultKeepsStacksOwnerAndPickupAndOneWithoutOwnerLoads() {
		Game.vault("Saver", 160, 0);
		// The vault at 162 is set directly, with no placer, so it saves without an owner.
		Game.run("hopper 160 65 0 in minecraft:stone", "use Saver 160 65 0", "click Saver 213 135", "setblock 162 65 0 personal-vault-block-4aofcl7v:velbeza");
		Game.run("reload");
		String vault = Game.run("block 160 65 0");
		assertTrue(vault.contains("Personal Vault (Owner: Saver) [Pickup: OFF]") && vault.contains("slot 0: 1 minecraft:stone"), vault);
		assertTrue(Game.run("block 162 65 0").contains("Personal Vault (Owner: Unknown) [Pickup: ON]"));
	}
}
