/*
 * Runs a one-slot block entity that clears every breakable block in a square column above itself,
 * using the stack in its slot for drop calculation and wear. prepareJob scans the area once and
 * fills a position queue, then serverTick drains that queue in batches of up to 64 while the job
 * is active. For each block it breaks, serverTick charges one point of wear to a real tool and
 * sends the drops either to the ground or to a vault found through a nearby player's tether. The
 * tool is the only field this class writes to saved data, so the queue and counters exist only in
 * memory. Players nearby get action-bar messages when a job cannot start, every 20 batches while
 * it runs, and when it ends.
 */
package velbeza.block.entity;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Optional;
import java.util.Queue;

import net.minecraft.class_1263;
import net.minecraft.class_1264;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3908;
import net.minecraft.class_3914;
import net.minecraft.class_7225;

import velbeza.PersonalVaultBlock;
import velbeza.block.TerrainFlattenerBlockBase;
import velbeza.item.VaultTetherItem;
import velbeza.screen.TerrainFlattenerScreenHandler;

/**
 * Serves both as the menu provider and as the single-slot inventory the flattener screen handler
 * works on.
 */
public class TerrainFlattenerBlockEntity extends class_2586 implements class_3908, class_1263 {
    /**
     * Only serverTick acts on this flag; setActive turns it on, and it is cleared when the queue
     * empties or the tool can no longer be used.
     */
    private boolean active = false;
    /**
     * The one inventory slot; durability figures, break checks and saved data all read this stack,
     * and when it is empty canBreak and drop calculation fall back to the tier's virtual tool.
     */
    private class_1799 toolSlot = class_1799.field_8037;
    /**
     * Filled by prepareJob and consumed in order by serverTick; each entry is rechecked when
     * polled because the world may have changed since the scan.
     */
    private final Queue<class_2338> queue = new ArrayDeque<>();
    /**
     * Idle ticks left before the next batch; serverTick sets it back to 1 after every pass, so
     * batches run on alternate ticks.
     */
    private int cooldown = 0;
    /**
     * Counts batch passes rather than game ticks, so with one idle tick between passes the status
     * message appears roughly every 40 ticks.
     */
    private int tickCounter = 0;

    public TerrainFlattenerBlockEntity(class_2338 pos, class_2680 state) {
        super(PersonalVaultBlock.TERRAIN_FLATTENER_BLOCK_ENTITY, pos, state);
    }

    /**
     * Reads the tier from the block currently at this position; any other block falls back to
     * WOOD.
     */
    public TerrainFlattenerBlockBase.Tier getTier() {
        return method_11010().method_26204() instanceof TerrainFlattenerBlockBase tfb
                ? tfb.getTier()
                : TerrainFlattenerBlockBase.Tier.WOOD;
    }

    // Durability lives on the tool stack, so there is nothing to set up here
    private void ensureDurabilityInitialized() {
    }

    /**
     * Reports the tool's maximum damage, or 0 when the slot is empty.
     */
    public int getMaxDurability() {
        return toolSlot.method_7960() ? 0 : toolSlot.method_7936();
    }

    /**
     * Remaining uses are maximum minus current damage; a tool with maximum 250 and damage 40
     * reports 210.
     */
    public int getDurabilityRemaining() {
        return toolSlot.method_7960() ? 0 : toolSlot.method_7936() - toolSlot.method_7919();
    }

    /**
     * True only for a damageable stack whose damage is still below its maximum, so an empty slot
     * or an undamageable item halts both job preparation and ticking.
     */
    public boolean hasDurabilityLeft() {
        return !toolSlot.method_7960() && toolSlot.method_7963() && toolSlot.method_7919() < toolSlot.method_7936();
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    // ======= Job prep =======

    public void prepareJob() {
        // A world is needed to read block states; without one the job and the active flag are left
        // as they are.
        if (field_11863 == null) return;
        ensureDurabilityInitialized();

        // Without a usable tool nothing is queued: players whose squared distance to the block
        // centre is under 256 (within 16 blocks) are told to insert a pickaxe, and the machine is
        // switched off.
        if (!hasDurabilityLeft()) {
            if (this.field_11863 instanceof class_3218 serverWorld) {
                serverWorld.method_18766(player ->
                                player.method_5649(field_11867.method_10263() + 0.5, field_11867.method_10264() + 0.5, field_11867.method_10260() + 0.5) < 256)
                        .forEach(player -> player.method_7353(class_2561.method_43470("Insert a pickaxe compatible with this tier."), true));
            }
            active = false;
            return;
        }

        // Clearing first means a repeated call restarts the scan instead of appending duplicate
        // positions.
        queue.clear();
        class_2338 base = field_11867;
        //--- radius & height by tier
        TerrainFlattenerBlockBase.Tier tier = getTier();
        // For radius r the scan covers a (2r+1) by (2r+1) square; with r = 2 and height 3 on a
        // machine at y = 64 that is 25 columns from y = 65 to 67, at most 75 positions.
        int r = tier.radius;
        int y0 = base.method_10264();
        int maxH = y0 + tier.height;

        // column above the block
        for (int dx = -r; dx <= r; dx++) {
            for (int dz = -r; dz <= r; dz++) {
                // Starts one level above the machine, so nothing at or below the machine's own
                // level is ever queued.
                for (int y = y0 + 1; y <= maxH; y++) {
                    class_2338 p = new class_2338(base.method_10263() + dx, y, base.method_10260() + dz);
                    class_2680 st = field_11863.method_8320(p);
                    if (st.method_26215()) continue;
                    float hardness = st.method_26214(field_11863, p);
                    if (hardness < 0.0f) continue; // skip unbreakables
                    queue.add(p.method_10062());
                }
            }
        }
    }

    // ======= Tool selection (virtual tools) =======

    public class_1799 getVirtualTool() {
        // Gives a fresh stack of a fixed item per tier; the switch expression covers all five
        // tiers, so it needs no default branch.
        return switch (getTier()) {
            case WOOD -> new class_1799(class_1802.field_8647);
            case STONE -> new class_1799(class_1802.field_8387);
            case IRON -> new class_1799(class_1802.field_8403);
            case DIAMOND -> new class_1799(class_1802.field_8377);
            case NETHERITE -> new class_1799(class_1802.field_22024);
        };
    }

    /**
     * Rejects air and unbreakable blocks; blocks flagged as needing a suitable tool pass only if
     * the slot tool, or the virtual one when the slot is empty, is suitable, and all other blocks
     * pass with any tool.
     */
    private boolean canBreak(class_2680 state, class_2338 pos) {
        if (state.method_26215()) return false;
        float hardness = state.method_26214(field_11863, pos);
        if (hardness < 0.0f) return false; // bedrock etc.

        if (state.method_29291()) {
            class_1799 tool = toolSlot.method_7960() ? getVirtualTool() : toolSlot;
            return tool.method_7951(state);
        }
        return true;
    }

    // ======= Serialization =======
    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        // Writes the tool under the key Tool only when the slot holds something, so an empty slot
        // leaves no key and loading then resets the slot.
        super.method_11007(nbt, registryLookup);
        // queue is not persisted
        if (!toolSlot.method_7960()) {
            class_2520 stackNbt = toolSlot.method_57376(registryLookup, new class_2487());
            // Only a compound result is stored; any other encoding leaves the Tool key unwritten.
            if (stackNbt instanceof class_2487 comp) {
                nbt.method_10566("Tool", comp);
            }
        }
    }

    @Override
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        // A missing key or an unparseable stack both leave the slot empty rather than raising an
        // error.
        if (nbt.method_10545("Tool")) {
            class_2520 stackNbt = nbt.method_10580("Tool");
            toolSlot = stackNbt == null ? class_1799.field_8037 :
                    class_1799.method_57360(registryLookup, stackNbt).orElse(class_1799.field_8037);
        } else {
            toolSlot = class_1799.field_8037;
        }
    }

    // ======= Tick (server) =======

    public void serverTick() {
        // Runs only on the server side and only while active.
        if (!active || field_11863 == null || field_11863.field_9236) return;

        // With cooldown reset to 1 after each pass, one tick is skipped between batches, so at
        // most 64 blocks break every two ticks.
        if (cooldown > 0) {
            cooldown--;
            return;
        }
        cooldown = 1; // one idle tick between batches

        ensureDurabilityInitialized();

        // Checked before any work, so a worn-out or removed tool stops the job and warns players
        // within 16 blocks.
        if (!hasDurabilityLeft()) {
            active = false;
            if (field_11863 instanceof class_3218 serverWorld)
                serverWorld.method_18766(p ->
                                p.method_5649(field_11867.method_10263()+0.5, field_11867.method_10264()+0.5, field_11867.method_10260()+0.5) < 256)
                        .forEach(p -> p.method_7353(class_2561.method_43470("Terrain Flattener ran out of durability."), true));
            return;
        }

        // The cast holds because client worlds already returned at the top of the method.
        class_3218 sw = (class_3218) field_11863;
        int processed = 0;
        int maxPerTick = 64;

        // Tool and target vault are both resolved once per batch, so a player stepping into or out
        // of tether range takes effect from the next batch.
        class_1799 tool = toolSlot.method_7960() ? getVirtualTool() : toolSlot;

        // Check for linked tether first
        PersonalVaultBlockEntity targetVault = findNearbyTetherVault();

        // Stops at 64 breaks, an empty queue or an unusable tool, whichever comes first; positions
        // skipped by the continue below do not count toward the 64.
        while (!queue.isEmpty() && processed < maxPerTick && hasDurabilityLeft()) {
            class_2338 pos = queue.poll();
            class_2680 state = field_11863.method_8320(pos);
            // Positions that became air or unbreakable since the scan are discarded without
            // charging wear.
            if (state.method_26215() || !canBreak(state, pos)) continue;

            // Read before the block is removed, because the drop calculation takes it as input.
            class_2586 blockEntity = field_11863.method_8321(pos);
            if (targetVault != null) {
                // Drop items into the linked vault
                List<class_1799> drops = class_2248.method_9609(state, sw, pos, blockEntity, null, tool);
                for (class_1799 drop : drops) {
                    // Each drop goes to the vault first, and whatever insertStack returns unplaced
                    // is spawned at the centre of the broken block.
                    class_1799 remainder = targetVault.insertStack(drop);
                    if (!remainder.method_7960()) {
                        // Vault is full, drop in world
                        class_1264.method_5449(sw, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, remainder);
                    }
                }
                field_11863.method_22352(pos, false); // No drops, we handled them
            } else {
                // Normal behavior: drop on ground
                class_2248.method_9511(state, sw, pos, blockEntity, null, tool);
                // The previous call already spawned the drops, so removal passes false to avoid a
                // second set.
                field_11863.method_22352(pos, false);
            }

            // Consume 1 durability per block
            if (!toolSlot.method_7960() && toolSlot.method_7963()) {
                // Wear is charged only to a real damageable tool; once damage reaches the maximum
                // the item is removed and the slot emptied, which also ends the loop through
                // hasDurabilityLeft.
                toolSlot.method_7974(toolSlot.method_7919() + 1);
                if (toolSlot.method_7919() >= toolSlot.method_7936()) {
                    toolSlot.method_7934(1);
                    toolSlot = class_1799.field_8037;
                }
            }

            processed++;
        }

        // Marks the entity dirty only when something broke, since only then has the tool's damage
        // changed.
        if (processed > 0) method_5431();

        // Show status periodically
        tickCounter++;
        // Every 20th pass reports remaining durability, maximum durability and queue length to
        // players within 16 blocks.
        if (tickCounter % 20 == 0) {
            int durability = getDurabilityRemaining();
            int maxDurability = getMaxDurability();
            sw.method_18766(p ->
                            p.method_5649(field_11867.method_10263()+0.5, field_11867.method_10264()+0.5, field_11867.method_10260()+0.5) < 256)
                    .forEach(p -> p.method_7353(class_2561.method_43470("Flattener Tool: " + durability + "/" + maxDurability + " durability, Queued: " +
                                            queue.size()), true));
        }

        // Ends the job when nothing is left or the tool is gone; the message tells the two cases
        // apart by whether the queue is empty.
        if ((queue.isEmpty()
            || !hasDurabilityLeft()) && active) {
            active = false;
            sw.method_18766(p ->
                            p.method_5649(field_11867.method_10263()+0.5, field_11867.method_10264()+0.5, field_11867.method_10260()+0.5) < 256)
                    .forEach(p -> p.method_7353(class_2561.method_43470(queue.isEmpty()
                        ? "Terrain Flattener job complete"
                        : "Terrain Flattener stopped: no tool or out of durability"), true));
        }
    }

    // ======= Tether Detection =======
    private PersonalVaultBlockEntity findNearbyTetherVault() {
        // Returns the vault linked by the first tether found, scanning players in world list order
        // and each inventory slot in index order; a link whose target is no longer a vault is
        // skipped, so the scan goes on to later stacks.
        if (field_11863 == null) return null;

        // Search for nearby players with tethers
        int searchRadius = getTier().radius + 8; // Search slightly beyond work area

        for (class_1657 player : field_11863.method_18456()) {
            // Players are compared by squared distance, so with radius 2 the limit is 10 blocks,
            // or 100 squared.
            if (player.method_5649(field_11867.method_10263() + 0.5, field_11867.method_10264() + 0.5, field_11867.method_10260() + 0.5) > searchRadius * searchRadius)
                continue;

            class_1661 inv = player.method_31548();
            for (int i = 0; i < inv.method_5439(); i++) {
                class_1799 stack = inv.method_5438(i);
                // getLinkedPos rejects non-tether stacks and links from another dimension, so only
                // a position in this world comes back.
                Optional<class_2338> linked = VaultTetherItem.getLinkedPos(stack, field_11863);
                if (linked.isPresent()) {
                    class_2586 blockEntity = field_11863.method_8321(linked.get());
                    if (blockEntity instanceof PersonalVaultBlockEntity vault) {
                        return vault;
                    }
                }
            }
        }
        return null;
    }

    // ======= Inventory =======

    @Override
    public int method_5439() {
        // A single slot at index 0; every other index reads as empty and ignores writes.
        return 1;
    }

    public boolean method_5442() {
        return toolSlot.method_7960();
    }

    @Override
    public class_1799 method_5438(int slot) {
        return slot == 0 ? toolSlot : class_1799.field_8037;
    }

    /**
     * Splits up to amount items off the tool and marks dirty; an invalid slot, an empty slot or a
     * non-positive amount returns the empty stack.
     */
    public class_1799 method_5434(int slot, int amount) {
        if (slot == 0 && !toolSlot.method_7960() && amount > 0) {
            class_1799 res = toolSlot.method_7971(amount);
            method_5431();
            return res;
        }
        return class_1799.field_8037;
    }

    /**
     * Hands back the stored stack and leaves the slot empty.
     */
    public class_1799 method_5441(int slot) {
        if (slot != 0) return class_1799.field_8037;
        class_1799 s = toolSlot;
        toolSlot = class_1799.field_8037;
        method_5431();
        return s;
    }

    /**
     * Stores the given stack with its count cut to one, so the slot never holds more than a single
     * tool.
     */
    public void method_5447(int slot, class_1799 stack) {
        if (slot != 0) return;
        toolSlot = stack.method_46651(1);
        method_5431();
    }

    /**
     * Usable only while this entity is still the one at its position and the player's squared
     * distance is at most 64, i.e. within 8 blocks.
     */
    public boolean method_5443(class_1657 player) {
        return field_11863 != null
                && field_11863.method_8321(field_11867) == this
                && player.method_5649(field_11867.method_10263() + 0.5, field_11867.method_10264() + 0.5, field_11867.method_10260() + 0.5) <= 64.0;
    }

    public void method_5448() {
        toolSlot = class_1799.field_8037;
    }

    // ======= Menu factory =======

    @Override
    public class_2561 method_5476() {
        // The title carries the tier's enum name unchanged, for example IRON.
        return class_2561.method_43470("Terrain Flattener (" + getTier().name() + ")");
    }

    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        // Hands this entity to the screen handler as its inventory, together with a context bound
        // to this world and position.
        return new TerrainFlattenerScreenHandler(syncId, playerInventory, this,
                class_3914.method_17392(field_11863, field_11867));
    }
}
