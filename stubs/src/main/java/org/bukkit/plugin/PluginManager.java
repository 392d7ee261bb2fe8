// Stand-in for the Bukkit API's PluginManager: installed plug-ins, and events handed to each @EventHandler method that takes them.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;
import java.util.logging.*;

import org.bukkit.event.*;

public class PluginManager {

    private final Map<String, Plugin> plugins = new HashMap<String, Plugin>();
    private final List<Listener> listeners = new ArrayList<Listener>();

    public void addPlugin(Plugin plugin) { plugins.put(plugin.getName(), plugin); }

    public Plugin getPlugin(String name) { return plugins.get(name); }

    /**
     * Unlike Bukkit, a disabled plug-in's listeners stay registered and still get events.
     */
    public void disablePlugin(Plugin plugin) { plugin.setEnabled(false); }

    public void registerEvents(Listener listener, Plugin plugin) {
        if (!plugin.isEnabled()) {
            throw new IllegalStateException(plugin.getName() + " registers a listener while disabled");
        }
        listeners.add(listener);
    }

    public void callEvent(Event event) {
        for (Listener listener : listeners) {
            // Public methods only; Bukkit also finds non-public handlers declared on the listener.
            for (Method m : listener.getClass().getMethods()) {
                if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) {
                    try {
                        m.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        Logger.getLogger("Minecraft").log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName(), e.getCause());
                    }
                }
            }
        }
    }
}
