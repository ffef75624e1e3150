// Stand-in for Minecraft 1.21.5's PacketCodecs (class_9135): only what this mod and the stand-in host use.
package net.minecraft;

public class class_9135 {
	/** Seven bits a byte, the high bit set while more bytes follow. */
	public static final class_9139<class_9129, Integer> field_48550 = new class_9139<>() {
		@Override
		public Integer decode(class_9129 buf) {
			int value = 0;
			for (int shift = 0; ; shift += 7) {
				byte b = buf.readByte();
				value |= (b & 0x7F) << shift;
				if ((b & 0x80) == 0) return value;
			}
		}

		@Override
		public void encode(class_9129 buf, Integer value) {
			int rest = value;
			while ((rest & ~0x7F) != 0) {
				buf.writeByte(rest & 0x7F | 0x80);
				rest >>>= 7;
			}
			buf.writeByte(rest);
		}
	};
}
