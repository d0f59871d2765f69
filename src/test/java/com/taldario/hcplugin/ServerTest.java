package com.taldario.hcplugin;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.*;
import org.bukkit.persistence.*;
import org.bukkit.plugin.java.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.*;

// A fresh stand-in server with the plug-in loaded from plugin.yml, a world and two players.
abstract class ServerTest {
    @TempDir
    File plugins;
    JavaPlugin plugin;
    World world;
    Player steve;
    Player alex;

    @BeforeEach
    void start() throws Exception {
        Bukkit.reset();
        world = Bukkit.addWorld("world");
        steve = Bukkit.addPlayer(new Player("Steve", new Location(world, 0, 64, 0)));
        alex = Bukkit.addPlayer(new Player("Alex", new Location(world, 0, 64, 0)));
        plugin = Bukkit.getPluginManager().loadPlugin(plugins);
        Bukkit.getPluginManager().enablePlugin(plugin);
    }

    @AfterEach
    void stop() {
        Bukkit.getPluginManager().disablePlugin(plugin);
    }

    void restart(String config) throws Exception {
        stop();
        Files.writeString(new File(plugin.getDataFolder(), "config.yml").toPath(), config);
        start();
    }

    void fire(Event event) throws Exception {
        Bukkit.getPluginManager().callEvent(event);
    }

    void tick(int ticks) throws Exception {
        Bukkit.getScheduler().tick(ticks);
    }

    Database database() {
        Database database = new Database((HCPlugin) plugin);
        database.connect();
        return database;
    }

    Block place(Material type, int x, int z, Player player) throws Exception {
        Block block = world.getBlockAt(x, 64, z);
        block.setType(type);
        fire(new BlockPlaceEvent(block, player));
        return block;
    }

    // A stack that the player picked up, and so owns.
    ItemStack owned(Material type, int amount, Player player) throws Exception {
        ItemStack stack = new ItemStack(type, amount);
        fire(new EntityPickupItemEvent(player, new Item(player.getLocation(), stack)));
        return stack;
    }

    // The owner tag, checked against the single lore line.
    String owner(ItemStack stack) {
        ItemMeta meta = stack.getItemMeta();
        String owner = meta.getPersistentDataContainer().get(new NamespacedKey(plugin, "owner"), PersistentDataType.STRING);
        assertEquals(owner == null ? null : List.of("\u00A77Owner: \u00A7e" + owner), meta.getLore());
        return owner;
    }
}
