// Paper server stand-in: plays the server's part in one short session with HCPlugin.
package example;

import java.io.*;
import java.util.*;

import com.taldario.hcplugin.*;

import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.*;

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
        print("before", inventory);
        plugins.callEvent(new PlayerDeathEvent(steve, List.of()));
        Bukkit.getScheduler().tick(2);
        print("after", inventory);

        Database database = new Database((HCPlugin) plugin);
        database.connect();
        System.out.println("Chest placed by (database): " + database.getBlockOwner("world", 1, 64, 0));
        database.close();
        plugins.disablePlugin(plugin);
    }

    private static void print(String when, Inventory chest) {
        System.out.println("Chest " + when + " Steve dies: " + Arrays.stream(chest.getContents()).filter(Objects::nonNull)
                .map(s -> s.getType() + " x" + s.getAmount() + " " + s.getItemMeta().getLore()).toList().toString().replaceAll("\u00A7.", ""));
    }
}
