/*
 * Builds a container menu whose first 54 slots are a scrolling window onto a
 * PersonalVaultBlockEntity of any size, followed by 27 player-inventory slots and 9 hotbar slots.
 * ProxyInventory adds baseIndex to each window slot, so every read and write goes straight to the
 * block entity. scrollTo clamps the base, pushes it into the proxy and calls method_7623. The
 * screen calls scrollDelta on its own copy and sends ScrollVaultPayload with the same row delta.
 */
package velbeza.screen;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_3914;

import velbeza.PersonalVaultBlock;
import velbeza.block.entity.PersonalVaultBlockEntity;

public class PersonalVaultScreenHandler extends class_1703 {
    public static final int ROWS = 6;
    public static final int COLS = 9;
    public static final int WINDOW_SIZE = ROWS * COLS; // 54

    private final PersonalVaultBlockEntity blockEntity;
    private final class_3914 context;
    private final ProxyInventory proxy;
    /**
     * First block-entity index shown in window slot 0; scrollTo keeps it between 0 and
     * getTotalSize() - 54.
     */
    private int baseIndex = 0;

    public PersonalVaultScreenHandler(int syncId, class_1661 playerInventory, PersonalVaultBlockEntity be, class_3914 context) {
        super(PersonalVaultBlock.PERSONAL_VAULT_SCREEN_HANDLER, syncId);
        this.blockEntity = be;
        this.context = context;
        this.proxy = new ProxyInventory(be);

        for (int row = 0; row < ROWS; ++row) {
            for (int col = 0; col < COLS; ++col) {
                // Slots hold window-relative indices 0..53, and the proxy adds the base on every
                // access.
                int index = col + row * COLS; // relative within window
                this.method_7621(new class_1735(proxy, index, 8 + col * 18, 18 + row * 18));
            }
        }

        // Places the player rows 14 px below the grid: 18 + 108 + 14 = 140, with the hotbar at
        // 198.
        int playerInvY = 18 + ROWS * 18 + 14;
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                this.method_7621(new class_1735(playerInventory, col + row * 9 + 9, 8 + col * 18, playerInvY + row * 18));
            }
        }
        int hotbarY = playerInvY + 58;
        for (int col = 0; col < 9; ++col) {
            this.method_7621(new class_1735(playerInventory, col, 8 + col * 18, hotbarY));
        }

        // Load initial window
        updateProxy();
    }

    public int getBaseIndex() { return baseIndex; }
    public int getTotalSize() { return blockEntity.method_5439(); }

    public void togglePickup() {
        blockEntity.setPickupEnabled(!blockEntity.isPickupEnabled());
    }

    private void updateProxy() {
        proxy.setBaseIndex(baseIndex);
        this.method_7623();
    }

    public void scrollTo(int newBase) {
        // For a vault of 100 slots, maxBase is 46, so a request for 54 is clamped to 46. A vault
        // of 54 or fewer slots cannot scroll and keeps base 0.
        int maxBase = Math.max(0, blockEntity.method_5439() - WINDOW_SIZE);
        baseIndex = Math.max(0, Math.min(newBase, maxBase));
        updateProxy();
    }

    public void scrollDelta(int deltaRows) {
        // One row is 9 slots: from base 9, a delta of -1 gives 0, and a delta of +1 gives 18.
        scrollTo(baseIndex + deltaRows * COLS);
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
            class_1799 stack = slot.method_7677();
            itemStack = stack.method_7972();
            int containerSlots = WINDOW_SIZE;
            // Indices 0..53 are the vault window, and 54 onward are the player slots.
            if (index < containerSlots) {
                // Move from container to player
                if (!this.method_7616(stack, containerSlots, this.field_7761.size(), true)) {
                    // Returns empty when nothing could be moved, so the shift-click stops.
                    return class_1799.field_8037;
                }
            } else {
                // Move from player to container
                if (!this.method_7616(stack, 0, containerSlots, false)) {
                    return class_1799.field_8037;
                }
            }
            // A drained source slot is set to empty; otherwise method_7668 is called on the partly
            // moved slot.
            if (stack.method_7960()) {
                slot.method_53512(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
        }
        return itemStack;
    }

    private static class ProxyInventory implements class_1263 {
        private final PersonalVaultBlockEntity be;
        private int baseIndex = 0;
        private final class_2371<class_1799> dummy = class_2371.method_10213(WINDOW_SIZE, class_1799.field_8037);

        ProxyInventory(PersonalVaultBlockEntity be) { this.be = be; }
        void setBaseIndex(int baseIndex) { this.baseIndex = baseIndex; }
        /**
         * With base 18, window slot 3 maps to block-entity index 21.
         */
        private int map(int slot) { return baseIndex + slot; }

        @Override public int method_5439() { return WINDOW_SIZE; }
        /**
         * Checks only the 54 visible slots, not the whole vault.
         */
        @Override public boolean method_5442() { for (int i=0;i<method_5439();++i) if (!method_5438(i).method_7960()) return false; return true; }
        @Override public class_1799 method_5438(int slot) { return be.method_5438(map(slot)); }
        @Override public class_1799 method_5434(int slot, int amount) { return be.method_5434(map(slot), amount); }
        @Override public class_1799 method_5441(int slot) { return be.method_5441(map(slot)); }
        @Override public void method_5447(int slot, class_1799 stack) { be.method_5447(map(slot), stack); }
        @Override public void method_5431() { be.method_5431(); }
        @Override public boolean method_5443(class_1657 player) { return be.method_5443(player); }
        @Override public void method_5448() { 
            // Clears only the visible window, writing empty into indices base through base + 53.
            for (int i=0;i<method_5439();++i) be.method_5447(map(i), class_1799.field_8037); 
        }
    }
}
