package net.syralia.monitor.facility;

/**
 * Constants shared by the monitor facility and its connector.
 */
public interface MonitorFacilityConstants {
}
