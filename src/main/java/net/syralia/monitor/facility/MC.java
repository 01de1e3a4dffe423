package net.syralia.monitor.facility;

import net.syralia.edp.server.FacilityMessageListener;

/**
 * The monitor connector: it listens on the monitor facility and asks the device for its
 * signature and its objects. The answers reach the MCListener given.
 */
public interface MC extends FacilityMessageListener {

	public void getSignature(MCListener listener);

	public void getDeviceObjects(MCListener listener);
}
