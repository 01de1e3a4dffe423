package net.syralia.dp.apicomp.log;

/**
 * Stand-in for the platform's information log level, naming the object that logs.
 */
public class InfoLog {
	private final Object source;

	public InfoLog(Object source) {
		this.source = source;
	}

	public String toString() {
		return "INFO " + source.getClass().getSimpleName();
	}
}
