// Stands in for the app backend's database: in-memory tables loaded from seed.json, uploads and the scoring table.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** 后台数据 */
public class Store {
	/** Tables by name (users, posts, comments, likes, collects, students, classes, ...), newest row first. */
	public final Map<String, List<JSONObject>> tables = new LinkedHashMap<>();
	/** Single records of the seed: texts, scoring, version. */
	public final JSONObject texts, scoring, version;
	/** Uploaded images by the path handed back. */
	public final Map<String, byte[]> files = new HashMap<>();
	private int seq = 1000;

	public Store(String json) {
		JSONObject seed = JSON.parseObject(json);
		long now = System.currentTimeMillis();
		for (String name : seed.keySet()) {
			if (!(seed.get(name) instanceof JSONArray)) continue;
			List<JSONObject> rows = new ArrayList<>(seed.getJSONArray(name).toJavaList(JSONObject.class));
			for (int i = 0; i < rows.size(); i++) {
				JSONObject r = rows.get(i);
				// Seed rows without a time are one hour apart, the first the newest.
				r.putIfAbsent("creation_time", now - (i + 1) * 3600_000L);
				// Classes are given as day offset + "HH:mm", so that they fall around today.
				if (r.containsKey("day")) {
					r.put("upclass_time", at(r.getIntValue("day"), r.getString("up")));
					r.put("downclass_time", at(r.getIntValue("day"), r.getString("down")));
				}
			}
			tables.put(name, rows);
		}
		texts = seed.getJSONObject("texts");
		scoring = seed.getJSONObject("scoring");
		version = seed.getJSONObject("version");
	}

	/** Loads stubs/backend/seed.json (run from the project directory). */
	public static Store load() {
		try {
			return new Store(Files.readString(Paths.get("stubs/backend/seed.json")));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static long at(int day, String hhmm) {
		try {
			String d = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + day * 86400_000L));
			return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(d + " " + hhmm).getTime();
		} catch (Exception e) {
			throw new IllegalArgumentException(hhmm);
		}
	}

	public List<JSONObject> t(String table) {
		return tables.computeIfAbsent(table, k -> new ArrayList<>());
	}

	public List<JSONObject> where(String table, Predicate<JSONObject> p) {
		return t(table).stream().filter(p).collect(Collectors.toList());
	}

	public List<JSONObject> where(String table, String key, String value) {
		return where(table, r -> value != null && value.equals(r.getString(key)));
	}

	/** The first row that matches, or null. */
	public JSONObject first(String table, Predicate<JSONObject> p) {
		return t(table).stream().filter(p).findFirst().orElse(null);
	}

	public JSONObject get(String table, String id) {
		return first(table, r -> r.getString("id").equals(id));
	}

	/** The name of a lookup row (grade, region, class type...), "" when unknown. */
	public String name(String table, String id) {
		JSONObject r = get(table, id);
		return r == null ? "" : r.getString("name");
	}

	/** Adds a row as the newest, giving it an id and a creation time. */
	public JSONObject add(String table, JSONObject row) {
		row.put("id", String.valueOf(++seq));
		row.putIfAbsent("creation_time", System.currentTimeMillis());
		t(table).add(0, row);
		return row;
	}

	public JSONObject user(String id) {
		return get("users", id);
	}

	/** The account of a role ("1" coach, "2" student) with that phone. */
	public JSONObject byPhone(String role, String phone) {
		return first("users", r -> r.getString("role").equals(role) && r.getString("mobile").equals(phone));
	}

	/** Stores a base64 image and returns its path; keeps old when the value is empty; a path (base64 has no dot, a JPEG's starts with "/9j/") is kept as it is. */
	public String saveImage(String base64, String old) {
		if (base64 == null || base64.isEmpty()) return old;
		if (base64.startsWith("/") && base64.contains(".")) return base64;
		byte[] b = Base64.getMimeDecoder().decode(base64.substring(base64.indexOf(',') + 1));
		String path = "/upload/" + (++seq) + (b.length > 1 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8 ? ".jpg" : ".png");
		files.put(path, b);
		return path;
	}

	/**
	 * "raw,points" for one event, or null when raw is no number. The scoring table gives per event
	 * rows [limit, points] from best to worst; "low" events (times) score when raw <= limit, the
	 * others when raw >= limit; below the last row the points are 0. The run is "m.ss", counted in seconds.
	 */
	public String score(String event, String raw) {
		JSONObject e = scoring.getJSONObject(event);
		double v;
		try {
			if (event.equals("run")) {
				String[] ms = (raw + ".0").split("\\.");
				v = Integer.parseInt(ms[0]) * 60 + Integer.parseInt(ms[1]);
			} else {
				v = Double.parseDouble(raw);
			}
		} catch (RuntimeException ex) {
			return null;
		}
		boolean low = e.getBooleanValue("low");
		for (Object o : e.getJSONArray("rows")) {
			JSONArray row = (JSONArray) o;
			if (low ? v <= row.getDoubleValue(0) : v >= row.getDoubleValue(0)) return raw + "," + row.get(1);
		}
		return raw + ",0";
	}
}
