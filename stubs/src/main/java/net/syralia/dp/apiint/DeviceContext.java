package net.syralia.dp.apiint;

import net.syralia.protocol.common.DeviceIdentifier;

/**
 * Stand-in for the platform's device context: the device a reply comes from. The session is
 * taken but not kept, since nothing reads it back.
 */
public class DeviceContext {
	private final DeviceIdentifier deviceID;

	public DeviceContext(DeviceIdentifier deviceID, ConnectionSession session) {
		this.deviceID = deviceID;
	}

	public DeviceIdentifier getDeviceID() {
		return deviceID;
	}
}
