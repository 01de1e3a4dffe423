/*
 * Tests BaseDataPointFilter through Over, a filter that is positive when the new value exceeds its
 * limit. Filters chain by adding one filter as another's listener, and Recorder notes each
 * notification and handback reached. The tests cover an attribute change passed up a chain, one
 * that went through serialization, the event flags and send targets of sendNotification,
 * notifications of another type, and removal through the monitor context, where success drops the
 * chain's data points and failure keeps the listeners.
 */
package net.syralia.monitor.filter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.management.AttributeChangeNotification;
import javax.management.Notification;

import org.junit.jupiter.api.Test;

import net.syralia.monitor.MonitorContext;
import net.syralia.monitor.MonitorException;

class BaseDataPointFilterTest {

	/** A caller's filter: positive when the new value is over the limit. */
	static class Over extends BaseDataPointFilter {
		/**
		 * Casting through Number lets Over accept any numeric new value, not only Integer.
		 */
		private final int limit;

		Over(String name, int limit) {
			super(name, name + "DP");
			this.limit = limit;
		}

		public boolean evaluate(Notification n) {
			return ((Number) ((FilterOutput) n.getUserData()).getNewValue()).intValue() > limit;
		}
	}

	static class Recorder implements FilterNotificationListener {
		final List<Notification> received = new ArrayList<Notification>();
		final List<Object> handbacks = new ArrayList<Object>();

		public void handleFilterNotification(Notification n, Object handback) {
			received.add(n);
			handbacks.add(handback);
		}
	}

	/**
	 * Builds a change of attribute "cpu", type "int", with the old and new values given.
	 */
	static AttributeChangeNotification change(Object oldValue, Object newValue) {
		return new AttributeChangeNotification("src", 1, 0, "changed", "cpu", "int", oldValue, newValue);
	}

	@Test
	void attributeChangeIsEvaluatedAndPassedUpTheChain() {
		Over low = new Over("low", 10);
		Over high = new Over("high", 40);
		Recorder highPositive = new Recorder();
		Recorder lowNegative = new Recorder();
		// high is itself a listener of low, so a positive result of low becomes a notification
		// high evaluates, with handback "toHigh".
		low.addPositiveNotificationListener(high, "toHigh");
		low.addNegativeNotificationListener(lowNegative, "lowNeg");
		high.addPositiveNotificationListener(highPositive, "highPos");

		// 42 is over 10, so low passes the change to high, and 42 is over 40, so high tells
		// highPositive; the handback's name "ignored" is expected to give way to "cpu", while
		// "res1" and the values 10 and 42 carry through.
		low.handleNotification(change(10, 42), new FilterOutput("ignored", "res1"));

		assertEquals(1, highPositive.received.size());
		Notification n = highPositive.received.get(0);
		// The type is expected as "embr.filter." plus the sending filter's name plus ".notif",
		// with that filter as source.
		assertEquals("embr.filter.high.notif", n.getType());
		assertSame(high, n.getSource());
		assertEquals("highPos", highPositive.handbacks.get(0));
		FilterOutput out = (FilterOutput) n.getUserData();
		assertEquals("cpu", out.getDataPointName());
		assertEquals("res1", out.getResourceID());
		assertEquals(10, out.getOriginalValue());
		assertEquals(42, out.getNewValue());
		assertTrue(lowNegative.received.isEmpty());

		// 5 is not over 10, so only low's negative side is called and high is never reached.
		low.handleNotification(change(42, 5), new FilterOutput("cpu", "res1"));
		assertEquals(1, lowNegative.received.size());
		assertEquals("embr.filter.low.notif", lowNegative.received.get(0).getType());
		assertEquals(1, highPositive.received.size());
	}

	@Test
	void attributeChangeReadFromARemoteConnectorIsEvaluated() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		// A change that has been through Java serialization, as one read from a remote connector
		// would be, must still be taken as an attribute change.
		out.writeObject(change(1, 42));
		out.close();
		Notification remote = (Notification) new ObjectInputStream(
			new ByteArrayInputStream(bytes.toByteArray())).readObject();
		Over filter = new Over("f", 10);
		Recorder positive = new Recorder();
		filter.addPositiveNotificationListener(positive, null);

		filter.handleNotification(remote, new FilterOutput("cpu", "r"));

		assertEquals(1, positive.received.size());
	}

	@Test
	void eventFlagsMuteASideAndOnlyTheThreeTargetsSend() {
		Over filter = new Over("f", 0);
		Recorder positive = new Recorder();
		Recorder negative = new Recorder();
		filter.addPositiveNotificationListener(positive, null);
		filter.addNegativeNotificationListener(negative, null);
		Notification n = new Notification("t", this, 1);

		// sendNotification skips evaluate, so the limit plays no part; SEND_BOTH reaches both
		// sides.
		filter.sendNotification(n, Filter.SEND_BOTH);
		assertEquals(1, positive.received.size());
		assertEquals(1, negative.received.size());

		// With the positive flag off, no send reaches the positive side; of the three sends only
		// SEND_BOTH reaches the negative side, so the value 3, which is not a send target, reaches
		// neither.
		filter.setPositiveEventFlag(false);
		filter.sendNotification(n, Filter.SEND_BOTH);
		filter.sendNotification(n, Filter.SEND_POSITIVE);
		filter.sendNotification(n, 3);
		assertEquals(1, positive.received.size());
		assertEquals(2, negative.received.size());
	}

	@Test
	void notificationOfAnotherTypeIsDropped() {
		Over filter = new Over("f", 0);
		Recorder positive = new Recorder();
		Recorder negative = new Recorder();
		filter.addPositiveNotificationListener(positive, null);
		filter.addNegativeNotificationListener(negative, null);

		// A type that is not an attribute change is dropped before evaluation, so neither side
		// hears of it.
		filter.handleNotification(new Notification("jmx.other", "src", 1), new FilterOutput("cpu", "r"));

		assertTrue(positive.received.isEmpty());
		assertTrue(negative.received.isEmpty());
	}

	@Test
	void removeDropsTheDataPointsOfTheChainAndClearsTheListeners() throws MonitorException {
		final List<String> removed = new ArrayList<String>();
		MonitorContext context = new MonitorContext() {
			public void removeFilteredDataPoint(String name) {
				removed.add(name);
			}
		};
		Over low = new Over("low", 0);
		Over high = new Over("high", 0);
		low.setMonitorContext(context);
		high.setMonitorContext(context);
		low.addPositiveNotificationListener(high, null);
		low.addNegativeNotificationListener(new Recorder(), null);

		// remove is expected to ask the context to drop the filter's own data point, then that of
		// each filter chained to it, giving "lowDP" then "highDP"; the Recorder adds nothing, and
		// both listener lists are then cleared.
		low.remove();

		assertEquals(Arrays.asList("lowDP", "highDP"), removed);
		assertTrue(low.getPositiveNotificationListeners().isEmpty());
		assertTrue(low.getNegativeNotificationListeners().isEmpty());
	}

	@Test
	void removalFailingInTheContextKeepsTheListeners() {
		Over filter = new Over("f", 0);
		filter.setMonitorContext(new MonitorContext() {
			public void removeFilteredDataPoint(String name) throws MonitorException {
				throw new MonitorException("unknown data point " + name);
			}
		});
		filter.addPositiveNotificationListener(new Recorder(), null);
		filter.addNegativeNotificationListener(new Recorder(), null);

		// When the context throws, remove passes the exception on and both listeners stay
		// registered.
		assertThrows(MonitorException.class, filter::remove);

		assertEquals(1, filter.getPositiveNotificationListeners().size());
		assertEquals(1, filter.getNegativeNotificationListeners().size());
	}
}
