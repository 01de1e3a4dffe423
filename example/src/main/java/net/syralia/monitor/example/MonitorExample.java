package net.syralia.monitor.example;

import java.text.MessageFormat;
import java.util.Arrays;

import javax.management.AttributeChangeNotification;
import javax.management.Notification;
import javax.management.NotificationBroadcasterSupport;

import net.syralia.dp.api.Context;
import net.syralia.dp.apiint.ConnectionSession;
import net.syralia.dp.apiint.DeviceContext;
import net.syralia.edp.server.EDPDeviceConnection;
import net.syralia.edp.server.StandInDevice;
import net.syralia.monitor.MonitorContext;
import net.syralia.monitor.MonitorException;
import net.syralia.monitor.action.StatAction;
import net.syralia.monitor.collection.DataPointValueAccessorImpl;
import net.syralia.monitor.facility.DeviceObjects;
import net.syralia.monitor.facility.MCListener;
import net.syralia.monitor.facility.MonitorConnector;
import net.syralia.monitor.facility.MonitorFacility;
import net.syralia.monitor.filter.BaseDataPointFilter;
import net.syralia.monitor.filter.FilterOutput;
import net.syralia.protocol.common.DeviceIdentifier;

/**
 * Plays the host's part: connects to a stand-in device holding the object ids given, asks for its
 * signature and objects, and sends each object's value through a filter to two StatActions, one
 * for values over the limit and one for the others.
 * 
 * Usage: MonitorExample &lt;limit&gt; &lt;object id&gt;...
 */
public class MonitorExample {

	/**
	 * Reads the id of one device object as its value.
	 */
	static class ObjectValue extends DataPointValueAccessorImpl {
		private final DeviceObjects dobjs;
		private final int index;

		ObjectValue(DeviceObjects dobjs, int index) throws MonitorException {
			super(1);
			this.dobjs = dobjs;
			this.index = index;
			setDataPointName("object" + index);
		}

		public Object getValue(Context ctx) {
			setCollectionTimeStamp();
			return dobjs.getIds()[index];
		}
	}

	/**
	 * Positive when the new value is over the limit.
	 */
	static class OverLimit extends BaseDataPointFilter {
		private final int limit;

		OverLimit(int limit) {
			super("overLimit", "objectOverLimit");
			this.limit = limit;
		}

		public boolean evaluate(Notification n) {
			return (Integer) ((FilterOutput) n.getUserData()).getNewValue() > limit;
		}
	}

	public static void main(String[] args) throws Exception {
		int[] numbers = new int[args.length];
		try {
			for (int i = 0; i < args.length; i++)
				numbers[i] = Integer.parseInt(args[i]);
		} catch (NumberFormatException e) {
			numbers = new int[0];
		}
		if (numbers.length < 2) {
			System.err.println("usage: MonitorExample <limit> <object id>...");
			System.exit(1);
		}
		int limit = numbers[0];

		// The device, its facility on a connection, a session and the connector.
		StandInDevice device = new StandInDevice(Arrays.copyOfRange(numbers, 1, numbers.length));
		MonitorFacility facility = new MonitorFacility(device);
		facility.setDeviceID(new DeviceIdentifier("device-1"));
		device.attach(facility);
		EDPDeviceConnection connection = new EDPDeviceConnection();
		connection.addFacility(MonitorConnector.FAC_MON, facility);
		MonitorConnector connector = new MonitorConnector(new ConnectionSession(connection));

		final DeviceObjects[] received = new DeviceObjects[1];
		MCListener listener = new MCListener() {
			public void receivedSignature(DeviceContext context, int sig) {
				System.out.println("signature of " + context.getDeviceID() + ": " + sig);
			}

			public void receivedDeviceObjects(DeviceContext context, DeviceObjects dobjs) {
				System.out.println(dobjs.getCount() + " objects of " + context.getDeviceID()
					+ " with signature " + dobjs.getSignature() + ": " + Arrays.toString(dobjs.getIds()));
				received[0] = dobjs;
			}
		};
		connector.getSignature(listener);
		connector.getDeviceObjects(listener);

		// The filter and its actions, fed by JMX attribute changes.
		OverLimit filter = new OverLimit(limit);
		filter.setMonitorContext(new MonitorContext() {
			public void removeFilteredDataPoint(String dataPointName) {
				System.out.println("removed data point " + dataPointName);
			}
		});
		filter.addPositiveNotificationListener(new StatAction(), null);
		filter.addNegativeNotificationListener(new StatAction(new MessageFormat("{1} is {0}, not over the limit.")), null);
		NotificationBroadcasterSupport broadcaster = new NotificationBroadcasterSupport();
		broadcaster.addNotificationListener(filter, null, new FilterOutput("object", "device-1"));

		for (int i = 0; i < received[0].getCount(); i++) {
			ObjectValue accessor = new ObjectValue(received[0], i);
			Object value = accessor.getValue(null);
			broadcaster.sendNotification(new AttributeChangeNotification(accessor, i + 1,
				accessor.getCollectionTimeStamp(), "value read", accessor.getDataPointName(),
				Integer.class.getName(), null, value));
		}

		filter.remove();
		connector.cleanup();
	}
}
