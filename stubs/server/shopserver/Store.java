package shopserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * Stand-in shop server: its state in memory. Each table is a list of JSON records; a table that
 * the seed file (seed.json) names starts as a copy of the seed's rows, the others start empty.
 */
public class Store {

	static final int PAGE_SIZE = 10;

	private static JSONObject seed;
	private static final Map<String, List<JSONObject>> tables = new HashMap<String, List<JSONObject>>();
	private static int lastId = 1000;

	private static synchronized JSONObject seed() throws JSONException {
		if (seed == null) {
			InputStream in = Store.class.getResourceAsStream("/seed.json");
			seed = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
		}
		return seed;
	}

	/** Drops every change: tables start again from the seed. */
	public static synchronized void reset() {
		tables.clear();
		lastId = 1000;
	}

	public static synchronized List<JSONObject> table(String name) throws JSONException {
		List<JSONObject> rows = tables.get(name);
		if (rows == null) {
			rows = new ArrayList<JSONObject>();
			JSONArray seeded = seed().optJSONArray(name);
			for (int i = 0; seeded != null && i < seeded.length(); i++)
				rows.add(new JSONObject(seeded.getJSONObject(i).toString()));
			tables.put(name, rows);
		}
		return rows;
	}

	public static synchronized String nextId() {
		return String.valueOf(++lastId);
	}

	/** The first row whose key has the value, or null. */
	public static synchronized JSONObject find(String table, String key, String value) throws JSONException {
		for (JSONObject row : table(table))
			if (row.optString(key).equals(value))
				return row;
		return null;
	}

	/** The rows whose key has the value, in table order. */
	public static synchronized List<JSONObject> filter(String table, String key, String value) throws JSONException {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject row : table(table))
			if (row.optString(key).equals(value))
				found.add(row);
		return found;
	}

	public static synchronized JSONObject insert(String table, JSONObject row) throws JSONException {
		table(table).add(row);
		return row;
	}

	/** The rows of one page (from 1) of PAGE_SIZE rows. */
	static <T> List<T> page(List<T> rows, int page) {
		int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
		return rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE));
	}

	/** How many pages count rows fill. */
	static int pages(int count) {
		return (count + PAGE_SIZE - 1) / PAGE_SIZE;
	}

	/** The "pagearr" of a list of count rows: its page total is all the app reads. */
	static JSONObject pagearr(int count) throws Exception {
		return new JSONObject().put("pagetotal", pages(count));
	}
}
