package net.syralia.monitor.action;

import java.text.MessageFormat;
import java.util.List;

import javax.management.Notification;

import net.syralia.dp.api.Loggable;
import net.syralia.dp.api.LoggableFactory;
import net.syralia.dp.apicomp.ServerInfo;
import net.syralia.dp.apicomp.log.InfoLog;
import net.syralia.monitor.filter.FilterOutput;
import net.syralia.monitor.main.MonitorConstants;
import net.syralia.util.log.StatMessage;

/**
 * An implementation of the Action interface.
 * 
 * This action uses an EMBR server Logger to log the value of the data point being monitored. The
 * message format used is stored in an internal member variable.
 *  
 */
public class StatAction extends BaseDataPointAction implements MonitorConstants,
	ActionConstants {
	/**
	 * Pattern arguments are {0} for the new value and {1} for the data point name. The format is
	 * read again on every execute, so setMessageFormat takes effect for the next message.
	 */
	private MessageFormat	messageFormat	= null;

	/**
	 * With the default pattern, data point cpu with new value 42 is logged as "cpu is 42.".
	 */
	public StatAction() {
		// Create the default message format
		this(new MessageFormat("{1} is {0}."));
	}

	public StatAction(MessageFormat messageFormat) {
		// Call the super class
		super("StatAction");
		this.messageFormat = messageFormat;
	}

	/**
	 * The FilterOutput is passed as the UserData.
	 * 
	 * @param notification
	 *            javax.management.Notification
	 * @param handback
	 *            Object
	 */
	public void execute(Notification notification, Object handback) {

		// The user data must be a FilterOutput or null. When it is null, nothing is logged.
		FilterOutput userDataFilterOutput = ((FilterOutput) notification
			.getUserData());

		if (userDataFilterOutput != null) {

			// A missing name or value is formatted as an empty string rather than "null", e.g. "
			// is 42.".
			String dpName = ((userDataFilterOutput.getDataPointName() != null)
				? userDataFilterOutput.getDataPointName().toString()
				: "");
			String newValue = ((userDataFilterOutput.getNewValue() != null)
				? userDataFilterOutput.getNewValue().toString()
				: "");

			// Format the message
			Object[] fmtArguments = { newValue, dpName };

			// Get the EMBR server Logger and log the message
			ServerInfo.getInstance().getServer("Monitor").getLogger()
				.log(new MonitorStat(messageFormat.format(fmtArguments)),
					new InfoLog(this));

		}
	}

	/**
	 * Returns the messageFormat object.
	 * 
	 * @return the MessageFormat object used to log the new value.
	 */
	public MessageFormat getMessageFormat() {
		return this.messageFormat;
	}

	/**
	 * Sets the message format.
	 * 
	 * @param messageFormat
	 *            the MessageFormat object to be used to log the new value.
	 */
	public void setMessageFormat(MessageFormat messageFormat) {
		this.messageFormat = messageFormat;
	}

	/**
	 * Creates loggables through the loggable factory of the Monitor server.
	 */
	public class MonitorStatFactory implements LoggableFactory {
		/**
		 * Delegates to the Monitor server's loggable factory, so entries logged as MonitorStat can
		 * be created through the same server.
		 */
		public Loggable create(StatMessage message) {
			return ServerInfo.getInstance().getServer("Monitor")
				.getLoggableFactory().create(message);
		}
	}

	/**
	 * MonitorStat represents the message logged by this Action.
	 */
	public class MonitorStat implements Loggable, MonitorConstants {
		private static final String	TEXT	= "Monitor Stat Message";
		private String				msg;

		public MonitorStat(String s) {
			msg = s;
		}

		/**
		 * The first entry and getCode both use 6000, so the two must be changed together.
		 */
		public void toCanonical(List l) {
			l.add(new Integer(6000));
			l.add(new Integer(0));
			l.add(MonitorStatFactory.class.getName());
			l.add(msg);
		}

		public int getCode() {
			return 6000;
		}

		public Loggable getNested() {
			return null; // no nesting in this log message
		}

		public Loggable getNested(int code) {
			return null; // no nesting in this log message
		}

		public String getText() {
			return TEXT;
		}

		/**
		 * Returns a string representation of this log message.
		 * 
		 * @return the string representation of this log message.
		 */
		public String toString() {
			// For example, "Monitor Stat Message: cpu is 42.".
			return TEXT + ": " + msg;
		}
	}

}
