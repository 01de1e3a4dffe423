/*
 * Carries one data point through the filters: its name and resource id, set at construction, and
 * its original and new values with their type names, which stay null until set. In the tests a
 * filter takes one as its handback, and the notification it passes on carries one as user data,
 * with the name and values taken from the attribute change.
 */
package net.syralia.monitor.filter;

/**
 * What a filter or an action receives for a data point: its name, its resource, and the original
 * and new values with their types.
 */
public class FilterOutput {
	private String _dataPointName = null;

	private String _resourceID = null;

	private Object _originalValue = null;

	private String _originalValueType = null;

	/**
	 * No setter checks a value against its type name, so readers cast the value themselves.
	 */
	private Object _newValue = null;

	private String _newValueType = null;

	public FilterOutput(String dataPointName, String resourceID) {
		_dataPointName = dataPointName;
		_resourceID = resourceID;
	}

	public String getDataPointName() {
		return _dataPointName;
	}

	public void setDataPointName(String dataPointName) {
		_dataPointName = dataPointName;
	}

	public String getResourceID() {
		return _resourceID;
	}

	public Object getOriginalValue() {
		return _originalValue;
	}

	public void setOriginalValue(Object originalValue) {
		_originalValue = originalValue;
	}

	public String getOriginalValueType() {
		return _originalValueType;
	}

	public void setOriginalValueType(String originalValueType) {
		_originalValueType = originalValueType;
	}

	public Object getNewValue() {
		return _newValue;
	}

	public void setNewValue(Object newValue) {
		_newValue = newValue;
	}

	public String getNewValueType() {
		return _newValueType;
	}

	public void setNewValueType(String newValueType) {
		_newValueType = newValueType;
	}
}
