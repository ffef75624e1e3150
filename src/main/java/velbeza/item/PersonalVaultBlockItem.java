/*
 * Builds tooltips for the mod's block items, taking one of two paths depending on whether the
 * item's block is a terrain flattener. Flattener items list tier, work area and a fixed durability
 * figure per tier, while other items show translated vault text and, in advanced mode, the mod id.
 * Both paths show extra detail lines only while shift is held, checked through a reflective client
 * lookup.
 */
package velbeza.item;

import java.lang.reflect.Method;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2248;
import net.minecraft.class_2561;

import velbeza.block.TerrainFlattenerBlockBase;

public class PersonalVaultBlockItem extends class_1747 {
    public PersonalVaultBlockItem(class_2248 block, class_1792.class_1793 settings) {
        super(block, settings);
    }

    /**
     * Lines appear in the order they are passed to textConsumer, so the order of the accept calls
     * is the tooltip's line order.
     */
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent,
                              Consumer<class_2561> textConsumer, class_1836 type) {

        // Check if this is a Terrain Flattener
        if (method_7711() instanceof TerrainFlattenerBlockBase tfb) {
            TerrainFlattenerBlockBase.Tier tier = tfb.getTier();
            // The figure depends on the tier alone and not on any tool stack, so every item of one
            // tier shows the same number.
            int baseDur = switch (tier) {
                case WOOD -> 59;
                case STONE -> 131;
                case IRON -> 250;
                case DIAMOND -> 1561;
                case NETHERITE -> 2031;
            };

            // The tier name is lowercased here, so an iron flattener reads "Terrain Flattener
            // (iron)".
            textConsumer.accept(class_2561.method_43470("Terrain Flattener (" + tier.name().toLowerCase() + ")")
                    .method_27692(class_124.field_1065));
            textConsumer.accept(class_2561.method_43470("Area: radius " + tier.radius + ", height " + tier.height)
                    .method_27692(class_124.field_1080));
            textConsumer.accept(class_2561.method_43470("Durability: " + baseDur + " (1 per block broken)")
                    .method_27692(class_124.field_1075));
            if (isClientSideShiftPressed()) {
                textConsumer.accept(class_2561.method_43470("Durability is stored in the placed block.")
                        .method_27692(class_124.field_1063));
                textConsumer.accept(class_2561.method_43470("Sends drops to a linked vault if a nearby player carries a Vault Tether.")
                        .method_27692(class_124.field_1063));
            } else {
                textConsumer.accept(class_2561.method_43471("tooltip.personal-vault-block-4aofcl7v.hold_shift")
                        .method_27695(class_124.field_1054, class_124.field_1056));
            }
        } else {
            // Default vault tooltip
            textConsumer.accept(class_2561.method_43471("item.personal-vault-block-4aofcl7v.velbeza.tooltip")
                    .method_27692(class_124.field_1080));
            if (isClientSideShiftPressed()) {
                textConsumer.accept(class_2561.method_43471("item.personal-vault-block-4aofcl7v.velbeza.tooltip.detail1").method_27692(class_124.field_1063));
                textConsumer.accept(class_2561.method_43471("item.personal-vault-block-4aofcl7v.velbeza.tooltip.detail2").method_27692(class_124.field_1063));
                textConsumer.accept(class_2561.method_43471("item.personal-vault-block-4aofcl7v.velbeza.tooltip.detail3").method_27692(class_124.field_1078));
            } else {
                textConsumer.accept(class_2561.method_43471("tooltip.personal-vault-block-4aofcl7v.hold_shift")
                        .method_27695(class_124.field_1054, class_124.field_1056));
            }
            // The mod id line is added only when the tooltip type reports advanced mode.
            if (type.method_8035()) {
                textConsumer.accept(class_2561.method_43470("Mod ID: ").method_10852(class_2561.method_43470("personal-vault-block-4aofcl7v").method_27692(class_124.field_1075)));
            }
        }
    }

    /**
     * Looks up a static no-argument method by name and returns its boolean result; any exception,
     * including the class not being loadable, yields false, so the hold-shift hint is shown
     * instead.
     */
    @Environment(EnvType.CLIENT)
    private static boolean isClientSideShiftPressed() {
        try {
            Class<?> screenClass = Class.forName("net.minecraft.class_437");
            Method method = screenClass.getMethod("method_25442");
            return (Boolean) method.invoke(null);
        } catch (Exception e) {
            return false;
        }
    }
}
