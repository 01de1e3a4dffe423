package net.syralia.monitor.main;

/**
 * Constants shared by the Monitor.
 */
public interface MonitorConstants {
}
