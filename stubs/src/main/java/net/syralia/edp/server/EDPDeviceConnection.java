package net.syralia.edp.server;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the platform's device connection: it holds the facilities by key.
 */
public class EDPDeviceConnection {
	private final Map<String, Facility> facilities = new HashMap<String, Facility>();

	public void addFacility(String key, Facility facility) {
		facilities.put(key, facility);
	}

	public Facility getFacility(String key) {
		return facilities.get(key);
	}
}
