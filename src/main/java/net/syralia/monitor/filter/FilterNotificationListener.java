package net.syralia.monitor.filter;

import javax.management.Notification;

/**
 * Receives the notifications a filter sends to its positive or negative listeners.
 */
public interface FilterNotificationListener {

	/**
	 * @param notification
	 *            javax.management.Notification whose user data is a FilterOutput
	 * @param handback
	 *            Object given when the listener was added
	 */
	public void handleFilterNotification(Notification notification,
		Object handback);
}
