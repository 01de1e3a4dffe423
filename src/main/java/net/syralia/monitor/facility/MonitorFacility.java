/*
 * Buffers messages arriving from the session in a blocking queue and returns them as raw bytes
 * through read, while write sends bytes straight out as an outgoing message. Each arriving message
 * is queued first and the current listener is then notified; the listener is expected to drain the
 * queue using messageAvailable and read. A listener is never null, because passing null installs
 * one that does nothing.
 */
package net.syralia.monitor.facility;

import net.syralia.edp.common.message.AbstractIncomingMessageEnd;
import net.syralia.edp.common.message.Message;
import net.syralia.edp.common.message.MessageImpl;
import net.syralia.edp.common.message.OutgoingMessageReceiver;
import net.syralia.edp.server.Facility;
import net.syralia.edp.server.FacilityMessageListener;
import net.syralia.protocol.common.DeviceIdentifier;
import net.syralia.util.BlockingQueue;

/**
 * Monitor Facility.
 *  
 */

public class MonitorFacility extends AbstractIncomingMessageEnd implements Facility {
	private FacilityMessageListener messageListener;
	private DeviceIdentifier deviceID;
	/**
	 * Shared between processIncomingMessage, which fills it, and read, which takes from it.
	 */
	private BlockingQueue queue = new BlockingQueue();

	public MonitorFacility() {
		this(null);
	}

	public MonitorFacility(OutgoingMessageReceiver sessionMessageReceiver) {
		super(sessionMessageReceiver);
		// Installs the no-op listener so that notifyMessageListener always has a listener to call.
		setMessageListener(null);
	}

	/**
	 * Returns the messageListener.
	 * 
	 * @return FacilityMessageListener
	 */
	public FacilityMessageListener getMessageListener() {
		return messageListener;
	}

	/**
	 * Sets the deviceID.
	 * 
	 * @param deviceID
	 *            The deviceID to set
	 */
	public void setDeviceID(DeviceIdentifier deviceID) {
		this.deviceID = deviceID;
	}

	/**
	 * Returns the deviceID.
	 * 
	 * @return DeviceIdentifier
	 */
	public DeviceIdentifier getDeviceID() {
		return deviceID;
	}

	/**
	 * Sets the messageListener.
	 * 
	 * @param messageListener
	 *            The messageListener to set
	 */
	public void setMessageListener(FacilityMessageListener messageListener) {
		if (messageListener != null)
			this.messageListener = messageListener;
		else
			this.messageListener = new FacilityMessageListener() {
				public void messageReceived(Facility f) {
				}
			};

		// Messages that were queued while no real listener was attached are announced as soon as a
		// listener is set.
		if (this.messageAvailable())
			notifyMessageListener();
	}

	/**
	 * notifyMessageListener
	 */
	private void notifyMessageListener() {
		messageListener.messageReceived(this);
	}

	/**
	 * processIncomingMessage
	 * 
	 * @param message
	 *            Message
	 */
	public synchronized void processIncomingMessage(Message message) {
		// The message is queued before notifying, so the listener finds it through
		// messageAvailable.
		queue.put(message);
		notifyMessageListener();
	}

	public boolean messageAvailable() {
		return this.queue.size() > 0;
	}

	public boolean isMPschema() {
		return false;
	}

	public byte[] read() {
		Message msg = null;
		boolean blocked = true;

		do {
			try {
				// Waits for as long as Long.MAX_VALUE allows; an interrupt is swallowed and the
				// wait starts again.
				msg = (Message) queue.get(Long.MAX_VALUE);
				blocked = false;
			} // try
			catch (InterruptedException ex) {
			} // catch
		} // do
		while (blocked);

		return msg.getData();
	}

	public synchronized void write(byte[] data) {
		this.sendOutgoingMessage(new MessageImpl(data));
	}

}
