/*
 * Builds the menu for a TerrainFlattenerBlockEntity: one tool slot backed by index 0 of the block
 * entity, then 27 inventory and 9 hotbar slots. Both placing into the tool slot and shift-clicking
 * into it go through isAllowedPickaxe. That check ranks five specific items 0 to 4 and admits one
 * only when its rank is at most the block's tier miningLevel.
 */
package velbeza.screen;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3914;

import velbeza.PersonalVaultBlock;
import velbeza.block.TerrainFlattenerBlockBase;
import velbeza.block.entity.TerrainFlattenerBlockEntity;

public class TerrainFlattenerScreenHandler extends class_1703 {
    private final TerrainFlattenerBlockEntity blockEntity;
    private final class_3914 context;

    public TerrainFlattenerScreenHandler(int syncId, class_1661 playerInventory, TerrainFlattenerBlockEntity be, class_3914 context) {
        super(PersonalVaultBlock.TERRAIN_FLATTENER_SCREEN_HANDLER, syncId);
        this.blockEntity = be;
        this.context = context;

        // Single tool slot (index 0)
        this.method_7621(new class_1735(be, 0, 80, 34) {
            @Override
            public boolean method_7680(class_1799 stack) {
                // The tier is read from the block entity on each insertion test, not fixed when
                // the menu opens.
                return isAllowedPickaxe(stack, be.getTier());
            }
            @Override
            public int method_7675() { return 1; }
        });

        // Player inventory
        int playerInvY = 18 + 14 + 34; // panel offset + spacing
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                this.method_7621(new class_1735(playerInventory, col + row * 9 + 9, 8 + col * 18, playerInvY + row * 18));
            }
        }
        int hotbarY = playerInvY + 58;
        for (int col = 0; col < 9; ++col) {
            this.method_7621(new class_1735(playerInventory, col, 8 + col * 18, hotbarY));
        }
    }

    public TerrainFlattenerBlockEntity getBlockEntity() { return blockEntity; }

    public static boolean isAllowedPickaxe(class_1799 stack, TerrainFlattenerBlockBase.Tier tier) {
        if (stack.method_7960()) return false;
        class_1792 item = stack.method_7909();
        int level = pickaxeLevel(item);
        // An item ranked 2 is refused by a tier with miningLevel 1 and accepted by one with
        // miningLevel 2 or higher.
        return level >= 0 && level <= tier.miningLevel;
    }

    private static int pickaxeLevel(class_1792 item) {
        if (item == class_1802.field_8647) return 0;
        if (item == class_1802.field_8387) return 1;
        if (item == class_1802.field_8403) return 2;
        if (item == class_1802.field_8377) return 3;
        if (item == class_1802.field_22024) return 4;
        // Any other item ranks -1, which the check above always rejects.
        return -1;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return blockEntity.method_5443(player);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1799 itemStack = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(index);
        if (slot != null && slot.method_7681()) {
            class_1799 stackInSlot = slot.method_7677();
            itemStack = stackInSlot.method_7972();
            // Index 0 is the tool slot, and every higher index is a player slot.
            int containerSlots = 1;
            if (index < containerSlots) {
                if (!this.method_7616(stackInSlot, containerSlots, this.field_7761.size(), true)) return class_1799.field_8037;
            } else {
                // only allow pickaxes of allowed tiers
                if (isAllowedPickaxe(stackInSlot, blockEntity.getTier())) {
                    if (!this.method_7616(stackInSlot, 0, containerSlots, false)) return class_1799.field_8037;
                } else {
                    return class_1799.field_8037;
                }
            }
            // Clears the source slot when its stack is drained; otherwise calls method_7668 on it.
            if (stackInSlot.method_7960()) slot.method_53512(class_1799.field_8037); else slot.method_7668();
        }
        return itemStack;
    }
}
