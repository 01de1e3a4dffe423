package net.syralia.monitor;

import javax.management.Notification;

/**
 * The notification a filter sends to its listeners. Its user data is the FilterOutput being
 * passed up the chain.
 */
public class MonitorNotification extends Notification {

	public MonitorNotification(String type, Object source,
		long sequenceNumber, long timeStamp, String message, Object userData) {
		super(type, source, sequenceNumber, timeStamp, message);
		setUserData(userData);
	}
}
