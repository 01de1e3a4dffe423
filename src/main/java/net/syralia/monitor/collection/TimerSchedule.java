package net.syralia.monitor.collection;

/**
 * The schedule on which a data point value is collected. A value accessor only stores and
 * returns it.
 */
public class TimerSchedule {
}
