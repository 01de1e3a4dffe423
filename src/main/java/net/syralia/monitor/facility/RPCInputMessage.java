package net.syralia.monitor.facility;

import java.nio.ByteBuffer;

/**
 * One message from the device: an opcode byte, then two big-endian ints.
 */
public class RPCInputMessage {
	private final ByteBuffer data;

	public RPCInputMessage(byte[] data) {
		this.data = ByteBuffer.wrap(data);
	}

	public int getOpcode() {
		return data.get(0);
	}

	public int getField1() {
		return data.getInt(1);
	}

	public int getField2() {
		return data.getInt(5);
	}
}
