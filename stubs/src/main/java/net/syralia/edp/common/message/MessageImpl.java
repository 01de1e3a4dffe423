package net.syralia.edp.common.message;

/**
 * Stand-in for the platform's plain message.
 */
public class MessageImpl implements Message {
	private final byte[] data;

	public MessageImpl(byte[] data) {
		this.data = data;
	}

	public byte[] getData() {
		return data;
	}
}
