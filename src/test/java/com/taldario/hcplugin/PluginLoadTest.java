package com.taldario.hcplugin;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.sql.*;
import java.util.*;
import java.util.logging.*;

import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.event.block.*;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;
import org.junit.jupiter.api.*;

class PluginLoadTest extends ServerTest {
    @Test
    void enablingSavesConfigAndOpensDatabaseAndDisablingClosesIt() throws Exception {
        assertTrue(new File(plugins, "HCPlugin/config.yml").isFile());
        assertTrue(new File(plugins, "HCPlugin/data.db").isFile());
        List<String> warnings = new ArrayList<>();
        Logger.getLogger("HCPlugin").addHandler(new Handler() {
            public void publish(LogRecord r) { if (r.getLevel() == Level.WARNING) warnings.add(r.getMessage()); }
            public void flush() { }
            public void close() { }
        });
        ((HCPlugin) plugin).onBlockPlace(new BlockPlaceEvent(world.getBlockAt(1, 64, 0), steve));
        assertEquals(List.of(), warnings);
        stop();
        ((HCPlugin) plugin).onBlockPlace(new BlockPlaceEvent(world.getBlockAt(2, 64, 0), steve));
        assertEquals(1, warnings.size());
        start();
    }

    @Test
    void placedBlockOwnerOutlivesRestart() throws Exception {
        place(Material.STONE, 1, 0, steve);
        restart("");
        assertEquals("Steve", database().getBlockOwner("world", 1, 64, 0));
        assertNull(database().getBlockOwner("world", 2, 64, 0));
    }

    @Test
    void containerClicksAreListedOncePerPlayer() throws Exception {
        Inventory chest = ((Container) place(Material.CHEST, 1, 0, alex).getState()).getInventory();
        fire(new InventoryClickEvent(steve, chest, 0, false));
        fire(new InventoryClickEvent(steve, chest, 1, false));
        try (ResultSet rs = database().getContainersForPlayer("Steve")) {
            assertTrue(rs.next());
            assertEquals(List.of("world", 1, 64, 0), List.of(rs.getString("world"), rs.getInt("x"), rs.getInt("y"), rs.getInt("z")));
            assertFalse(rs.next());
        }
        assertFalse(database().getContainersForPlayer("Alex").next());
    }
}
