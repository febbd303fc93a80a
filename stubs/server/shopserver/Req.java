package shopserver;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in shop server: one request, its path (without the leading "/") and its parameters from
 * the query, a form body or a multipart body (uploaded files are kept under target/uploads).
 */
public class Req {

	public final String path;
	public final Map<String, String> params = new HashMap<String, String>();
	public final Map<String, File> files = new HashMap<String, File>();

	Req(String path) {
		this.path = path;
	}

	/** The parameter, or "" when it was not sent. */
	public String get(String name) {
		String value = params.get(name);
		return value == null ? "" : value;
	}

	/** The first of the names that was sent, or "". */
	public String any(String... names) {
		for (String name : names)
			if (params.containsKey(name))
				return params.get(name);
		return "";
	}

	public int getInt(String name, int dflt) {
		try {
			return Integer.parseInt(get(name).trim());
		} catch (NumberFormatException e) {
			return dflt;
		}
	}
}
