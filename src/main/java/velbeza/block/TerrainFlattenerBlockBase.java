/*
 * Shared block behaviour for the five tiered terrain flatteners. Each subclass only picks a Tier.
 * This base renders as a plain model, creates a TerrainFlattenerBlockEntity and ticks it on the
 * server. It also routes right-clicks to that entity: a plain click toggles its active state, and
 * a sneaking click opens its screen.
 */
package velbeza.block;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

import velbeza.block.entity.TerrainFlattenerBlockEntity;

public abstract class TerrainFlattenerBlockBase extends class_2237 {
    /**
     * Fixed numbers per tier: radius grows by 2 and height doubles at each step, from WOOD (0, 5,
     * 8) to NETHERITE (4, 13, 128).
     */
    public enum Tier {
        WOOD(0, 5, 8),
        STONE(1, 7, 16),
        IRON(2, 9, 32),
        DIAMOND(3, 11, 64),
        NETHERITE(4, 13, 128);

        public final int miningLevel;
        public final int radius;
        public final int height;

        Tier(int miningLevel, int radius, int height) {
            this.miningLevel = miningLevel;
            this.radius = radius;
            this.height = height;
        }
    }

    protected TerrainFlattenerBlockBase(class_4970.class_2251 settings) {
        super(settings);
    }

    public abstract Tier getTier();

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        return method_9564();
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // Only the server changes state or opens screens; the client falls through to the same
        // success result.
        if (!world.field_9236) {
            if (world.method_8321(pos) instanceof TerrainFlattenerBlockEntity flattener) {
                if (!player.method_5715()) {
                    boolean newActive = !flattener.isActive();
                    // Starting needs durability left, but pausing is allowed even at zero; a
                    // refused start returns before any state changes.
                    if (newActive && !flattener.hasDurabilityLeft()) {
                        player.method_7353(class_2561.method_43470("Insert a pickaxe compatible with this tier."), true);
                        return class_1269.field_21466;
                    }
                    flattener.setActive(newActive);
                    // prepareJob runs only on the off-to-on transition, after the active flag is
                    // already set.
                    if (newActive) flattener.prepareJob();
                    int d = flattener.getDurabilityRemaining();
                    int m = flattener.getMaxDurability();
                    // With 40 of 100 durability left the overlay reads "Terrain Flattener
                    // activated (40/100)"; a max of 0 drops the bracket entirely.
                    player.method_7353(class_2561.method_43470("Terrain Flattener " + (newActive ? "activated" : "paused") + (m > 0 ? " (" + d + "/" + m + ")" : "")), true);
                } else {
                    // Sneaking opens the flattener's own screen, with the block entity serving as
                    // the menu factory.
                    player.method_17355(flattener);
                }
            }
        }
        return class_1269.field_5812;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new TerrainFlattenerBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // The client gets no ticker; on the server the lambda ignores the type argument and ticks
        // any TerrainFlattenerBlockEntity it is handed.
        if (world.field_9236) return null;
        return (w, p, s, be) -> {
            if (be instanceof TerrainFlattenerBlockEntity flattener) {
                flattener.serverTick();
            }
        };
    }
}
