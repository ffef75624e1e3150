// Stand-in for Minecraft 1.21.5's RegistryByteBuf (class_9129): a growing byte buffer, written then read in order.
package net.minecraft;

import java.util.Arrays;

public class class_9129 {
	private byte[] bytes = new byte[16];
	private int writerIndex;
	private int readerIndex;

	public void writeByte(int value) {
		if (writerIndex == bytes.length) bytes = Arrays.copyOf(bytes, bytes.length * 2);
		bytes[writerIndex++] = (byte) value;
	}

	public byte readByte() {
		if (readerIndex >= writerIndex) throw new IndexOutOfBoundsException("read past the end of the packet");
		return bytes[readerIndex++];
	}
}
