package net.syralia.monitor.action;

/**
 * Constants shared by the actions.
 */
public interface ActionConstants {
}
