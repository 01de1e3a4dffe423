package net.syralia.util.log;

/**
 * Stand-in for the platform's statistics message: a code and a text.
 */
public class StatMessage {
	private final int code;
	private final String text;

	public StatMessage(int code, String text) {
		this.code = code;
		this.text = text;
	}

	public int getCode() {
		return code;
	}

	public String getText() {
		return text;
	}
}
