package net.syralia.monitor.facility;

import java.nio.ByteBuffer;

import net.syralia.dp.apiint.DeviceContext;

/**
 * Fetches the device's objects: asks for count objects of the given signature, takes one object
 * a reply, and hands itself to the connector when all have come.
 */
public class DeviceObjects {
	private MonitorConnector connector;
	private int count;
	private int sig;
	private int[] ids;
	private int received = 0;

	public DeviceObjects(MonitorConnector connector, int count, int sig) {
		this.connector = connector;
		this.count = count;
		this.sig = sig;
		this.ids = new int[count];
		// Registered before the request, so replies that come at once are not lost.
		connector.setDeviceObjects(this);
		connector.write(ByteBuffer.allocate(9).put((byte) 2).putInt(count)
			.putInt(sig).array());
	}

	/**
	 * Takes one object: field1 is its index, field2 its id.
	 * 
	 * @param context
	 *            DeviceContext
	 * @param msg
	 *            RPCInputMessage
	 */
	public void receive(DeviceContext context, RPCInputMessage msg) {
		ids[msg.getField1()] = msg.getField2();
		if (++received == count)
			connector.receivedDeviceObjects(this);
	}

	public int getCount() {
		return count;
	}

	public int getSignature() {
		return sig;
	}

	/**
	 * @return the ids received, by index
	 */
	public int[] getIds() {
		return ids;
	}
}
