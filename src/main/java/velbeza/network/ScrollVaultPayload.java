/*
 * Carries one int, the number of rows the vault window should move, as a packet payload.
 */
package velbeza.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record ScrollVaultPayload(int delta) implements class_8710 {
    public static final class_8710.class_9154<ScrollVaultPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("personal-vault-block-4aofcl7v", "scroll_vault"));
    /**
     * The codec reads and writes only delta, as a field_48550 value, and rebuilds the record
     * through its constructor.
     */
    public static final class_9139<class_9129, ScrollVaultPayload> CODEC = class_9139.method_56434(class_9135.field_48550, ScrollVaultPayload::delta, ScrollVaultPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
