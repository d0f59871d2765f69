// Paper server stand-in: plays the server's part in one short session with HCPlugin.
package example;

import java.io.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.*;

/**
 * Drives one scripted session: places a chest, fills and clicks it, kills Steve, then ticks the
 * scheduler; Paper's Bukkit has no addWorld, addPlayer or scheduler tick.
 */
public class ExampleServer {
    public static void main(String[] args) throws Exception {
        World world = Bukkit.addWorld("world");
        Player steve = Bukkit.addPlayer(new Player("Steve", new Location(world, 0, 64, 0)));
        PluginManager plugins = Bukkit.getPluginManager();
        JavaPlugin plugin = plugins.loadPlugin(new File("plugins"));
        plugins.enablePlugin(plugin);

        Block chest = world.getBlockAt(1, 64, 0);
        chest.setType(Material.CHEST);
        plugins.callEvent(new BlockPlaceEvent(chest, steve));
        Inventory inventory = ((Container) chest.getState()).getInventory();
        inventory.setItem(0, new ItemStack(Material.DIAMOND, 5));
        plugins.callEvent(new InventoryClickEvent(steve, inventory, 0, false));
        ItemStack diamonds = inventory.getItem(0);
        System.out.println("Before Steve dies, the chest holds " + diamonds.getAmount() + " diamonds, lore "
                + diamonds.getItemMeta().getLore().toString().replaceAll("\u00A7.", ""));
        plugins.callEvent(new PlayerDeathEvent(steve, List.of()));
        Bukkit.getScheduler().tick(2);
        System.out.println("After Steve dies, the chest's slot 0 holds " + inventory.getItem(0));
        plugins.disablePlugin(plugin);
    }
}
