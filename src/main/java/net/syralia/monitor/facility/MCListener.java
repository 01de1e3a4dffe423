package net.syralia.monitor.facility;

import net.syralia.dp.apiint.DeviceContext;

/**
 * Receives the device's answers to the requests of an MC.
 */
public interface MCListener {

	public void receivedSignature(DeviceContext context, int sig);

	public void receivedDeviceObjects(DeviceContext context, DeviceObjects dobjs);
}
