/*
 * Tests StatAction: the line it logs when a filter passes it a notification and when it gets an
 * attribute change directly, how actions compare, and its stat message and factory.
 * Console.capture collects the log output so each test can compare the whole text.
 */
package net.syralia.monitor.action;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.management.AttributeChangeNotification;
import javax.management.Notification;

import org.junit.jupiter.api.Test;

import net.syralia.dp.api.Loggable;
import net.syralia.monitor.Console;
import net.syralia.monitor.filter.BaseDataPointFilter;
import net.syralia.monitor.filter.FilterOutput;
import net.syralia.util.log.StatMessage;

class StatActionTest {

	/**
	 * Only the new value varies; the attribute is always "cpu" of type "int" with old value 1.
	 */
	static AttributeChangeNotification change(Object newValue) {
		return new AttributeChangeNotification("src", 1, 0, "changed", "cpu", "int", 1, newValue);
	}

	@Test
	void logsTheValueOfAFilterNotification() {
		BaseDataPointFilter filter = new BaseDataPointFilter("any", "anyDP") {
			public boolean evaluate(Notification n) {
				return true;
			}
		};
		filter.addPositiveNotificationListener(new StatAction(), null);

		// The filter always evaluates true, so the change reaches the positive StatAction; the
		// expected line takes "cpu" from the attribute name and uses the default "{1} is {0}."
		// wording.
		String log = Console.capture(() -> filter.handleNotification(change(42), new FilterOutput("cpu", "r")));

		assertEquals("Monitor INFO StatAction: Monitor Stat Message: cpu is 42.", log.trim());
	}

	@Test
	void logsAnAttributeChangeSentStraightToItInItsOwnFormat() {
		// In this format {1} is the data point name and {0} the new value, so change(7) logs
		// "cpu=7".
		StatAction action = new StatAction(new MessageFormat("{1}={0}"));

		String log = Console.capture(() -> {
			action.handleNotification(change(7), new FilterOutput("cpu", "r"));
			// A handback that is not a FilterOutput is expected to log nothing, which is why the
			// trimmed output holds only one line.
			action.handleNotification(change(8), "not a FilterOutput");
		});

		assertEquals("Monitor INFO StatAction: Monitor Stat Message: cpu=7", log.trim());
	}

	@Test
	void actionsWithoutADataPointNameCompare() {
		StatAction attached = new StatAction();
		attached.setDataPointName("cpu");

		// An action given a data point name differs from one without, while two without a name
		// compare equal.
		assertFalse(attached.equals(new StatAction()));
		assertTrue(new StatAction().equals(new StatAction()));
	}

	@Test
	void monitorStatAndItsFactory() {
		StatAction action = new StatAction();
		StatAction.MonitorStat stat = action.new MonitorStat("cpu is 42.");
		List<Object> canonical = new ArrayList<Object>();
		stat.toCanonical(canonical);

		// The canonical form is expected as code 6000, then 0, the factory's class name and the
		// message text.
		assertEquals(6000, stat.getCode());
		assertEquals("Monitor Stat Message", stat.getText());
		assertEquals(Arrays.asList(6000, 0, StatAction.MonitorStatFactory.class.getName(), "cpu is 42."),
			canonical);

		Loggable created = action.new MonitorStatFactory().create(new StatMessage(6000, "cpu is 42."));
		assertEquals(6000, created.getCode());
		assertTrue(created.getText().contains("cpu is 42."));
	}
}
