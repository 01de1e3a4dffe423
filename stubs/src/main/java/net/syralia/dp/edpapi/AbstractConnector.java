package net.syralia.dp.edpapi;

import net.syralia.dp.apiint.ConnectionSession;

/**
 * Stand-in for the platform's base of device connectors: it holds the session.
 */
public abstract class AbstractConnector {
	protected ConnectionSession session;

	protected AbstractConnector(ConnectionSession session) {
		this.session = session;
	}

	public ConnectionSession getSession() {
		return session;
	}
}
