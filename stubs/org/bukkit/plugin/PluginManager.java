// Paper API stand-in.
package org.bukkit.plugin;

import java.io.*;
import java.lang.reflect.*;
import java.util.*;
import java.util.concurrent.*;

import org.bukkit.event.*;
import org.bukkit.plugin.java.*;
import org.yaml.snakeyaml.*;

public class PluginManager {
    private record Handler(Listener listener, Method method) { }

    private final List<Handler> handlers = new CopyOnWriteArrayList<>();

    // Host: creates the main class that plugin.yml names, with data folder pluginsFolder/<name>.
    public JavaPlugin loadPlugin(File pluginsFolder) throws Exception {
        Map<String, String> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(description.get("name"), new File(pluginsFolder, description.get("name")));
        return plugin;
    }

    public void enablePlugin(JavaPlugin plugin) { plugin.onEnable(); }

    public void disablePlugin(JavaPlugin plugin) { plugin.onDisable(); }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // Public methods only, priority ignored; Paper also finds non-public ones.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) handlers.add(new Handler(listener, method));
        }
    }

    public void callEvent(Event event) throws ReflectiveOperationException {
        for (Handler h : handlers) {
            // Handler exceptions propagate; Paper logs them and continues.
            if (h.method().getParameterTypes()[0].isInstance(event)) h.method().invoke(h.listener(), event);
        }
    }
}
