package net.syralia.edp.common.message;

/**
 * Stand-in for the platform's message: its bytes.
 */
public interface Message {

	public byte[] getData();
}
