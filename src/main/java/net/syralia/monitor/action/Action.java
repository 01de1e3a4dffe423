package net.syralia.monitor.action;

import javax.management.Notification;
import javax.management.NotificationListener;

import net.syralia.monitor.filter.FilterNotificationListener;

/**
 * Both entry points, JMX attribute changes and filter notifications, end in execute. Execute
 * receives a FilterOutput or null as the notification's user data.
 */
public interface Action extends FilterNotificationListener,
		NotificationListener {

	// The name of the data point this action is attached to.
	public void setDataPointName(String dpName);

	public String getDataPointName();

	public String getName();

	/**
	 * Executes the action. The user data of the notification carries the
	 * FilterOutput.
	 * 
	 * @param n
	 *            javax.management.Notification
	 * @param handback
	 *            Object
	 */
	public void execute(Notification n, Object handback);

	/**
	 * Actions in this package compare by exact class, action name and data point name.
	 */
	public boolean equals(Object o);

}
