// Stand-in for the Bukkit API's YamlConfiguration, on SnakeYAML; a Location is kept as a map tagged "==: org.bukkit.Location".
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import org.bukkit.Location;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    public static YamlConfiguration loadConfiguration(File file) {
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return loadConfiguration(reader);
        } catch (IOException e) {
            return new YamlConfiguration();
        }
    }

    @SuppressWarnings("unchecked")
    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        // Malformed YAML throws from here; Bukkit's loadConfiguration logs it and returns an empty
        // configuration.
        Object data = convert(new Yaml().load(reader));
        if (data instanceof Map) {
            config.values = (Map<String, Object>) data;
        }
        return config;
    }

    @Override
    public void save(File file) throws IOException {
        file.getAbsoluteFile().getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Yaml(options).dump(convert(values), writer);
        }
    }

    /** Copies a YAML tree with string keys, turning Locations into tagged maps and tagged maps back. */
    private static Object convert(Object node) {
        if (node instanceof Location) {
            return ((Location) node).serialize();
        }
        if (node instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<String, Object>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
                map.put(String.valueOf(e.getKey()), convert(e.getValue()));
            }
            // Only Location is rebuilt from a "==" tag; Bukkit rebuilds any registered
            // serializable class.
            return "org.bukkit.Location".equals(map.get("==")) ? Location.deserialize(map) : map;
        }
        if (node instanceof List) {
            List<Object> list = new ArrayList<Object>();
            for (Object o : (List<?>) node) {
                list.add(convert(o));
            }
            return list;
        }
        return node;
    }
}
