package net.syralia.edp.common.message;

/**
 * Stand-in for the platform's receiver of the messages a facility sends to the device.
 */
public interface OutgoingMessageReceiver {

	public void receiveOutgoingMessage(Message message);
}
