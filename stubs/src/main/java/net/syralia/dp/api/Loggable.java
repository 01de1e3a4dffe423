package net.syralia.dp.api;

import java.util.List;

/**
 * Stand-in for the platform's log entry.
 */
public interface Loggable {

	public void toCanonical(List l);

	public int getCode();

	public Loggable getNested();

	public Loggable getNested(int code);

	public String getText();
}
