/*
 * Checks that boot registers the mod's content under PersonalVaultBlock.MOD_ID. Six block ids must
 * resolve in two of class_7923's fields, along with the tether, both block entity ids, the two
 * screen ids (which class_3929 must also report as bound) and the tab.
 */
package velbeza;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.class_2960;
import net.minecraft.class_3929;
import net.minecraft.class_7923;

class StartTest {
	private static class_2960 id(String path) {
		return class_2960.method_60655(PersonalVaultBlock.MOD_ID, path);
	}

	@Test
	void theLoaderRegistersTheModsContentAndBindsItsScreens() {
		// Any command loads Game, whose static block boots the loader before the lookups.
		Game.run("help");
		for (String block : new String[] {"velbeza", "terrain_flattener_wood", "terrain_flattener_stone", "terrain_flattener_iron",
				"terrain_flattener_diamond", "terrain_flattener_netherite"}) {
			assertNotNull(class_7923.field_41175.get(id(block)), block);
			assertNotNull(class_7923.field_41178.get(id(block)), block);
		}
		assertNotNull(class_7923.field_41178.get(id("vault_tether")));
		assertNotNull(class_7923.field_41181.get(id("personal_vault_block_entity")));
		assertNotNull(class_7923.field_41181.get(id("terrain_flattener_block_entity")));
		assertTrue(class_3929.isRegistered(class_7923.field_41187.get(id("personal_vault"))));
		assertTrue(class_3929.isRegistered(class_7923.field_41187.get(id("terrain_flattener"))));
		assertNotNull(class_7923.field_44687.get(id("tab")));
	}
}
