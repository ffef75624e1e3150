/*
 * Stone-tier flattener block: getTier answers STONE, and the codec is created from the settings
 * constructor, while TerrainFlattenerBlockBase supplies all remaining behaviour.
 */
package velbeza.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_2237;
import net.minecraft.class_4970;

public class TerrainFlattenerStoneBlock extends TerrainFlattenerBlockBase {
    public static final MapCodec<TerrainFlattenerStoneBlock> CODEC = method_54094(TerrainFlattenerStoneBlock::new);
    public TerrainFlattenerStoneBlock(class_4970.class_2251 settings) { super(settings); }
    @Override public Tier getTier() { return Tier.STONE; }
    @Override protected MapCodec<? extends class_2237> method_53969() { return CODEC; }
}
