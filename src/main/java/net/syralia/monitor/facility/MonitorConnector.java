package net.syralia.monitor.facility;

import net.syralia.dp.apiint.ConnectionSession;
import net.syralia.dp.apiint.DeviceContext;
import net.syralia.dp.edpapi.AbstractConnector;
import net.syralia.edp.server.EDPDeviceConnection;
import net.syralia.edp.server.Facility;
import net.syralia.util.log.Log;

/**
 * MonitorConnector
 * 
 * 
 */
public class MonitorConnector extends AbstractConnector implements MC, MonitorFacilityConstants {
	/**
	 * This key looks up the MonitorFacility on the device connection in getFacility.
	 */
	public static final String FAC_MON = "facility_monitor";

	private MonitorFacility facility;
	private MCListener listener = null;
	private DeviceContext context;
	private DeviceObjects dobjs = null;
	/**
	 * count and sig come from the latest signature reply. Both are 0 until a reply arrives.
	 */
	private int count; // device objects count
	private int sig; // device objects signature

	/**
	 * Constructor
	 * 
	 * @param session
	 */
	public MonitorConnector(ConnectionSession session) {
		super(session);
		// The connection's facility must be a MonitorFacility. Setting the listener delivers any
		// already queued messages at once, before context is assigned on the next line.
		this.facility = getFacility((EDPDeviceConnection) session.getConnection().getConnection());
		this.facility.setMessageListener(this);
		this.context = new DeviceContext(facility.getDeviceID(), getSession());
	}

	/**
	 * getSignature method
	 * 
	 * @param listener
	 *            MCListener
	 */
	public void getSignature(MCListener listener) {
		this.listener = listener;
		// A single-byte message requests the signature. The reply comes back through
		// messageReceived with opcode 1.
		write(new byte[1]); // signature request
	}

	/**
	 * getDeviceObjects method
	 * 
	 * @param listener
	 *            MCListener
	 */
	public void getDeviceObjects(MCListener listener) {
		this.listener = listener;
		// Uses count and sig from the last signature reply, so getSignature should complete first.
		// Otherwise both values are 0.
		this.dobjs = new DeviceObjects(this, count, sig);
	}

	/**
	 * setDeviceObjects
	 * 
	 * @param dobjs
	 *            DeviceObjects
	 */
	public void setDeviceObjects(DeviceObjects dobjs) {
		this.dobjs = dobjs;
	}

	/**
	 * receivedSignature method
	 * 
	 * @param msg
	 *            RPCInputMessage
	 */
	private void receivedSignature(RPCInputMessage msg) {
		count = msg.getField1(); // count
		sig = msg.getField2(); // signature
		// count and sig are updated even when no listener is set. In that case the signature is
		// only logged.
		if (listener != null)
			listener.receivedSignature(context, sig);
		else
			Log.log(this, "MonitorConnector: ignored signature", 4, 516);
	}

	/**
	 * Passes received device objects to the listener.
	 * 
	 * @param dobjs
	 *            DeviceObjects
	 */
	protected void receivedDeviceObjects(DeviceObjects dobjs) {
		// Without a listener, the device objects are dropped without a log entry.
		if (listener != null)
			listener.receivedDeviceObjects(context, dobjs);
	}

	/**
	 * Writes data to the monitor facility.
	 * 
	 * @param data
	 *            byte[]
	 */
	public void write(byte[] data) {
		facility.write(data);
	}

	/**
	 * messageReceived
	 * 
	 * @param facility
	 *            Facility
	 */
	public void messageReceived(Facility facility) {
		try {
			// Drains every queued message in one callback. read blocks, so messageAvailable must
			// be checked before each read.
			while (this.facility.messageAvailable()) {
				RPCInputMessage msg = new RPCInputMessage(this.facility.read());
				// opcode 1 carries the signature
				if (msg.getOpcode() == 1) {
					receivedSignature(msg);
				} else {
					// forward device objects message to DeviceObjects
					if (dobjs != null)
						dobjs.receive(context, msg);
					else
						Log.log(this, "MonitorConnector: ignored opcode " + msg.getOpcode(), 4, 516);
				}
			}
		} catch (Exception e) {
			// An exception stops draining for this callback. The remaining messages stay queued
			// until the next notification.
			Log.log(this, "MonitorConnector: " + e, 4, 516);
		}
	}

	/**
	 * cleanup
	 */
	public void cleanup() {
		// Restores the facility's no-op listener, so later messages are queued without reaching
		// this connector.
		facility.setMessageListener(null);
		session = null;
	}

	/**
	 * getFacility method
	 * 
	 * @param connection
	 *            EDPDeviceConnection
	 * @return MonitorFacility
	 */
	private final MonitorFacility getFacility(EDPDeviceConnection connection) {
		return (MonitorFacility) connection.getFacility(FAC_MON);
	}
}
