/*
 * Wood-tier flattener block: it fixes getTier to WOOD and builds its codec from the settings
 * constructor; all behaviour is inherited from TerrainFlattenerBlockBase.
 */
package velbeza.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_2237;
import net.minecraft.class_4970;

public class TerrainFlattenerWoodBlock extends TerrainFlattenerBlockBase {
    public static final MapCodec<TerrainFlattenerWoodBlock> CODEC = method_54094(TerrainFlattenerWoodBlock::new);
    public TerrainFlattenerWoodBlock(class_4970.class_2251 settings) { super(settings); }
    @Override public Tier getTier() { return Tier.WOOD; }
    @Override protected MapCodec<? extends class_2237> method_53969() { return CODEC; }
}
