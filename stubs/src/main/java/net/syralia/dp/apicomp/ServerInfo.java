/*
 * getServer makes each named server once and caches it; all servers share one factory, whose
 * entries have no nested entries and put a fixed 0 second in their canonical form.
 */
package net.syralia.dp.apicomp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.syralia.dp.api.Loggable;
import net.syralia.dp.api.LoggableFactory;
import net.syralia.util.log.Log;
import net.syralia.util.log.StatMessage;

/**
 * Stand-in for the platform's servers: one server a name, each with a console logger and a
 * loggable factory that makes an entry of a statistics message's code and text.
 */
public class ServerInfo {
	private static final ServerInfo INSTANCE = new ServerInfo(null);

	private final Map<String, ServerInfo> servers = new HashMap<String, ServerInfo>();
	private final Log logger;

	private ServerInfo(String name) {
		logger = new Log(name);
	}

	public static ServerInfo getInstance() {
		return INSTANCE;
	}

	public synchronized ServerInfo getServer(String name) {
		ServerInfo server = servers.get(name);
		if (server == null) {
			server = new ServerInfo(name);
			servers.put(name, server);
		}
		return server;
	}

	public Log getLogger() {
		return logger;
	}

	private static final LoggableFactory FACTORY = new LoggableFactory() {
		public Loggable create(final StatMessage message) {
			return new Loggable() {
				public void toCanonical(List l) {
					l.add(message.getCode());
					l.add(0);
					l.add(StatMessage.class.getName());
					l.add(message.getText());
				}

				public int getCode() {
					return message.getCode();
				}

				public Loggable getNested() {
					return null;
				}

				public Loggable getNested(int code) {
					return null;
				}

				public String getText() {
					return message.getText();
				}
			};
		}
	};

	public LoggableFactory getLoggableFactory() {
		return FACTORY;
	}
}
