// Stand-in for the Bukkit API's FileConfiguration: values on dotted paths, over defaults.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;

public abstract class FileConfiguration {

    protected Map<String, Object> values = new LinkedHashMap<String, Object>();
    private FileConfiguration defaults;

    public abstract void save(File file) throws IOException;

    public void setDefaults(FileConfiguration defaults) { this.defaults = defaults; }

    /**
     * Returns the configuration itself; Bukkit returns a separate options object that holds the
     * copyDefaults flag.
     */
    public FileConfiguration options() { return this; }

    /** With true, the defaults' values are set wherever this has none. */
    public void copyDefaults(boolean copy) {
        if (copy) {
            copy(defaults.values, values);
        }
    }

    @SuppressWarnings("unchecked")
    private static void copy(Map<String, Object> from, Map<String, Object> to) {
        for (Map.Entry<String, Object> e : from.entrySet()) {
            Object have = to.get(e.getKey());
            if (have instanceof Map && e.getValue() instanceof Map) {
                copy((Map<String, Object>) e.getValue(), (Map<String, Object>) have);
            } else if (have == null) {
                to.put(e.getKey(), e.getValue());
            }
        }
    }

    private Object find(String path) {
        Object node = values;
        for (String key : path.split("\\.")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    public Object get(String path) {
        Object value = find(path);
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    public boolean isSet(String path) { return find(path) != null; }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> node = values;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(node.get(keys[i]) instanceof Map)) {
                node.put(keys[i], new LinkedHashMap<String, Object>());
            }
            node = (Map<String, Object>) node.get(keys[i]);
        }
        // A null value is stored under its key, whereas Bukkit's set removes the key.
        node.put(keys[keys.length - 1], value);
    }

    public String getString(String path) { return Objects.toString(get(path), null); }

    public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public List<?> getList(String path) {
        Object value = get(path);
        return value instanceof List ? (List<?>) value : null;
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<String>();
        // Every element is turned into text; Bukkit keeps only strings and primitive wrappers.
        for (Object o : getList(path) == null ? Collections.emptyList() : getList(path)) {
            list.add(String.valueOf(o));
        }
        return list;
    }
}
