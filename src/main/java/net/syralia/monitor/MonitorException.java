package net.syralia.monitor;

/**
 * Thrown by the Monitor library when a filter, an action, a data point or the monitor context
 * cannot do what was asked.
 */
public class MonitorException extends Exception {

	public MonitorException(String message) {
		super(message);
	}
}
