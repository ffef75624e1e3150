/*
 * Makes the vault block: method_10123 gives each position a new PersonalVaultBlockEntity,
 * method_55766 opens it for the using player via method_17355, and the method_31645 ticker calls
 * its serverTick. Both the opening and the ticking happen only where world.field_9236 is false.
 * method_53969 returns CODEC, built from the settings constructor.
 */
package velbeza.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

import velbeza.block.entity.PersonalVaultBlockEntity;

public class PersonalVaultBlockImpl extends class_2237 {
    public static final MapCodec<PersonalVaultBlockImpl> CODEC = method_54094(PersonalVaultBlockImpl::new);

    public PersonalVaultBlockImpl(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // Opens for any player, owner or not; a missing block entity, or one of another type, is
        // skipped.
        if (!world.field_9236 && world.method_8321(pos) instanceof PersonalVaultBlockEntity vault) {
            player.method_17355(vault);
        }
        // field_5812 is returned whether or not a screen opened.
        return class_1269.field_5812;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new PersonalVaultBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        if (world.field_9236) return null;
        return (w, p, s, be) -> {
            // This ticker is handed out for every type T, so the check limits ticking to vault
            // entities.
            if (be instanceof PersonalVaultBlockEntity vault) {
                vault.serverTick();
            }
        };
    }
}
