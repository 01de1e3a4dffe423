package net.syralia.dp.api;

import net.syralia.util.log.StatMessage;

/**
 * Stand-in for the platform's factory of log entries.
 */
public interface LoggableFactory {

	public Loggable create(StatMessage message);
}
