// Replacement for net.ralverex.api, the maker's utility library: a YAML file in the plugin's folder.
package net.ralverex.api.config;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.ralverex.api.setup.StorageAPI;

import org.bukkit.Location;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
public class Config {

	private final File file;
	// Values that stand wherever the file lacks their path.
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private Map<String, Object> data;

	public Config(JavaPlugin plugin, String name) {
		file = new File(plugin.getDataFolder(), name);
		reloadConfig();
	}

	public void add(String path, Object value) {
		defaults.put(path, value);
		if (!contains(path))
			set(path, value);
	}

	// Dotted paths are sections; null removes the path.
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> map = data;
		for (int i = 0; i < keys.length - 1; i++) {
			Object child = map.get(keys[i]);
			if (!(child instanceof Map)) {
				if (value == null)
					return;
				map.put(keys[i], child = new LinkedHashMap<String, Object>());
			}
			map = (Map<String, Object>) child;
		}
		String key = keys[keys.length - 1];
		if (value == null)
			map.remove(key);
		else
			map.put(key, StorageAPI.store(value));
	}

	private Object raw(String path) {
		Object o = data;
		for (String key : path.split("\\."))
			o = o instanceof Map ? ((Map<?, ?>) o).get(key) : null;
		return o;
	}

	public Object get(String path) {
		return StorageAPI.restore(raw(path), Object.class);
	}

	public String getString(String path) {
		Object o = raw(path);
		return o == null ? null : o.toString();
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object o = raw(path);
		if (o instanceof List)
			for (Object e : (List<?>) o)
				list.add(String.valueOf(e));
		return list;
	}

	public Set<String> getKeys(String path) {
		Object o = raw(path);
		return o instanceof Map ? ((Map<String, Object>) o).keySet() : Collections.<String>emptySet();
	}

	public boolean contains(String path) {
		return raw(path) != null;
	}

	public Location getLocation(String path) {
		return (Location) StorageAPI.restore(raw(path), Location.class);
	}

	public void reloadConfig() {
		data = new LinkedHashMap<>();
		if (file.exists())
			try (Reader in = Files.newBufferedReader(file.toPath())) {
				Object o = new Yaml().load(in);
				if (o instanceof Map)
					data = (Map<String, Object>) textKeys(o);
			} catch (IOException e) {
				e.printStackTrace();
			}
		for (Map.Entry<String, Object> e : defaults.entrySet())
			add(e.getKey(), e.getValue());
	}

	public void saveConfig() {
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = Files.newBufferedWriter(file.toPath())) {
			new Yaml(options).dump(data, out);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// Hand-written keys such as 1 or true are read as text, like the paths that find them.
	private static Object textKeys(Object o) {
		if (!(o instanceof Map))
			return o;
		Map<String, Object> map = new LinkedHashMap<>();
		for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet())
			map.put(String.valueOf(e.getKey()), textKeys(e.getValue()));
		return map;
	}
}
