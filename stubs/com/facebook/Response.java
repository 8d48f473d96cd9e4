// Stand-in for the Facebook SDK 3.x Response: a Graph answer, its body or its error.
package com.facebook;

import com.facebook.model.GraphObject;

import org.json.JSONObject;

public final class Response {
	private final JSONObject body;
	private final FacebookRequestError error;

	Response(JSONObject body, FacebookRequestError error) {
		this.body = body;
		this.error = error;
	}

	public GraphObject getGraphObject() {
		return body == null ? null : () -> body;
	}

	public FacebookRequestError getError() {
		return error;
	}
}
