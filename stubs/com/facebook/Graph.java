// Stand-in for Facebook's Graph API server (not part of the SDK): the small in-memory social graph
// that Request answers from. A test or run fills it: addPlace for places with coordinates,
// addItem for stream items (me/home, me/feed, me/inbox) with their time; POST me/feed adds a post.
// While offline is set, the network is down and every request fails with no graph object.
package com.facebook;

import android.location.Location;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class Graph {
	private static final List<JSONObject> places = new ArrayList<>();
	private static final Map<String, List<JSONObject>> edges = new HashMap<>();
	private static int lastId;
	public static boolean offline;

	public static synchronized void addPlace(String id, String name, String category, double latitude, double longitude) {
		try {
			places.add(new JSONObject().put("id", id).put("name", name).put("category", category)
					.put("location", new JSONObject().put("latitude", latitude).put("longitude", longitude)));
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** Adds an item to me/home, me/feed or me/inbox and returns its id; place may be null. */
	public static synchronized String addItem(String edge, String message, String place, long timeMillis) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		String id = "100001_" + (++lastId);
		try {
			items(edge).add(new JSONObject().put("id", id).put("message", message).put("place", place)
					.put("updated_time", format.format(new Date(timeMillis))));
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return id;
	}

	/** The items of an edge, in the order added (a test reads the posts here). */
	public static synchronized List<JSONObject> items(String edge) {
		return edges.computeIfAbsent(edge, key -> new ArrayList<>());
	}

	public static synchronized void clear() {
		places.clear();
		edges.clear();
		offline = false;
	}

	static synchronized Response answer(Request request) {
		Session session = request.session;
		String path = request.graphPath;
		Bundle parameters = request.parameters;
		boolean post = request.httpMethod == HttpMethod.POST;
		if (offline) {
			return new Response(null, new FacebookRequestError("Network is unreachable"));
		}
		if (session == null || !session.isOpened()) {
			return new Response(null, new FacebookRequestError("An active access token must be used to query information about the current user."));
		}
		String permission = post ? "publish_actions" : path.equals("me/inbox") ? "read_mailbox" : path.startsWith("me/") ? "read_stream" : null;
		if (permission != null && !session.getPermissions().contains(permission)) {
			return new Response(null, new FacebookRequestError("(#200) The user hasn't authorized the application to perform this action: " + permission));
		}
		try {
			if (post && path.equals("me/feed")) {
				String place = parameters.getString("place");
				if (place != null && places.stream().noneMatch(p -> place.equals(p.optString("id")))) {
					return new Response(null, new FacebookRequestError("(#100) Param place must be a valid place ID"));
				}
				return new Response(new JSONObject().put("id", addItem(path, parameters.getString("message"), place, System.currentTimeMillis())), null);
			}
			int limit = parameters.getInt("limit", 25);
			List<JSONObject> found;
			if (!post && path.equals("search") && "place".equals(parameters.getString("type"))) {
				String[] center = parameters.getString("center").split(",");
				double latitude = Double.parseDouble(center[0]);
				double longitude = Double.parseDouble(center[1]);
				int distance = parameters.getInt("distance", 1000);
				found = new ArrayList<>();
				for (JSONObject place : places) {
					if (metres(latitude, longitude, place) <= distance) {
						found.add(place);
					}
				}
				found.sort(Comparator.comparingDouble(place -> metres(latitude, longitude, place)));
			} else if (!post && (path.equals("me/home") || path.equals("me/feed") || path.equals("me/inbox"))) {
				found = new ArrayList<>(items(path));
				// one UTC pattern, so the text orders as the time does: newest first
				found.sort(Comparator.comparing((JSONObject item) -> item.optString("updated_time")).reversed());
			} else {
				return new Response(null, new FacebookRequestError("(#803) Unknown path components: /" + path));
			}
			return new Response(new JSONObject().put("data", new JSONArray(found.subList(0, Math.min(limit, found.size())))), null);
		} catch (JSONException | RuntimeException e) {
			return new Response(null, new FacebookRequestError(e.toString()));
		}
	}

	private static float metres(double latitude, double longitude, JSONObject place) {
		float[] results = new float[1];
		JSONObject location = place.optJSONObject("location");
		Location.distanceBetween(latitude, longitude, location.optDouble("latitude"), location.optDouble("longitude"), results);
		return results[0];
	}
}
