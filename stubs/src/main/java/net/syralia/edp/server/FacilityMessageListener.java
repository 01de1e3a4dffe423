package net.syralia.edp.server;

/**
 * Stand-in for the platform's listener that a facility tells of messages from the device.
 */
public interface FacilityMessageListener {

	public void messageReceived(Facility facility);
}
