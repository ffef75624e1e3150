/*
 * Runs at each return of method_7712 on class_1747. When the returned result passes method_23665
 * and the context's position holds a PersonalVaultBlockEntity, the player from the context is
 * stored as that vault's owner.
 */
package velbeza.mixin;

import net.minecraft.class_1269;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2338;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import velbeza.block.entity.PersonalVaultBlockEntity;

@Mixin(class_1747.class)
public class PlaceOwnerMixin {
    @Inject(method = "method_7712(Lnet/minecraft/class_1750;)Lnet/minecraft/class_1269;", at = @At("RETURN"))
    private void personal_vault$setOwner(class_1750 context, CallbackInfoReturnable<class_1269> cir) {
        if (!cir.getReturnValue().method_23665()) return;
        class_1937 world = context.method_8045();
        // Exits when field_9236 is set on the world, so setOwner runs only where that flag is
        // false.
        if (world.field_9236) return;
        class_2338 pos = context.method_8037();
        if (world.method_8321(pos) instanceof PersonalVaultBlockEntity be) {
            // A null player leaves the stored owner untouched.
            if (context.method_8036() != null) {
                be.setOwner(context.method_8036());
            }
        }
    }
}
