/*
 * Iron-tier flattener block: getTier returns IRON, and the codec wraps the settings constructor;
 * placement, clicks and ticking all come from TerrainFlattenerBlockBase.
 */
package velbeza.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_2237;
import net.minecraft.class_4970;

public class TerrainFlattenerIronBlock extends TerrainFlattenerBlockBase {
    public static final MapCodec<TerrainFlattenerIronBlock> CODEC = method_54094(TerrainFlattenerIronBlock::new);
    public TerrainFlattenerIronBlock(class_4970.class_2251 settings) { super(settings); }
    @Override public Tier getTier() { return Tier.IRON; }
    @Override protected MapCodec<? extends class_2237> method_53969() { return CODEC; }
}
