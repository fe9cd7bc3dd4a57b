// Stand-in for the framework's ResponseValue (not available here): the JSON answer of an endpoint.
package com.walker.web;

public record ResponseValue(int code, String message, Object data) {

	public static ResponseValue success(Object data) {
		return new ResponseValue(200, "success", data);
	}

	public static ResponseValue error(String message) {
		return new ResponseValue(500, message, null);
	}
}
