// Stand-in for Minecraft 1.21.5's HandledScreen (class_465): only what this mod and the stand-in host use.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
	protected final T field_2797;
	protected int field_2776;
	protected int field_2800;
	protected int field_2792 = 176;
	protected int field_2779 = 166;
	protected int field_25269 = 8;
	protected int field_25270 = field_2779 - 94;
	protected final class_2561 field_29347 = class_2561.method_43470("Inventory");

	protected class_465(T handler, class_1661 inventory, class_2561 title) {
		super(title);
		this.field_2797 = handler;
	}

	void init(int width, int height) {
		field_22789 = width;
		field_22790 = height;
		field_2776 = (width - field_2792) / 2;
		field_2800 = (height - field_2779) / 2;
	}

	protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

	protected void method_2388(class_332 context, int mouseX, int mouseY) {
		context.method_51439(field_22793, field_22785, 8, 6, 0x404040, false);
	}

	/** Background, then the foreground offset by the panel's corner, then each slot that holds a stack. */
	public void render(int mouseX, int mouseY) {
		class_332 context = new class_332();
		method_2389(context, 0f, mouseX, mouseY);
		context.offsetX = field_2776;
		context.offsetY = field_2800;
		method_2388(context, mouseX - field_2776, mouseY - field_2800);
		for (class_1735 slot : field_2797.field_7761) {
			if (slot.method_7681()) {
				System.out.printf("slot %d (%d,%d): %s%n", slot.field_7874, field_2776 + slot.x, field_2800 + slot.y, slot.method_7677());
			}
		}
	}
}
