/*
 * Tests the base value accessor through a subclass whose value is always 42: it keeps the name,
 * schedule and time stamp it is given, and accepts only types 0 and 1, both in the constructor and
 * in setType.
 */
package net.syralia.monitor.collection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.syralia.dp.api.Context;
import net.syralia.monitor.MonitorException;

class DataPointValueAccessorImplTest {

	static class Constant extends DataPointValueAccessorImpl {
		Constant(int type) throws MonitorException {
			super(type);
		}

		public Object getValue(Context ctx) {
			return 42;
		}
	}

	@Test
	void keepsNameScheduleTimeStampAndValue() throws MonitorException {
		DataPointValueAccessor accessor = new Constant(0);
		TimerSchedule schedule = new TimerSchedule();
		accessor.setDataPointName("cpu");
		accessor.setTimerSchedule(schedule);
		long before = System.currentTimeMillis();
		accessor.setCollectionTimeStamp();

		assertEquals("cpu", accessor.getDataPointName());
		assertSame(schedule, accessor.getTimerSchedule());
		// The time stamp is only checked against a time read before setCollectionTimeStamp, so any
		// later value passes.
		assertTrue(accessor.getCollectionTimeStamp() >= before);
		assertEquals(42, accessor.getValue(null));
		assertEquals(0, accessor.getType());
	}

	@Test
	void aTypeOtherThanZeroOrOneIsRefusedAndTheOldTypeKept() throws MonitorException {
		assertThrows(MonitorException.class, () -> new Constant(2));
		DataPointValueAccessor accessor = new Constant(0);

		// Type -1 is refused and the type set at construction, 0, stays.
		assertThrows(MonitorException.class, () -> accessor.setType(-1));

		assertEquals(0, accessor.getType());
	}
}
