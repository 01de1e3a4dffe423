package net.syralia.dp.api;

/**
 * Stand-in for the platform's context, handed to value accessors; the Monitor reads nothing of it.
 */
public interface Context {
}
