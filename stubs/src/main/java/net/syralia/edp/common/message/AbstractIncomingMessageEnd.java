package net.syralia.edp.common.message;

/**
 * Stand-in for the platform's end of a session: it sends outgoing messages to the session's
 * receiver and takes the incoming ones.
 */
public abstract class AbstractIncomingMessageEnd {
	private final OutgoingMessageReceiver receiver;

	protected AbstractIncomingMessageEnd(OutgoingMessageReceiver receiver) {
		this.receiver = receiver;
	}

	protected void sendOutgoingMessage(Message message) {
		receiver.receiveOutgoingMessage(message);
	}

	public abstract void processIncomingMessage(Message message);
}
