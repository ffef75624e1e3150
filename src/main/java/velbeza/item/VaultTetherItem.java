/*
 * Links an item to a vault block: when used on one on the server, it stores the vault's
 * coordinates and dimension id in the stack's custom data. getLinkedPos and isLinkedTo read the
 * same four keys back and refuse links with a missing coordinate or a different dimension; the
 * terrain flattener uses getLinkedPos to route its drops. The tooltip prints the stored link, or a
 * translated hint when there is no X key.
 */
package velbeza.item;

import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import velbeza.block.PersonalVaultBlockImpl;

public class VaultTetherItem extends class_1792 {
    /**
     * Shared key names: the use handler writes all four together, and the readers and tooltip look
     * them up by these same constants.
     */
    public static final String NBT_X = "LinkedX";
    public static final String NBT_Y = "LinkedY";
    public static final String NBT_Z = "LinkedZ";
    public static final String NBT_DIM = "LinkedDim";

    public VaultTetherItem(class_1792.class_1793 settings) { super(settings); }

    /**
     * Integer.MIN_VALUE marks a missing coordinate, so a link stored at that value also reads as
     * absent; the dimension must match the world's registry key string exactly.
     */
    public static Optional<class_2338> getLinkedPos(class_1799 st, class_1937 world) {
        if (st == null || st.method_7960() || !(st.method_7909() instanceof VaultTetherItem)) return Optional.empty();
        class_2487 tag = getCustom(st);
        if (tag == null) return Optional.empty();
        String dim = tag.method_10558(NBT_DIM).orElse("");
        // Only a link in the same dimension counts
        if (!dim.equals(world.method_27983().method_29177().toString())) return Optional.empty();
        int x = tag.method_10550(NBT_X).orElse(Integer.MIN_VALUE);
        int y = tag.method_10550(NBT_Y).orElse(Integer.MIN_VALUE);
        int z = tag.method_10550(NBT_Z).orElse(Integer.MIN_VALUE);
        if (x == Integer.MIN_VALUE || y == Integer.MIN_VALUE || z == Integer.MIN_VALUE) return Optional.empty();
        return Optional.of(new class_2338(x, y, z));
    }

    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        // On the client the use is reported as successful without writing anything, and the server
        // does the linking.
        if (world.field_9236) return class_1269.field_5812;
        class_2338 pos = context.method_8037();
        class_2680 state = world.method_8320(pos);
        class_1799 stack = context.method_8041();
        class_1657 player = context.method_8036();
        // Any vault block qualifies; using the tether on another vault overwrites the earlier
        // link, because the new tag replaces the whole custom data component.
        if (state.method_26204() instanceof PersonalVaultBlockImpl) {
            class_2487 tag = new class_2487();
            tag.method_10569(NBT_X, pos.method_10263());
            tag.method_10569(NBT_Y, pos.method_10264());
            tag.method_10569(NBT_Z, pos.method_10260());
            tag.method_10582(NBT_DIM, world.method_27983().method_29177().toString());
            stack.method_57379(class_9334.field_49628, class_9279.method_57456(tag));
            if (player != null)
                player.method_7353(class_2561.method_43470("Linked to Vault at " + pos.method_23854()),
                    true);
            return class_1269.field_5812;
        }
        // Other blocks get the pass result, so normal interaction continues.
        return class_1269.field_5811;
    }

    /**
     * Returns null when the stack has no custom data, which every caller treats as unlinked.
     */
    private static class_2487 getCustom(class_1799 stack) {
        class_9279 comp = stack.method_58694(class_9334.field_49628);
        if (comp == null) return null;
        return comp.method_57461();
    }

    /**
     * Applies the same checks as getLinkedPos but compares against a given position; only x is
     * tested for absence, so a missing y or z becomes Integer.MIN_VALUE and fails the final
     * comparison unless pos has that coordinate.
     */
    public static boolean isLinkedTo(class_1799 stack, class_1937 world, class_2338 pos) {
        if (stack.method_7960() || !(stack.method_7909() instanceof VaultTetherItem)) return false;
        class_2487 tag = getCustom(stack);
        if (tag == null) return false;
        int x = tag.method_10550(NBT_X).orElse(Integer.MIN_VALUE);
        if (x == Integer.MIN_VALUE) return false;
        int y = tag.method_10550(NBT_Y).orElse(Integer.MIN_VALUE);
        int z = tag.method_10550(NBT_Z).orElse(Integer.MIN_VALUE);
        String dim = tag.method_10558(NBT_DIM).orElse("");
        if (!dim.equals(world.method_27983().method_29177().toString())) return false;
        return pos.method_10263() == x && pos.method_10264() == y && pos.method_10260() == z;
    }

    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent,
                              Consumer<class_2561> textConsumer, class_1836 type) {

        class_2487 tag = getCustom(stack);
        // Only the X key decides whether the link is shown; a missing Y, Z or dimension displays
        // as 0 or ? instead of hiding the line.
        if (tag != null && tag.method_10545(NBT_X)) {
            int x = tag.method_10550(NBT_X).orElse(0), y = tag.method_10550(NBT_Y).orElse(0), z = tag.method_10550(NBT_Z).orElse(0);
            String dim = tag.method_10558(NBT_DIM).orElse("?");
            textConsumer.accept(class_2561.method_43470("Linked: [" + dim + "] " + x + "," + y + "," + z).method_27692(class_124.field_1075));
        } else {
            textConsumer.accept(class_2561.method_43471("item.personal-vault-block-4aofcl7v.vault_tether.tooltip").method_27692(class_124.field_1080));
        }
    }
}
