package net.syralia.monitor.collection;

import net.syralia.dp.api.Context;
import net.syralia.monitor.MonitorException;

/**
 * Reads the value of a data point, and tells its name, type, schedule and the time of the last
 * collection.
 */
public interface DataPointValueAccessor {

	public void setDataPointName(String dpName);

	public String getDataPointName();

	/**
	 * @param type
	 *            0 or 1
	 * @exception MonitorException
	 *                any other type
	 */
	public void setType(int type) throws MonitorException;

	public int getType();

	public void setCollectionTimeStamp();

	public long getCollectionTimeStamp();

	public Object getValue(Context ctx) throws MonitorException;

	public void setValue(Context ctx, Object value) throws MonitorException;

	public void setTimerSchedule(TimerSchedule schedule);

	public TimerSchedule getTimerSchedule();

	public boolean isFromFacility();
}
