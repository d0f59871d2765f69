/*
 * Runs the plug-in through whole scenarios: each test resets the static Bukkit server, adds Steve
 * and Alex at (0, 64, 0) in one world, loads and enables the plug-in from a JUnit temp folder,
 * then fires events and advances scheduler ticks before checking owner tags, lore, action-bar text
 * and rows in the plug-in's database. Owners are read from each stack's persistent data under the
 * plug-in's owner key, and owner also asserts that the lore agrees. restart disables the plug-in,
 * writes config.yml into its data folder and starts again, so what is kept in that folder survives
 * while worlds and players are rebuilt.
 */
package com.taldario.hcplugin;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.sql.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.persistence.*;
import org.bukkit.plugin.java.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.*;

class HCPluginTest {
    /**
     * Expected action-bar prefix: a gray label then a yellow name, matching what ChatColor.GRAY
     * and ChatColor.YELLOW print.
     */
    static final String PLACED_BY = "\u00A77Placed by: \u00A7e";

    /**
     * A fresh folder for each test, which loadPlugin is given.
     */
    @TempDir
    File plugins;
    JavaPlugin plugin;
    World world;
    Player steve;
    Player alex;

    @BeforeEach
    void start() throws Exception {
        // Bukkit keeps its server in static fields, so this reset stops worlds, players and
        // plug-ins leaking between tests and between the two halves of restart.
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
        // Written after disable and before start, so the next enable can read it.
        Files.writeString(new File(plugin.getDataFolder(), "config.yml").toPath(), config);
        start();
    }

    void fire(Event event) throws Exception {
        Bukkit.getPluginManager().callEvent(event);
    }

    void tick(int ticks) {
        Bukkit.getScheduler().tick(ticks);
    }

    /**
     * The type is set before the event fires so listeners see the placed block; setType also swaps
     * in a fresh block state, which gives chests, furnaces and hoppers their inventories. Every
     * block sits at y = 64.
     */
    Block place(Material type, int x, int z, Player player) throws Exception {
        Block block = world.getBlockAt(x, 64, z);
        block.setType(type);
        fire(new BlockPlaceEvent(block, player));
        return block;
    }

    Inventory chest(int x, int z) throws Exception {
        // Alex places every chest, so he is its recorded placer, which does not count as container
        // use.
        return ((Container) place(CHEST, x, z, alex).getState()).getInventory();
    }

    Database database() {
        // A second connection to the same data.db, letting tests read what the plug-in wrote.
        Database database = new Database((HCPlugin) plugin);
        database.connect();
        return database;
    }

    int containers(String player) throws SQLException {
        int rows = 0;
        // Counts rows by calling next until it returns false.
        for (ResultSet rs = database().getContainersForPlayer(player); rs.next(); ) rows++;
        return rows;
    }

    ItemStack item(Material type) {
        return new ItemStack(type, 1);
    }

    // A stack that the player picked up, and so owns.
    ItemStack owned(Material type, int amount, Player player) throws Exception {
        ItemStack stack = new ItemStack(type, amount);
        // The pickup wraps this stack in a new Item entity; callers rely on the plug-in tagging
        // this very object.
        fire(new EntityPickupItemEvent(player, new Item(player.getLocation(), stack)));
        return stack;
    }

    // The owner tag, checked against the single lore line.
    String owner(ItemStack stack) {
        String owner = stack.getItemMeta().getPersistentDataContainer().get(new NamespacedKey(plugin, "owner"), PersistentDataType.STRING);
        // An untagged stack must have no lore at all, a tagged one exactly one Owner line.
        assertEquals(owner == null ? null : List.of("\u00A77Owner: \u00A7e" + owner), stack.getItemMeta().getLore());
        return owner;
    }

    List<String> owners(ItemStack... stacks) {
        return Arrays.stream(stacks).map(this::owner).toList();
    }

    List<Integer> amounts(Inventory inventory, int... slots) {
        // Each listed slot must hold a stack, since an empty slot gives null and the call then
        // throws.
        return Arrays.stream(slots).mapToObj(slot -> inventory.getItem(slot).getAmount()).toList();
    }

    ItemStack move(Block hopper, ItemStack stack) throws Exception {
        // The hopper's own inventory is the event's source; the returned stack is whatever the
        // event holds after the listeners ran, so a replaced item is seen.
        InventoryMoveItemEvent move = new InventoryMoveItemEvent(((Hopper) hopper.getState()).getInventory(), stack);
        fire(move);
        return move.getItem();
    }

    void look(Block block, String actionBar) {
        steve.setTargetBlock(block);
        // Five ticks give the plug-in time to send; since getActionBar keeps the last text ever
        // received, null means nothing has been sent yet.
        tick(5);
        assertEquals(actionBar, steve.getActionBar());
    }

    @Test
    void blockOwnerOutlivesRestartAndDisableClosesDatabase() throws Exception {
        place(STONE, 1, 0, alex);
        // Steve's placement at the same spot replaces Alex as owner.
        place(STONE, 1, 0, steve);
        // Once disabled, the handler is called directly; the null owner checked below shows
        // nothing was stored.
        stop();
        ((HCPlugin) plugin).onBlockPlace(new BlockPlaceEvent(world.getBlockAt(2, 64, 0), steve));
        start();
        assertEquals("Steve", database().getBlockOwner("world", 1, 64, 0));
        assertNull(database().getBlockOwner("world", 2, 64, 0));
    }

    @Test
    void breakStampsNearbyItems() throws Exception {
        // From the broken block at (1, 64, 0), near is 1.5 off in x and 1 in z and far is 3 off in
        // x; theirs already belongs to Alex.
        ItemStack near = item(STONE), theirs = owned(STONE, 1, alex), far = item(STONE);
        world.addEntity(new Item(new Location(world, 2.5, 64, 1), near));
        world.addEntity(new Item(new Location(world, 1, 65, 0), theirs));
        world.addEntity(new Item(new Location(world, 4, 64, 0), far));
        fire(new BlockBreakEvent(world.getBlockAt(1, 64, 0), steve));
        // Stamping shows only after a tick; Alex's stack keeps its owner, so only untagged stacks
        // get the breaker.
        tick(1);
        assertEquals(Arrays.asList("Steve", "Alex", null), owners(near, theirs, far));
    }

    @Test
    void playerKillStampsDrops() throws Exception {
        LivingEntity killed = new LivingEntity(steve.getLocation());
        killed.setKiller(steve);
        ItemStack drop = item(IRON_INGOT), unclaimed = item(IRON_INGOT);
        fire(new EntityDeathEvent(killed, List.of(drop)));
        // A death with no killer leaves its drops untagged.
        fire(new EntityDeathEvent(new LivingEntity(steve.getLocation()), List.of(unclaimed)));
        assertEquals("Steve", owner(drop));
        assertNull(owner(unclaimed));
    }

    @Test
    void pickupStamps() throws Exception {
        ItemStack stack = owned(DIAMOND, 1, steve);
        // Alex picks up Steve's stack, and the first owner stays.
        fire(new EntityPickupItemEvent(alex, new Item(alex.getLocation(), stack)));
        assertEquals("Steve", owner(stack));
    }

    @Test
    void craftStampsAndShiftCraftMerges() throws Exception {
        Inventory table = new Inventory(InventoryType.WORKBENCH, null, null), inventory = steve.getInventory();
        table.setItem(0, item(DIAMOND));
        inventory.setItem(1, new ItemStack(DIAMOND, 40));
        inventory.setItem(2, new ItemStack(DIAMOND, 30));
        // A shift-click on result slot 0 of a workbench.
        fire(new CraftItemEvent(steve, table, 0, true));
        assertEquals("Steve", owner(table.getItem(0)));
        tick(1);
        // The two loose diamond stacks merge after a tick: 40 + 30 = 70 fills slot 1 to 64 and
        // leaves 6 in slot 2.
        assertEquals(List.of(64, 6), amounts(inventory, 1, 2));
    }

    @Test
    void clickStampsAndStonecutterMerges() throws Exception {
        Inventory cutter = new Inventory(InventoryType.STONECUTTER, null, null), inventory = steve.getInventory();
        cutter.setItem(1, item(STONE));
        inventory.setItem(1, owned(STONE, 40, steve));
        inventory.setItem(2, owned(STONE, 5, alex));
        inventory.setItem(3, owned(STONE, 30, steve));
        // A shift-click on the stonecutter's slot 1, which holds the result.
        fire(new InventoryClickEvent(steve, cutter, 1, true));
        assertEquals("Steve", owner(cutter.getItem(1)));
        tick(1);
        // Only Steve's stacks merge, 40 + 30 giving 64 and 6, while Alex's 5 in between is left
        // alone.
        assertEquals(List.of(64, 5, 6), amounts(inventory, 1, 2, 3));
        // A stonecutter click records no container row.
        assertEquals(0, containers("Steve"));
    }

    @Test
    void dragStampsAndRecordsContainerOncePerPlayer() throws Exception {
        ItemStack dragged = item(DIAMOND), theirs = owned(DIAMOND, 1, alex);
        Inventory chest = chest(1, 0);
        fire(new InventoryClickEvent(steve, chest, 0, false));
        fire(new InventoryDragEvent(steve, chest, Map.of(0, dragged, 1, theirs)));
        // Dragging tags the untagged stack with Steve and leaves Alex's stack with Alex.
        assertEquals(List.of("Steve", "Alex"), owners(dragged, theirs));
        // Two uses by Steve, a click then a drag, make one row; Alex placed the chest but has
        // none.
        assertEquals(List.of(1, 0), List.of(containers("Steve"), containers("Alex")));
    }

    @Test
    void furnacePassesSingleSourceOwner() throws Exception {
        Block block = place(FURNACE, 1, 0, steve);
        FurnaceInventory furnace = ((Furnace) block.getState()).getInventory();
        furnace.setResult(item(IRON_INGOT));
        // The furnace was placed by Steve, yet any owner that reaches the result comes from the
        // source stack.
        fire(new FurnaceSmeltEvent(block, owned(RAW_IRON, 2, alex)));
        tick(1);
        // With a source of 2 raw iron the result stays untagged; the cook event below, with a
        // source of 1, passes Alex to it.
        assertNull(owner(furnace.getResult()));
        fire(new BlockCookEvent(block, owned(RAW_IRON, 1, alex)));
        tick(1);
        assertEquals("Alex", owner(furnace.getResult()));
    }

    @Test
    void bucketsAreStamped() throws Exception {
        // Slot 0 is the main hand here; filling and emptying both tag the bucket in it.
        steve.getInventory().setItem(0, item(WATER_BUCKET));
        fire(new PlayerBucketFillEvent(steve));
        assertEquals("Steve", owner(steve.getInventory().getItemInMainHand()));
        steve.getInventory().setItem(0, item(BUCKET));
        fire(new PlayerBucketEmptyEvent(steve));
        assertEquals("Steve", owner(steve.getInventory().getItemInMainHand()));
    }

    @Test
    void consumePassesOwnerToMainHand() throws Exception {
        steve.getInventory().setItem(0, item(BOWL));
        fire(new PlayerItemConsumeEvent(steve, item(MUSHROOM_STEW)));
        tick(1);
        // An untagged stew leaves the bowl untagged; an owned one passes its owner to the bowl
        // after a tick.
        assertNull(owner(steve.getInventory().getItemInMainHand()));
        fire(new PlayerItemConsumeEvent(steve, owned(MUSHROOM_STEW, 1, alex)));
        tick(1);
        assertEquals("Alex", owner(steve.getInventory().getItemInMainHand()));
    }

    @Test
    void hopperPassesPlacer() throws Exception {
        Block unplaced = world.getBlockAt(2, 64, 0);
        unplaced.setType(HOPPER);
        // In order: Alex's hopper tags an untagged diamond with Alex, Steve's diamond keeps Steve
        // in the same hopper, and a hopper made by setType alone, with no place event, adds no
        // owner.
        assertEquals(Arrays.asList("Alex", "Steve", null), owners(move(place(HOPPER, 1, 0, alex), item(DIAMOND)),
                move(world.getBlockAt(1, 64, 0), owned(DIAMOND, 1, steve)), move(unplaced, item(DIAMOND))));
    }

    @Test
    void trialKeysLoseOwner() throws Exception {
        ItemStack[] items = {owned(TRIAL_KEY, 1, steve), owned(OMINOUS_TRIAL_KEY, 1, steve), owned(DIAMOND, 1, steve)};
        // Using either trial key strips its owner; the diamond keeps Steve.
        for (ItemStack item : items) fire(new PlayerInteractEvent(steve, item));
        assertEquals(Arrays.asList(null, null, "Steve"), owners(items));
    }

    @Test
    void placedByShowsPlacerWhenConfigured() throws Exception {
        steve.setTargetBlock(place(STONE, 2, 0, alex));
        // With the default config, 30 ticks of looking bring no action-bar text.
        tick(30);
        assertNull(steve.getActionBar());
        restart("show-placed-by: true");
        // After restart the world is new, so this block is air, but the database still names Alex
        // at (2, 64, 0).
        Block placed = world.getBlockAt(2, 64, 0);
        tick(14);
        // Counting the 14 ticks above, the bar is still null after 19 ticks, blank after 24 and
        // names Alex after 29.
        look(placed, null);
        look(placed, "");
        look(placed, PLACED_BY + "Alex");
        // An unrecorded block and Steve's block 9 blocks away both give a blank bar.
        look(world.getBlockAt(3, 64, 0), "");
        look(place(STONE, 9, 0, steve), "");
    }

    @Test
    void deathWipesOwnedStacks() throws Exception {
        // Only chunk (0, 0) is loaded; the chest at (40, 40) lies in chunk (2, 2), since 40 >> 4 =
        // 2.
        world.loadChunk(0, 0, true);
        Inventory[] inventories = {steve.getInventory(), steve.getEnderChest(), chest(1, 0), chest(40, 40)};
        for (Inventory inventory : inventories) {
            inventory.setItem(0, owned(DIAMOND, 1, steve));
            inventory.setItem(1, owned(DIAMOND, 1, alex));
            inventory.setItem(2, item(DIAMOND));
            // Steve clicks each inventory, which gives each chest a container row for him.
            fire(new InventoryClickEvent(steve, inventory, 3, false));
        }
        EntityEquipment stand = world.addEntity(new ArmorStand(new Location(world, 2, 64, 2))).getEquipment();
        stand.setArmorContents(new ItemStack[] {owned(IRON_HELMET, 1, steve), owned(IRON_HELMET, 1, alex)});
        stand.setItemInMainHand(owned(DIAMOND, 1, steve));
        stand.setItemInOffHand(owned(DIAMOND, 1, steve));
        ItemFrame frame = world.addEntity(new ItemFrame(new Location(world, 3, 64, 3), owned(DIAMOND, 1, steve)));
        Block stone = place(STONE, 5, 0, steve);
        PlayerDeathEvent death = new PlayerDeathEvent(steve, List.of(owned(DIAMOND, 1, steve), owned(DIAMOND, 1, alex)));
        fire(death);
        tick(2);
        for (Inventory inventory : inventories) {
            // In every inventory only Steve's stack is removed; Alex's and the untagged one stay.
            assertNull(inventory.getItem(0));
            assertEquals(Arrays.asList("Alex", null), owners(inventory.getItem(1), inventory.getItem(2)));
        }
        // The chunk holding the far chest is left unloaded afterwards, as it was before.
        assertFalse(world.isChunkLoaded(2, 2));
        assertNull(stand.getArmorContents()[0]);
        assertEquals("Alex", owner(stand.getArmorContents()[1]));
        assertEquals(Arrays.asList(null, null, null), Arrays.asList(stand.getItemInMainHand(), stand.getItemInOffHand(), frame.getItem()));
        // With no config written, Steve's placed stone stays.
        assertEquals(STONE, stone.getType());
        // Of the two drops only Alex's is kept.
        assertEquals(List.of("Alex"), owners(death.getDrops().toArray(ItemStack[]::new)));
    }

    @Test
    void deathDeletesBlocksWhenConfigured() throws Exception {
        restart("delete-blocks-on-death: true\nshow-placed-by: true");
        Block mine = place(STONE, 1, 0, steve), theirs = place(STONE, 2, 0, alex), broken = place(STONE, 3, 0, steve);
        // Alex breaks Steve's block: its record goes, so the bar is blank, though the block itself
        // stays stone.
        fire(new BlockBreakEvent(broken, alex));
        tick(15);
        look(broken, "");
        look(mine, PLACED_BY + "Steve");
        // Steve's death removes his remaining block and its record, while Alex's block and record
        // stay.
        fire(new PlayerDeathEvent(steve, List.of()));
        look(mine, "");
        assertEquals(List.of(AIR, STONE, STONE), List.of(mine.getType(), theirs.getType(), broken.getType()));
        assertNull(database().getBlockOwner("world", 1, 64, 0));
        assertEquals("Alex", database().getBlockOwner("world", 2, 64, 0));
    }
}
