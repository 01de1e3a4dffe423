package net.syralia.monitor.datapoint;

/**
 * Constants shared by the data point classes.
 */
public interface DataPointConstants {
}
