package net.syralia.monitor.facility;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.syralia.dp.apiint.ConnectionSession;
import net.syralia.dp.apiint.DeviceContext;
import net.syralia.edp.common.message.Message;
import net.syralia.edp.common.message.MessageImpl;
import net.syralia.edp.server.EDPDeviceConnection;
import net.syralia.edp.server.StandInDevice;
import net.syralia.monitor.Console;
import net.syralia.protocol.common.DeviceIdentifier;

class MonitorConnectorTest {
	private final StandInDevice device = new StandInDevice(7, 8, 9);
	private final MonitorFacility facility = new MonitorFacility(device);
	private final DeviceIdentifier deviceID = new DeviceIdentifier("dev-1");

	static class Listener implements MCListener {
		final List<Integer> signatures = new ArrayList<Integer>();
		DeviceContext context;
		DeviceObjects dobjs;

		public void receivedSignature(DeviceContext context, int sig) {
			this.context = context;
			signatures.add(sig);
		}

		public void receivedDeviceObjects(DeviceContext context, DeviceObjects dobjs) {
			this.context = context;
			this.dobjs = dobjs;
		}
	}

	/**
	 * The DeviceContext a listener receives is expected to carry the deviceID set here.
	 */
	MonitorConnector connect() {
		facility.setDeviceID(deviceID);
		device.attach(facility);
		EDPDeviceConnection connection = new EDPDeviceConnection();
		connection.addFacility(MonitorConnector.FAC_MON, facility);
		return new MonitorConnector(new ConnectionSession(connection));
	}

	/**
	 * Builds a nine-byte reply as RPCInputMessage reads it: the opcode byte, then field1 and
	 * field2 as big-endian ints.
	 */
	static Message reply(int opcode, int field1, int field2) {
		return new MessageImpl(ByteBuffer.allocate(9).put((byte) opcode).putInt(field1).putInt(field2).array());
	}

	@Test
	void facilityQueuesTellsReadsInOrderAndWrites() {
		final List<byte[]> sent = new ArrayList<byte[]>();
		// This facility's outgoing receiver only records the bytes of each message written.
		final MonitorFacility own = new MonitorFacility(message -> sent.add(message.getData()));
		own.processIncomingMessage(new MessageImpl(new byte[] { 1 }));
		own.processIncomingMessage(new MessageImpl(new byte[] { 2 }));
		final List<byte[]> read = new ArrayList<byte[]>();

		// Messages 1 and 2 came before any listener; the test expects them kept and read in order
		// along with 3 once 3 arrives and the listener drains the queue.
		own.setMessageListener(f -> {
			while (own.messageAvailable())
				read.add(own.read());
		});
		own.processIncomingMessage(new MessageImpl(new byte[] { 3 }));
		own.write(new byte[] { 9 });

		assertEquals(3, read.size());
		for (int i = 0; i < 3; i++)
			assertArrayEquals(new byte[] { (byte) (i + 1) }, read.get(i));
		assertArrayEquals(new byte[] { 9 }, sent.get(0));
	}

	@Test
	void signatureReachesTheListener() {
		Listener listener = new Listener();

		connect().getSignature(listener);

		// One getSignature is expected to give exactly one callback, with the device's own
		// signature.
		assertEquals(1, listener.signatures.size());
		assertEquals(device.getSignature(), (int) listener.signatures.get(0));
		assertSame(deviceID, listener.context.getDeviceID());
	}

	@Test
	void deviceObjectsReachTheListenerWhenAllHaveCome() {
		MonitorConnector connector = connect();
		Listener listener = new Listener();
		connector.getSignature(listener);

		connector.getDeviceObjects(listener);

		// The listener is called only after all three objects have come, with the ids in index
		// order.
		assertEquals(3, listener.dobjs.getCount());
		assertEquals(device.getSignature(), listener.dobjs.getSignature());
		assertArrayEquals(new int[] { 7, 8, 9 }, listener.dobjs.getIds());
		assertSame(deviceID, listener.context.getDeviceID());
	}

	@Test
	void signatureWithNoListenerIsLoggedAndStillCounts() {
		MonitorConnector connector = connect();

		// A signature reply arrives with no request waiting, field1 2 and field2 the signature; it
		// is logged as ignored, yet the test expects getDeviceObjects then to ask for just two
		// objects, ids 7 and 8.
		String log = Console.capture(() -> facility.processIncomingMessage(reply(1, 2, device.getSignature())));
		Listener listener = new Listener();
		connector.getDeviceObjects(listener);

		assertTrue(log.contains("MonitorConnector: ignored signature"), log);
		assertArrayEquals(new int[] { 7, 8 }, listener.dobjs.getIds());
	}

	@Test
	void deviceMessageWithNoDeviceObjectsWaitingIsLoggedAsIgnored() {
		connect();

		// An opcode 2 reply with no DeviceObjects waiting is logged and still taken off the queue.
		String log = Console.capture(() -> facility.processIncomingMessage(reply(2, 0, 7)));

		assertTrue(log.contains("MonitorConnector: ignored opcode 2"), log);
		assertFalse(facility.messageAvailable());
	}

	@Test
	void cleanupLeavesLaterMessagesQueued() {
		MonitorConnector connector = connect();
		Listener listener = new Listener();
		connector.getSignature(listener);

		connector.cleanup();
		// After cleanup the connector no longer reads: the reply stays queued unchanged and the
		// listener keeps its single signature.
		facility.processIncomingMessage(reply(1, 3, 0));

		assertTrue(facility.messageAvailable());
		assertEquals(1, listener.signatures.size());
		assertArrayEquals(reply(1, 3, 0).getData(), facility.read());
	}
}
