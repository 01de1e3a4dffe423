package net.syralia.monitor.action;

import javax.management.AttributeChangeNotification;
import javax.management.Notification;

import net.syralia.monitor.filter.FilterOutput;

/**
 * Stores the action name and data point name, and routes both kinds of notification to execute.
 * Subclasses supply only execute.
 */
public abstract class BaseDataPointAction implements Action {
	// The name of the action
	private String _name = null;

	// The name of the filtered data point to which the action
	// needs to be attached to.
	private String _dpName = null;

	public BaseDataPointAction(String name) {
		_name = name;
	}

	public BaseDataPointAction(String name, String dpName) {
		_name = name;
		_dpName = dpName;
	}

	/**
	 * local implementation of setDataPointName method
	 */
	public final void setDataPointName(String dpName) {
		_dpName = dpName;
	}

	/**
	 * local implementation of getDataPointName
	 * 
	 * @return java.lang.String
	 */
	public final String getDataPointName() {
		return _dpName;
	}

	public String getName() {
		return _name;
	}

	/**
	 * JMX Event Handler. If the notification object is of the type
	 * AttributeChangeNotification, then create a FilterOutput object.
	 * 
	 * @param notification
	 *            javax.management.Notification
	 * @param handback
	 *            Object
	 */
	public final void handleNotification(Notification notification,
			Object handback) {
		// Only notifications whose type equals the ATTRIBUTE_CHANGE constant are handled. Every
		// other type is dropped without calling execute.
		if (AttributeChangeNotification.ATTRIBUTE_CHANGE.equals(notification.getType())) {
			FilterOutput filterOutput = null;
			if (handback instanceof FilterOutput) {
				// A new FilterOutput is built for each notification, so the handback passed in
				// stays unchanged.
				filterOutput = new FilterOutput(
						((FilterOutput) handback).getDataPointName(),
						((FilterOutput) handback).getResourceID());

				// We might have to pass additional information.
				filterOutput.setDataPointName(((AttributeChangeNotification) notification)
						.getAttributeName());
				// The notification carries a single attribute type, so it is used for both the
				// original and the new value type.
				filterOutput.setOriginalValueType(((AttributeChangeNotification) notification)
						.getAttributeType());
				filterOutput
						.setOriginalValue(((AttributeChangeNotification) notification)
								.getOldValue());
				filterOutput
						.setNewValue(((AttributeChangeNotification) notification)
								.getNewValue());
				filterOutput.setNewValueType(((AttributeChangeNotification) notification)
						.getAttributeType());
			}
			// If the handback is not a FilterOutput, the user data is set to null and execute
			// still runs. Execute must therefore accept null user data.
			notification.setUserData(filterOutput);

			// Execute the action.
			execute(notification, handback);
		}
	}

	/**
	 * Filter Event Handler
	 * 
	 * @param notification
	 *            javax.management.Notification
	 * @param handback
	 *            Object
	 */
	public void handleFilterNotification(Notification notification,
			Object handback) {
		// Notifications from filters already carry a FilterOutput as user data, so they are passed
		// on as they are.
		execute(notification, handback);
	}

	/**
	 * The FilterOutput is passed as the UserData.
	 * 
	 * @param notification
	 *            javax.management.Notification
	 * @param handback
	 *            Object
	 */
	abstract public void execute(Notification notification, Object handback);

	/**
	 * @param obj
	 *            Object
	 * @return boolean
	 */
	public boolean equals(Object obj) {
		if (obj != null) {
			// Equality requires the exact same runtime class. Both names are compared ignoring
			// case, and a name that is not set equals only a name that is not set.
			if ((obj.getClass()).equals(this.getClass())) {
				String name = ((BaseDataPointAction) obj)._name;
				String dpName = ((BaseDataPointAction) obj)._dpName;
				if ((name == null ? _name == null : name.equalsIgnoreCase(_name))
						&& (dpName == null ? _dpName == null : dpName
								.equalsIgnoreCase(_dpName))) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns a string representation of this action object.
	 * 
	 * @return the string representation of this action object.
	 */
	public String toString() {
		// For example, a StatAction attached to data point cpu gives
		// "net.syralia.monitor.action.StatAction[ Name StatAction ,DataPoint Name cpu ]".
		StringBuilder retValue = new StringBuilder(getClass().getName()
				+ "[ ");

		retValue.append("Name " + getName());
		retValue.append(" ,DataPoint Name " + getDataPointName());
		retValue.append(" ]");

		return retValue.toString();
	}
}
