// Stand-in for the Bukkit API, which is not served here.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration {
	Map<String, Object> root = new LinkedHashMap<>();

	/** Dots separate nested sections; an empty piece names the section itself. */
	public String getString(String path, String def) {
		Object value = root;
		for (String key : path.split("\\."))
			if (!key.isEmpty())
				value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		return value == null ? def : value.toString();
	}

	public String getString(String path) {
		return getString(path, null);
	}

	/**
	 * Keeps the path as one top-level key, where Bukkit splits it at dots into sections.
	 */
	public void set(String path, Object value) {
		root.put(path, value);
	}

	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.writeString(file.toPath(), new Yaml(options).dump(root));
	}
}
