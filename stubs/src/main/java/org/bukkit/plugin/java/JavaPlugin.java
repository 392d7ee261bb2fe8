// Stand-in for the Bukkit API's JavaPlugin: name and commands from plugin.yml, data folder plugins/<name>, config.yml over the bundled defaults.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.Plugin;

public class JavaPlugin implements Plugin {

    private String name;
    private boolean enabled;
    private FileConfiguration config;
    private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();

    /** Takes the plug-in's description, as read from its plugin.yml. */
    public void init(Map<?, ?> description) {
        name = (String) description.get("name");
        Map<?, ?> declared = (Map<?, ?>) description.get("commands");
        for (Map.Entry<?, ?> e : declared == null ? Collections.<Map.Entry<?, ?>>emptySet() : declared.entrySet()) {
            commands.put((String) e.getKey(), new PluginCommand((String) ((Map<?, ?>) e.getValue()).get("usage"), this));
        }
    }

    public String getName() { return name; }

    public boolean isEnabled() { return enabled; }

    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                onEnable();
            } else {
                onDisable();
            }
        }
    }

    public void onEnable() {}

    public void onDisable() {}

    public File getDataFolder() { return new File("plugins", name); }

    public PluginCommand getCommand(String name) { return commands.get(name); }

    public FileConfiguration getConfig() {
        if (config == null) {
            config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
            // Bukkit reads the bundled defaults as UTF-8; here the platform's default charset is
            // used.
            config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(getClass().getResourceAsStream("/config.yml"))));
        }
        return config;
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(getDataFolder(), "config.yml"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Copies the bundled config.yml into the data folder where none is there yet. */
    public void saveDefaultConfig() {
        File file = new File(getDataFolder(), "config.yml");
        try (InputStream defaults = getClass().getResourceAsStream("/config.yml")) {
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                Files.copy(defaults, file.toPath());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
