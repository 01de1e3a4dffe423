package net.syralia.monitor;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Captures what the platform's log writes on the console while a piece of code runs.
 */
public final class Console {

	public static String capture(Runnable code) {
		PrintStream out = System.out;
		ByteArrayOutputStream lines = new ByteArrayOutputStream();
		System.setOut(new PrintStream(lines, true));
		try {
			code.run();
		} finally {
			System.setOut(out);
		}
		return lines.toString();
	}
}
