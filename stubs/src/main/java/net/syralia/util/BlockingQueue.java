package net.syralia.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the platform's blocking queue: a first-in, first-out queue whose get waits for an
 * element, handed on to java.util.concurrent.
 */
public class BlockingQueue {
	private final LinkedBlockingQueue<Object> queue = new LinkedBlockingQueue<Object>();

	public void put(Object element) {
		queue.add(element);
	}

	/**
	 * @return the oldest element, or null when none came within the timeout
	 */
	public Object get(long timeoutMillis) throws InterruptedException {
		return queue.poll(timeoutMillis, TimeUnit.MILLISECONDS);
	}

	public int size() {
		return queue.size();
	}
}
