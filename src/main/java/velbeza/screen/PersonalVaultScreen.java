package velbeza.screen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_465;

import velbeza.network.ScrollVaultPayload;
import velbeza.network.TogglePickupPayload;

@Environment(EnvType.CLIENT)
public class PersonalVaultScreen extends class_465<PersonalVaultScreenHandler> {
	private float scroll = 0f;
	private boolean scrolling = false;

	public PersonalVaultScreen(PersonalVaultScreenHandler handler, class_1661 inv, class_2561 title) {
		super(handler, inv, title);
		this.field_2792 = 176;
		this.field_2779 = 222;
		// The second label in method_2388 is drawn 94 px above the bottom: 222 - 94 = 128.
		this.field_25270 = this.field_2779 - 94;
	}

	@Override
	protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
		int x = (this.field_22789 - this.field_2792) / 2;
		int y = (this.field_22790 - this.field_2779) / 2;
		// simple panel
		context.method_25294(x, y, x + this.field_2792, y + this.field_2779, 0xC0101010);
		// scrollbar
		int barX = x + this.field_2792 - 12; // right of grid
		int barY = y + 18;
		// Six rows of 18 px give a 108 px track.
		int barH = 18 * PersonalVaultScreenHandler.ROWS;
		int knobH = 15;
		// The knob travels 108 - 15 = 93 px. The floor of 1 keeps the range positive if the knob
		// is ever made taller than the track.
		int range = Math.max(1, barH - knobH);
		// scroll is a 0..1 fraction: 0 puts the knob at the top, 1 puts it 93 px lower.
		int knobY = barY + (int)(scroll * range);
		context.method_25294(barX, barY, barX + 8, barY + barH, 0xFF202020);
		context.method_25294(barX + 1, knobY, barX + 7, knobY + knobH, 0xFF808080);

		// toggle pickup button (right, between the slot grid and the player inventory)
		int btnX = x + this.field_2792 - 88;
		int btnY = y + 18 + 18 * PersonalVaultScreenHandler.ROWS;
		int btnW = 80;
		int btnH = 12;
		context.method_25294(btnX, btnY, btnX + btnW, btnY + btnH, 0xFF2A2A2A);
		context.method_51439(this.field_22793, class_2561.method_43470("Toggle Pickup"), btnX + 4, btnY + 2, 0xE0E0E0, false);
	}

	private String getOwnerName() {
		return "";
	}

	@Override
	public boolean method_25401(double mouseX, double mouseY, double horizontal, double vertical) {
		// vertical scroll: +1 up, -1 down; a horizontal-only scroll moves nothing
		if (vertical == 0) return super.method_25401(mouseX, mouseY, horizontal, vertical);
		int deltaRows = vertical > 0 ? -1 : 1; // up scroll should move list up
		ClientPlayNetworking.send(new ScrollVaultPayload(deltaRows));
		this.field_2797.scrollDelta(deltaRows);
		this.scroll = (float) this.field_2797.getBaseIndex() / (this.field_2797.getTotalSize() - PersonalVaultScreenHandler.WINDOW_SIZE);
		// Consumes every vertical wheel event, even when the server clamps the scroll to no change.
		return true;
	}

	@Override
	public boolean method_25402(double mouseX, double mouseY, int button) {
		int x = (this.field_22789 - this.field_2792) / 2;
		int y = (this.field_22790 - this.field_2779) / 2;
		// button bounds
		int btnX = x + this.field_2792 - 88;
		int btnY = y + 18 + 18 * PersonalVaultScreenHandler.ROWS;
		int btnW = 80;
		int btnH = 12;
		// The test excludes the right and bottom edges, so it accepts exactly the filled 80 x 12 px box.
		if (mouseX >= btnX && mouseX < btnX + btnW && mouseY >= btnY && mouseY < btnY + btnH) {
			ClientPlayNetworking.send(new TogglePickupPayload());
			return true;
		}
		return super.method_25402(mouseX, mouseY, button);
	}

	@Override
	protected void method_2388(class_332 context, int mouseX, int mouseY) {
		// Draw title (truncate if too wide)
		int maxTitleWidth = this.field_2792 - 16;
		String display = this.field_22785.getString();
		if (this.field_22793.method_1727(display) > maxTitleWidth) {
			String ellipsis = "...";
			int allowed = maxTitleWidth - this.field_22793.method_1727(ellipsis);
			// A width too small even for "..." is clamped to 0, so only the ellipsis is shown.
			if (allowed < 0) allowed = 0;
			int len = display.length();
			// shrink until fits
			while (len > 0 && this.field_22793.method_1727(display.substring(0, len)) > allowed) len--;
			display = (len > 0 ? display.substring(0, len) : "") + ellipsis;
		}
		context.method_51439(this.field_22793, class_2561.method_43470(display), 8, 6, 0x404040, false);
		// Player inventory label (within screen width)
		context.method_51439(this.field_22793, this.field_29347, Math.min(this.field_25269, this.field_2792 - 16), this.field_25270, 0x404040, false);
	}
}
