// Paper API stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.logging.*;

import org.bukkit.configuration.file.*;
import org.yaml.snakeyaml.*;

public class JavaPlugin {
    private String name;
    private File dataFolder;

    // Host: set by the plugin manager on load.
    public final void init(String name, File dataFolder) { this.name = name; this.dataFolder = dataFolder; }
    public void onEnable() { }
    public void onDisable() { }
    public String getName() { return name; }
    public File getDataFolder() { return dataFolder; }
    public Logger getLogger() { return Logger.getLogger(name); }

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        try {
            dataFolder.mkdirs();
            if (!file.exists()) Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Rereads the file each call and throws if it is missing; Paper caches one config and falls
     * back to defaults.
     */
    public FileConfiguration getConfig() {
        try {
            Map<String, Object> values = new Yaml().load(Files.readString(new File(dataFolder, "config.yml").toPath()));
            return new FileConfiguration(values == null ? Map.of() : values);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
