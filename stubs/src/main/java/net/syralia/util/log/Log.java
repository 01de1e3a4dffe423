package net.syralia.util.log;

import net.syralia.dp.api.Loggable;
import net.syralia.dp.apicomp.log.InfoLog;

/**
 * Stand-in for the platform's log: the static log and each server's logger write a line each on
 * the console.
 */
public class Log {
	private final String serverName;

	public Log(String serverName) {
		this.serverName = serverName;
	}

	public static void log(Object source, String text, int severity, int code) {
		System.out.println(source.getClass().getSimpleName() + " [severity "
			+ severity + ", code " + code + "]: " + text);
	}

	public void log(Loggable entry, InfoLog info) {
		System.out.println(serverName + " " + info + ": " + entry);
	}
}
