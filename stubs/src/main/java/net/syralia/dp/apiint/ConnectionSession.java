package net.syralia.dp.apiint;

/**
 * Stand-in for the platform's session on a device connection. getConnection gives the session's
 * connection, whose getConnection gives the protocol's own connection object.
 */
public class ConnectionSession {
	private final Connection connection;

	public ConnectionSession(Object protocolConnection) {
		connection = new Connection(protocolConnection);
	}

	public Connection getConnection() {
		return connection;
	}

	/**
	 * The session's connection.
	 */
	public static class Connection {
		private final Object protocolConnection;

		Connection(Object protocolConnection) {
			this.protocolConnection = protocolConnection;
		}

		public Object getConnection() {
			return protocolConnection;
		}
	}
}
