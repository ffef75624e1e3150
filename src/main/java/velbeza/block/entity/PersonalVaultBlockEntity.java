/*
 * Block entity for a 216-slot vault bound to one player: it keeps the owner and a pickup switch
 * and saves both to NBT with the items. It exposes the slots to hoppers and a screen. On the
 * server, serverTick periodically sweeps dropped items into the slots through insertStack. It
 * sweeps around the owner, around the vault and around any player holding a tether linked to this
 * vault. Automation may insert from any side but never extract. Only the owner within 8 blocks may
 * use the screen, or anyone if the vault is unowned.
 */
package velbeza.block.entity;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1262;
import net.minecraft.class_1278;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3908;
import net.minecraft.class_3914;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

import velbeza.PersonalVaultBlock;
import velbeza.item.VaultTetherItem;
import velbeza.screen.PersonalVaultScreenHandler;

public class PersonalVaultBlockEntity extends class_2586 implements class_1278, class_3908 {
    public static final int CAPACITY = 216;
    private final class_2371<class_1799> items = class_2371.method_10213(CAPACITY, class_1799.field_8037);
    /**
     * Null until setOwner or NBT sets it; while null the vault picks nothing up, and anyone may
     * open it.
     */
    @Nullable private UUID ownerUuid = null;
    /**
     * Name captured by setOwner or read from NBT, used only in the screen title.
     */
    private String ownerName = "Unknown";
    private boolean pickupEnabled = true;
    /**
     * Not saved to NBT, so the first tick after loading sweeps at once.
     */
    private int tickCooldown = 0;

    public PersonalVaultBlockEntity(class_2338 pos, class_2680 state) {
        super(PersonalVaultBlock.PERSONAL_VAULT_BLOCK_ENTITY, pos, state);
    }

    public void setOwner(class_1657 player) {
        this.ownerUuid = player.method_5667();
        this.ownerName = player.method_5477().getString();
        method_5431();
    }

    @Nullable
    public UUID getOwnerUuid() { return ownerUuid; }
    public String getOwnerName() { return ownerName; }

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);
        class_1262.method_5426(nbt, this.items, registryLookup);
        // The UUID is written only when known; on read, a missing entry leaves the owner
        // unchanged.
        if (ownerUuid != null) {
            nbt.method_10582("OwnerUUID", ownerUuid.toString());
        }
        nbt.method_10582("OwnerName", ownerName);
        nbt.method_10556("PickupEnabled", pickupEnabled);
    }

    @Override
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        class_1262.method_5429(nbt, this.items, registryLookup);
        // A missing, empty or malformed UUID string keeps the current ownerUuid instead of
        // clearing it.
        String s = nbt.method_10558("OwnerUUID").orElse("");
        if (!s.isEmpty()) {
            try {
                this.ownerUuid = UUID.fromString(s);
            } catch (Exception ignored) {}
        }
        this.ownerName = nbt.method_10558("OwnerName").orElse("Unknown");
        // Data without the flag defaults to pickup on.
        this.pickupEnabled = nbt.method_10577("PickupEnabled").orElse(true);
    }

    public void serverTick() {
        if (field_11863 == null || field_11863.field_9236) return;
        if (tickCooldown > 0) { tickCooldown--; return; }
        tickCooldown = 10; // run once every 11 ticks
        // The cooldown is reset before this check, so pickup switched back on starts within one
        // 11-tick cycle.
        if (!pickupEnabled) return;

        if (ownerUuid == null) return;
        // The owner is looked up in this vault's world only; if they are absent, no area is swept,
        // not even around other tether holders.
        class_1657 owner = field_11863.method_18470(ownerUuid);
        if (owner == null) return;

        // 1) Pull around owner when nearby
        if (owner.method_5707(class_243.method_24953(field_11867)) <= 16.0 * 16.0) {
            class_238 box = new class_238(
                owner.method_23317() - 4, owner.method_23318() - 2, owner.method_23321() - 4,
                owner.method_23317() + 4, owner.method_23318() + 2, owner.method_23321() + 4
            );
            pullItemsFromBox(box);
        }

        // 2) Pull around vault when owner carrying linked tether
        if (ownerHasLinkedTether(owner)) {
            // Box measured from the block's integer corner, not its centre: 10 by 4 by 10.
            class_238 boxVault = new class_238(
                field_11867.method_10263() - 5, field_11867.method_10264() - 2, field_11867.method_10260() - 5,
                field_11867.method_10263() + 5, field_11867.method_10264() + 2, field_11867.method_10260() + 5
            );
            pullItemsFromBox(boxVault);
        }

        // 3) Pull around every player carrying a linked tether
        for (class_1657 p : field_11863.method_18456()) {
            if (p.method_31481()) continue;
            if (VaultTetherItem.isLinkedTo(findTetherStack(p), field_11863, field_11867)) {
                class_238 aroundPlayer = new class_238(
                    p.method_23317() - 5, p.method_23318() - 2, p.method_23321() - 5,
                    p.method_23317() + 5, p.method_23318() + 2, p.method_23321() + 5
                );
                pullItemsFromBox(aroundPlayer);
            }
        }
    }

    private void pullItemsFromBox(class_238 box) {
        // Gathers only item entities that are not removed and hold a non-empty stack.
        List<class_1542> entities = field_11863.method_8390(class_1542.class, box, e -> !e.method_31481() && !e.method_6983().method_7960());
        for (class_1542 itemEntity : entities) {
            class_1799 stack = itemEntity.method_6983();
            // insertStack works on a copy, so the entity still holds its full stack until it is
            // removed or handed the remainder below.
            class_1799 remaining = insertStack(stack);
            if (remaining.method_7960()) {
                itemEntity.method_31472();
            } else if (remaining.method_7947() != stack.method_7947()) {
                itemEntity.method_6979(remaining);
            }
        }
    }

    private boolean ownerHasLinkedTether(class_1657 owner) {
        class_1661 inv = owner.method_31548();
        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 s = inv.method_5438(i);
            if (VaultTetherItem.isLinkedTo(s, field_11863, field_11867)) return true;
        }
        return false;
    }

    /**
     * Returns the first inventory stack linked to this vault, or the empty stack if none is.
     */
    private class_1799 findTetherStack(class_1657 player) {
        class_1661 inv = player.method_31548();
        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 s = inv.method_5438(i);
            if (VaultTetherItem.isLinkedTo(s, field_11863, field_11867)) return s;
        }
        return class_1799.field_8037;
    }

    public class_1799 insertStack(class_1799 stack) {
        if (stack.method_7960()) return class_1799.field_8037;
        // Copying leaves the caller's stack intact; what is left of the copy is the return value.
        class_1799 toInsert = stack.method_7972();
        // Merge into existing stacks
        for (int i = 0; i < items.size() && !toInsert.method_7960(); i++) {
            class_1799 cur = items.get(i);
            if (cur.method_7960()) continue;
            if (class_1799.method_31577(cur, toInsert)) {
                int space = Math.min(cur.method_7914(), 64) - cur.method_7947();
                if (space > 0) {
                    int move = Math.min(space, toInsert.method_7947());
                    cur.method_7933(move);
                    toInsert.method_7934(move);
                }
            }
        }
        // Place into empty slots
        for (int i = 0; i < items.size() && !toInsert.method_7960(); i++) {
            class_1799 cur = items.get(i);
            if (cur.method_7960()) {
                // Inserting 100 cobblestone with one slot holding 50: pass one fills that slot to
                // 64, leaving 86, then 64 and 22 go into the next two empty slots.
                int move = Math.min(Math.min(64, toInsert.method_7914()), toInsert.method_7947());
                items.set(i, toInsert.method_46651(move));
                toInsert.method_7934(move);
            }
        }
        // Marked dirty on every call, even when nothing fitted.
        method_5431();
        return toInsert; // returns remaining
    }

    // class_1278 implementation for hopper compatibility
    @Override public int[] method_5494(class_2350 side) {
        // Every slot index is offered to every side, in a new array per call.
        int[] arr = new int[items.size()];
        for (int i = 0; i < arr.length; i++) arr[i] = i;
        return arr;
    }

    @Override public boolean method_5492(int slot, class_1799 stack, @Nullable class_2350 dir) {
        return true; // allow insertion from any side
    }

    @Override public boolean method_5493(int slot, class_1799 stack, class_2350 dir) {
        return false; // no extraction: automation cannot pass the owner check of method_5443
    }

    @Override public int method_5439() { return items.size(); }

    @Override public boolean method_5442() {
        for (class_1799 s : items) if (!s.method_7960()) return false;
        return true;
    }

    @Override public class_1799 method_5438(int slot) { return items.get(slot); }

    @Override public class_1799 method_5434(int slot, int amount) {
        // Takes up to amount from the slot; marks dirty only if something was actually taken.
        class_1799 res = class_1262.method_5430(items, slot, amount);
        if (!res.method_7960()) method_5431();
        return res;
    }

    @Override public class_1799 method_5441(int slot) {
        class_1799 res = class_1262.method_5428(items, slot);
        if (!res.method_7960()) method_5431();
        return res;
    }

    @Override public void method_5447(int slot, class_1799 stack) {
        // The given stack object itself is stored and then trimmed to its max count, so the trim
        // applies to the stored stack.
        items.set(slot, stack);
        if (stack.method_7947() > stack.method_7914()) {
            stack.method_7939(stack.method_7914());
        }
        method_5431();
    }

    @Override public boolean method_5443(class_1657 player) {
        if (this.field_11863 == null) return false;
        // Fails once the block entity at this position is no longer this one, such as after the
        // vault is broken.
        if (this.field_11863.method_8321(this.field_11867) != this) return false;
        double dx = player.method_23317() - (this.field_11867.method_10263() + 0.5);
        double dy = player.method_23318() - (this.field_11867.method_10264() + 0.5);
        double dz = player.method_23321() - (this.field_11867.method_10260() + 0.5);
        // 64 is 8 squared: the player must be within 8 blocks of the block centre.
        if (dx*dx + dy*dy + dz*dz > 64.0) return false;
        if (ownerUuid == null) return true;
        return player.method_5667().equals(ownerUuid);
    }

    @Override public void method_5448() { items.clear(); }

    public boolean isPickupEnabled() { return pickupEnabled; }
    public void setPickupEnabled(boolean v) { pickupEnabled = v; method_5431(); }

    @Override public class_2561 method_5476() {
        // Rebuilt on each call, e.g. "Personal Vault (Owner: Unknown) [Pickup: ON]" for a vault
        // with no stored name.
        return class_2561.method_43470("Personal Vault (Owner: " + ownerName + ") [Pickup: " + (pickupEnabled ? "ON" : "OFF") + "]");
    }

    @Override
    @Nullable
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        // The handler receives this entity as its inventory, plus a context bound to this world
        // and position.
        return new PersonalVaultScreenHandler(syncId, playerInventory, this, class_3914.method_17392(field_11863, field_11867));
    }
}
