/*
 * Client-side initializer that binds the two screen handler types from PersonalVaultBlock to
 * PersonalVaultScreen and TerrainFlattenerScreen, so opening either handler shows its matching
 * screen.
 */
package velbeza;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3929;

import velbeza.screen.PersonalVaultScreen;
import velbeza.screen.TerrainFlattenerScreen;

@Environment(EnvType.CLIENT)
public class PersonalVaultBlockClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
		PersonalVaultBlock.LOGGER.info("Personal Vault Block Mod Client Initializer loaded.");

		class_3929.method_17542(PersonalVaultBlock.PERSONAL_VAULT_SCREEN_HANDLER, PersonalVaultScreen::new);
		class_3929.method_17542(PersonalVaultBlock.TERRAIN_FLATTENER_SCREEN_HANDLER, TerrainFlattenerScreen::new);
	}
}
