package net.syralia.edp.server;

/**
 * Stand-in for the platform's facility: one channel of a device connection.
 */
public interface Facility {
}
