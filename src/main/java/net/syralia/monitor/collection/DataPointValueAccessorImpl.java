package net.syralia.monitor.collection;

import net.syralia.dp.api.Context;
import net.syralia.monitor.MonitorException;
import net.syralia.monitor.datapoint.DataPointConstants;

/**
 * Holds the data point name, timer schedule, accessor type and last collection time. Subclasses
 * supply getValue.
 */
public abstract class DataPointValueAccessorImpl implements
	DataPointValueAccessor, DataPointConstants {
	private String		_dpName				= null;

	// The schedule associated with this collector.
	private TimerSchedule	_schedule			= null;

	// Numeric variables
	private static int	_counter			= 0;
	private long		_collectionTimeStamp	= 0;
	// Accessor type, either 1 or 0
	private int			_accessorType		= 1;
	/**
	 * Constructor
	 */
	public DataPointValueAccessorImpl(int accessorType)
		throws MonitorException {
		// The constructor goes through setType, so any type other than 0 or 1 fails construction
		// with a MonitorException.
		setType(accessorType);
	}

	/**
	 * setDataPointName method
	 * 
	 * @param dpName
	 *            String
	 */
	public void setDataPointName(String dpName) {
		_dpName = dpName;
	}

	/**
	 * getDataPointName method
	 * 
	 * @return String
	 */
	public String getDataPointName() {
		return _dpName;
	}

	/**
	 * setType method
	 */
	public void setType(int type) throws MonitorException {
		// Only 0 and 1 are accepted. A rejected value leaves the previous type in place, which is
		// 1 for a new instance.
		if (type != 1 && type != 0)
			throw new MonitorException("Invalid DataPoint value accessor type");
		_accessorType = type;
	}

	/**
	 * getType method
	 * 
	 * @return int
	 */
	public int getType() {
		return _accessorType;
	}

	/**
	 * setCollectionTimeStamp method
	 */
	public void setCollectionTimeStamp() {
		// Stores the wall-clock time of this call in milliseconds. No time is passed in.
		_collectionTimeStamp = System.currentTimeMillis();
	}

	/**
	 * getCollectionTimeStamp method
	 * 
	 * @return long
	 */
	public long getCollectionTimeStamp() {
		return _collectionTimeStamp;
	}

	/**
	 * getValue method
	 * 
	 * @return Object
	 */
	public abstract Object getValue(Context ctx)
		throws MonitorException;

	/**
	 * setValue method
	 * 
	 * @param ctx
	 *            Context
	 * @param value
	 *            Object
	 */
	public void setValue(Context ctx, Object value)
		throws MonitorException {
	}

	/**
	 * setTimerSchedule method
	 * 
	 * @param schedule
	 *            TimerSchedule
	 */
	public void setTimerSchedule(TimerSchedule schedule) {
		_schedule = schedule;
	}

	/**
	 * getTimerSchedule method
	 * 
	 * @return TimerSchedule
	 */
	public TimerSchedule getTimerSchedule() {
		return _schedule;
	}

	/**
	 * isFromFacility
	 * 
	 * @return boolean
	 */
	public boolean isFromFacility() {
		// This base class always reports false.
		return false;
	}

}
