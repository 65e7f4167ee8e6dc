// Stand-in: part of the plain in-memory 1.8.8 server in stubs/, not the real API.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Dotted paths over nested maps, as YAML loads them. */
public class ConfigurationSection {
	protected final Map<String, Object> map;

	public ConfigurationSection(Map<String, Object> map) {
		this.map = map;
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> parent(String path, boolean create) {
		Map<String, Object> m = map;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			Object next = m.get(keys[i]);
			if (!(next instanceof Map)) {
				if (!create)
					return null;
				next = new LinkedHashMap<String, Object>();
				m.put(keys[i], next);
			}
			m = (Map<String, Object>) next;
		}
		return m;
	}

	private static String last(String path) {
		return path.substring(path.lastIndexOf('.') + 1);
	}

	@SuppressWarnings("unchecked")
	public Object get(String path) {
		Map<String, Object> m = parent(path, false);
		Object value = m == null ? null : m.get(last(path));
		return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : value;
	}

	/** A null value removes the path. */
	public void set(String path, Object value) {
		Map<String, Object> m = parent(path, value != null);
		if (m == null)
			return;
		if (value == null)
			m.remove(last(path));
		else
			m.put(last(path), value);
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object value = get(path);
		// Every element is turned to text here, null included; Bukkit keeps only strings and
		// primitive wrappers.
		if (value instanceof List)
			for (Object o : (List<?>) value)
				list.add(String.valueOf(o));
		return list;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}

	/**
	 * Ignores deep and gives only this level's keys; Bukkit with deep true also lists nested paths
	 * such as a.b.
	 */
	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<>(map.keySet());
	}
}
