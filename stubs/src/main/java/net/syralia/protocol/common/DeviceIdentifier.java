package net.syralia.protocol.common;

/**
 * Stand-in for the platform's device identifier: a name.
 */
public class DeviceIdentifier {
	private final String name;

	public DeviceIdentifier(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
