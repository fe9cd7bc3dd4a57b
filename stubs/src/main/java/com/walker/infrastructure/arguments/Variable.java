// Stand-in for the framework's Variable (not available here): a named setting value.
package com.walker.infrastructure.arguments;

public class Variable {

	private final String id;
	private final Object value;

	public Variable(String id, Object value) {
		this.id = id;
		this.value = value;
	}

	public String getId() {
		return id;
	}

	/** The value as text, null when there is none. */
	public String getStringValue() {
		return value == null ? null : value.toString();
	}
}
