/*
 * Draws the flattener menu: a translucent 176 x 140 panel centred on screen, a dark frame behind
 * the tool slot, two grey hint lines, and the title at the panel's top left. It reads nothing from
 * the handler beyond what the parent class uses.
 */
package velbeza.screen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_465;

@Environment(EnvType.CLIENT)
public class TerrainFlattenerScreen extends class_465<TerrainFlattenerScreenHandler> {
    public TerrainFlattenerScreen(TerrainFlattenerScreenHandler handler, class_1661 inv, class_2561 title) {
        super(handler, inv, title);
        this.field_2792 = 176;
        this.field_2779 = 140;
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        // Centres the panel. For a window 400 wide, x = (400 - 176) / 2 = 112.
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;
        // The panel is filled first, so the slot frame and hints drawn after it sit on top.
        context.method_25294(x, y, x + this.field_2792, y + this.field_2779, 0xC0101010);
        // slot frame
        context.method_25294(x + 79, y + 33, x + 97, y + 51, 0xFF404040);
        // text hints
        context.method_51439(this.field_22793, class_2561.method_43470("Insert Pickaxe (<= tier)"), x + 8, y + 15 + 3, 0xE0E0E0, false);
        // Sits at y + 56, just below the slot frame, which ends at y + 51.
        context.method_51439(this.field_22793, class_2561.method_43470("Consumes pickaxe durability; block has none"), x + 8, y + 56, 0xA0A0A0, false);
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        // Foreground coordinates are relative to the panel's top-left corner.
        context.method_51439(this.field_22793, this.field_22785, 8, 6, 0x404040, false);
    }
}
