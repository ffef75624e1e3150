/*
 * Checks vault pickup and the tether through console commands. Pickup works near the owner, near a
 * linked vault or near a tether carrier, but only while it is on and the owner is online. The
 * cases also cover relinking, a link from another dimension and the tether tooltip. ground returns
 * what the entities command prints.
 */
package velbeza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1799;
import net.minecraft.class_1802;

import velbeza.block.entity.PersonalVaultBlockEntity;

class VaultTetherTest {
	private static final String TETHER = "personal-vault-block-4aofcl7v:vault_tether";

	private static String ground() {
		return Game.run("entities");
	}

	@Test
	void pickupTakesItemsNearTheOwnerOrATetherWhileOnAndTheOwnerOnline() {
		Game.vault("Keeper", 200, 0);
		// Keeper stands at x 200.5: the dirt at 203 is taken, and the stone at 205 stays.
		Game.run("drop minecraft:dirt 3 203 65 0", "drop minecraft:stone 1 205 65 0", "tick 11");
		assertTrue(Game.run("block 200 65 0").contains("slot 0: 3 minecraft:dirt"), "within 4 of the owner");
		assertTrue(ground().contains("1 minecraft:stone at 205.0"), "5 from the owner stays");

		// The click at 213 135 turns pickup off, so the dirt at 201 stays.
		Game.run("use Keeper 200 65 0", "click Keeper 213 135", "close Keeper", "drop minecraft:dirt 1 201 65 0", "tick 11");
		assertTrue(ground().contains("1 minecraft:dirt at 201.0"), "pickup off");
		// Pickup is back on, but with Keeper gone the dirt still stays.
		Game.run("use Keeper 200 65 0", "click Keeper 213 135", "close Keeper", "leave Keeper", "tick 11");
		assertTrue(ground().contains("1 minecraft:dirt at 201.0"), "owner offline");

		Game.run("join Keeper", "tp Keeper 200.5 65 0.5", "tick 11");
		assertFalse(ground().contains("at 201.0"), "owner back");
		// Keeper links a tether to the vault and moves 30 blocks off; the stone at 205, beside the
		// vault, is then taken.
		Game.run("give Keeper " + TETHER, "sneak Keeper on", "use Keeper 200 65 0", "sneak Keeper off", "tp Keeper 230.5 65 0.5", "tick 11");
		assertFalse(ground().contains("at 205.0"), "within 5 of the vault while the owner carries its tether");

		// Courier, not the owner, links a tether to Keeper's vault: the dirt at 264, 3.5 from
		// Courier, is taken, and the dirt at 266, 5.5 away, stays.
		Game.run("join Courier", "tp Courier 260.5 65 0.5", "give Courier " + TETHER, "sneak Courier on", "use Courier 200 65 0",
			"sneak Courier off", "drop minecraft:dirt 2 264 65 0", "drop minecraft:dirt 1 266 65 0", "tick 11");
		String ground = ground();
		assertTrue(!ground.contains("at 264.0") && ground.contains("at 266.0"), "within 5 of a player carrying its tether");

		PersonalVaultBlockEntity vault = Game.blockEntity(200, 65, 0);
		for (int i = 0; i < PersonalVaultBlockEntity.CAPACITY; i++) vault.method_5447(i, new class_1799(i == 0 ? class_1802.field_8360 : class_1802.field_8647));
		// Slot 0 is replaced by 14 of field_8360; of the 5 dropped books, 2 merge into it and 3
		// stay.
		vault.method_5447(0, new class_1799(class_1802.field_8360, 14));
		Game.run("drop minecraft:written_book 5 263 65 0", "tick 11");
		assertTrue(ground().contains("3 minecraft:written_book at 263.0"), "what does not fit stays, shrunk");
	}

	@Test
	void sneakUsingATetherOnAVaultLinksItAndElsewherePasses() {
		Game.vault("Linker", 300, 0);
		Game.vault("Linker", 302, 0);
		Game.run("give Linker " + TETHER, "sneak Linker on");
		assertTrue(Game.run("use Linker 300 65 0").contains("[Linker] Linked to Vault at 300, 65, 0"));
		assertTrue(Game.run("use Linker 302 65 0").contains("Linked to Vault at 302, 65, 0"));
		assertTrue(Game.run("inv Linker").contains(TETHER + " {LinkedX: 302, LinkedY: 65, LinkedZ: 0, LinkedDim: \"minecraft:overworld\"}"));
		// Sneak-using the stone under the vault is not accepted and leaves the link at 302.
		assertTrue(Game.run("use Linker 302 64 0").contains("use: not accepted"));
		assertTrue(Game.run("inv Linker").contains("LinkedX: 302,"));
	}

	@Test
	void aTetherLinkedInAnotherDimensionCountsAsUnlinked() {
		Game.vault("Owner", 400, 0);
		// Traveller's own vault stands in the nether at 400 65 0, so the tether records
		// minecraft:the_nether.
		Game.run("join Traveller", "tp Traveller 400.5 66 0.5 nether", "give Traveller personal-vault-block-4aofcl7v:velbeza",
			"use Traveller 400 65 0", "give Traveller " + TETHER, "sneak Traveller on", "use Traveller 400 65 0", "sneak Traveller off");
		assertTrue(Game.run("inv Traveller").contains("LinkedX: 400, LinkedY: 65, LinkedZ: 0, LinkedDim: \"minecraft:the_nether\""));
		// Back in the overworld, the dirt beside Traveller stays on the ground.
		Game.run("tp Traveller 440.5 65 0.5", "drop minecraft:dirt 1 441 65 0", "tick 11");
		assertTrue(ground().contains("1 minecraft:dirt at 441.0"), "for pickup");
		// A wooden flattener at 442 65 0 mines the dirt above it, and the drop lands there instead
		// of reaching the nether vault.
		Game.run("setblock 442 64 0 minecraft:stone", "give Traveller personal-vault-block-4aofcl7v:terrain_flattener_wood", "use Traveller 442 64 0",
			"give Traveller minecraft:wooden_pickaxe", "sneak Traveller on", "select Traveller 8", "use Traveller 442 65 0", "shiftclick Traveller 30",
			"close Traveller", "sneak Traveller off", "setblock 442 66 0 minecraft:dirt", "use Traveller 442 65 0", "tick");
		assertTrue(ground().contains("1 minecraft:dirt at 442.5 66.5 0.5"), "for the flatteners");
	}

	@Test
	void theTooltipShowsTheLinkOrTheHint() {
		Game.vault("Reader", 500, 0);
		Game.run("give Reader " + TETHER);
		assertEquals("Vault Tether\n  Sneak and use it on a Personal Vault to link it.\n", Game.run("tooltip Reader"));
		Game.run("sneak Reader on", "use Reader 500 65 0");
		// Once the tether is linked, the hint gives way to the dimension and position.
		assertTrue(Game.run("tooltip Reader").contains("  Linked: [minecraft:overworld] 500,65,0"));
	}
}
