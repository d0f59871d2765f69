/*
 * Tags items with the name of the player who first handles them, records who placed blocks and who
 * used containers, and on a player's death removes everything tagged with that player's name.
 * Event handlers write an owner string into each item's persistent data and lore. Block placements
 * and container clicks are written through Database so they can be found later. A repeating task
 * shows who placed the block a player is looking at, reading a concurrent cache that is filled on
 * placement and by background database lookups. The death handler clears inventories, the ender
 * chest and entities directly, and queries containers and placed blocks on a background thread,
 * handing each block change back to the main thread.
 */
package com.taldario.hcplugin;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Furnace;
import org.bukkit.block.Hopper;
import org.bukkit.block.TileState;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockCookEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.FurnaceSmeltEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.RayTraceResult;

/**
 * Acts as its own listener; every handler assumes onEnable has already built both keys and
 * connected the database.
 */
public class HCPlugin extends JavaPlugin implements Listener {

    /**
     * Key under which an item's owner name is stored in its persistent data; getOwner returns null
     * when it is absent, and handlers use that null to stamp only unowned items.
     */
    private NamespacedKey ownerKey;
    /**
     * Stored on a hopper's tile state, not on items, and holds the name of the player who placed
     * that hopper.
     */
    private NamespacedKey hopperPlacerKey;
    private Database database;

    /**
     * Both flags are read once in onEnable, so a config change takes effect only when the plugin
     * is enabled again.
     */
    private boolean deleteBlocks;
    private boolean showPlacedBy;

    // Cache block ownership keys -> player name
    private final Map<String, String> blockOwnerCache = new ConcurrentHashMap<>();

    @Override
    public void onEnable() {
        saveDefaultConfig();
        deleteBlocks = getConfig().getBoolean("delete-blocks-on-death", false);
        showPlacedBy = getConfig().getBoolean("show-placed-by", false);

        database = new Database(this);
        database.connect();

        ownerKey = new NamespacedKey(this, "owner");
        hopperPlacerKey = new NamespacedKey(this, "placedby");

        // Handlers can fire from this point on, so the database and keys are set up before
        // registration.
        Bukkit.getPluginManager().registerEvents(this, this);

        if (showPlacedBy) {
            // Task to show "Placed by" in the bottom of the screen
            new BukkitRunnable() {
                @Override
                public void run() {
                    for (Player player : Bukkit.getOnlinePlayers()) {
                        // Only a block within 5 blocks along the player's line of sight counts; if
                        // nothing is hit, the action bar is cleared.
                        RayTraceResult result = player.rayTraceBlocks(5.0);
                        if (result != null && result.getHitBlock() != null) {
                            Block block = result.getHitBlock();
                            String key = blockKey(block.getWorld().getName(), block.getX(), block.getY(), block.getZ());
                            String owner = blockOwnerCache.get(key);
                            // A cache hit shows the name at once. A miss asks the database off the
                            // main thread and shows nothing on this pass, so a stored owner
                            // appears on a later run of the timer.
                            if (owner != null) {
                                player.spigot().sendMessage(ChatMessageType.ACTION_BAR,
                                    new TextComponent(ChatColor.GRAY + "Placed by: " + ChatColor.YELLOW + owner));
                            } else {
                                // Check database in async to avoid lag
                                Bukkit.getScheduler().runTaskAsynchronously(HCPlugin.this, () -> {
                                    String dbOwner = database.getBlockOwner(block.getWorld().getName(), block.getX(), block.getY(), block.getZ());
                                    if (dbOwner != null) blockOwnerCache.put(key, dbOwner);
                                });
                                player.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(""));
                            }
                        } else {
                            player.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(""));
                        }
                    }
                }
            }.runTaskTimer(this, 20L, 5L); // Check every 0.25 seconds
        }

        getLogger().info("HCPlugin enabled!");
    }

    @Override
    public void onDisable() {
        if (database != null) database.close();
        getLogger().info("HCPlugin disabled!");
    }

    // Helper function to create block cache key
    private String blockKey(String world, int x, int y, int z) {
        // Example: world "world", x=10, y=64, z=-3 gives "world:10:64:-3"; placement, breaking,
        // the display task and block deletion must all build keys here so they match.
        return world + ":" + x + ":" + y + ":" + z;
    }

    // ================= HELPER METHODS =================
    private void setOwner(ItemStack item, Player player) {
        // Uses the player's current name; setOwnerByName repeats the null checks.
        if (item == null) return;
        setOwnerByName(item, player.getName());
    }

    // Stamp owner by explicit name
    private void setOwnerByName(ItemStack item, String ownerName) {
        if (item == null || ownerName == null) return;

        // Items with no meta, such as air, get no stamp and stay unowned.
        ItemMeta meta = item.getItemMeta();
        if (meta == null) return;

        PersistentDataContainer data = meta.getPersistentDataContainer();
        // Overwrites any owner already present; callers that must keep an earlier owner check
        // getOwner first.
        data.set(ownerKey, PersistentDataType.STRING, ownerName);

        // The lore is replaced by this one line, so any lore the item had before is lost.
        List<String> lore = new ArrayList<>();
        lore.add(ChatColor.GRAY + "Owner: " + ChatColor.YELLOW + ownerName);
        meta.setLore(lore);

        // The meta is a copy, so the stamp only takes effect once it is set back on the stack.
        item.setItemMeta(meta);
    }

    private String getOwner(ItemStack item) {
        // Checking hasItemMeta first avoids building meta just to read it; unowned items give
        // null.
        if (item == null || !item.hasItemMeta()) return null;
        return item.getItemMeta().getPersistentDataContainer().get(ownerKey, PersistentDataType.STRING);
    }

    // ================= AUTO-MERGE STACKS =================
    private void mergeInventoryStacks(Player player) {
        Inventory inv = player.getInventory();
        // The stacks in this array are changed in place, and the whole array is written back at
        // the end so cleared slots take effect.
        ItemStack[] contents = inv.getContents();
        for (int i = 0; i < contents.length; i++) {
            ItemStack first = contents[i];
            if (first == null) continue;
            for (int j = i + 1; j < contents.length; j++) {
                ItemStack second = contents[j];
                if (second == null) continue;
                String o1 = getOwner(first);
                String o2 = getOwner(second);
                // Only stacks with the same non-null owner merge; two unowned stacks stay apart
                // even when they are similar.
                if (first.isSimilar(second) && o1 != null && o1.equals(o2)) {
                    // Example: first holds 60 of a 64-max item and second holds 10, so space is 4
                    // and move is 4, leaving 64 and 6; first is now full, so later pairs with it
                    // are skipped.
                    int space = first.getMaxStackSize() - first.getAmount();
                    if (space > 0) {
                        int move = Math.min(space, second.getAmount());
                        first.setAmount(first.getAmount() + move);
                        second.setAmount(second.getAmount() - move);
                        // A drained slot is nulled so setContents does not keep a zero-amount
                        // stack.
                        if (second.getAmount() <= 0) contents[j] = null;
                    }
                }
            }
        }
        inv.setContents(contents);
    }

    // ================= OWNERSHIP TRACKING =================
    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        Player player = event.getPlayer();
        Block block = event.getBlock();
        // Its owner record goes with the block.
        database.deleteBlock(block.getWorld().getName(), block.getX(), block.getY(), block.getZ());
        // The cache entry goes too, or the display task would keep naming the old placer for
        // whatever sits here later.
        blockOwnerCache.remove(blockKey(block.getWorld().getName(), block.getX(), block.getY(), block.getZ()));
        // Drops are spawned after the event, so the scan waits one tick. Every unowned item entity
        // in the 2-block box around the block is then stamped with the breaker's name, whether or
        // not it came from this block.
        Bukkit.getScheduler().runTask(this, () -> {
            for (Item itemEntity : event.getBlock().getLocation().getWorld()
                    .getNearbyEntitiesByType(Item.class, event.getBlock().getLocation(), 2.0, 2.0, 2.0)) {
                ItemStack stack = itemEntity.getItemStack();
                if (getOwner(stack) == null) {
                    setOwner(stack, player);
                    itemEntity.setItemStack(stack);
                }
            }
        });
    }

    @EventHandler
    public void onEntityDeath(EntityDeathEvent event) {
        Player killer = event.getEntity().getKiller();
        // Kills not credited to a player leave their drops unowned.
        if (killer == null) return;
        for (ItemStack drop : event.getDrops()) {
            // Drops are stamped in the event's list before they spawn, and existing owners are
            // kept.
            if (getOwner(drop) == null) setOwner(drop, killer);
        }
    }

    @EventHandler
    public void onPickup(EntityPickupItemEvent event) {
        if (event.getEntity() instanceof Player player) {
            ItemStack stack = event.getItem().getItemStack();
            // Items that already have an owner keep it. An unowned stack takes the picker's name
            // and is set back on the item entity before the pickup completes.
            if (getOwner(stack) == null) {
                setOwner(stack, player);
                event.getItem().setItemStack(stack);
            }
        }
    }

    @EventHandler
    public void onCraft(CraftItemEvent event) {
        if (event.getWhoClicked() instanceof Player player) {
            ItemStack result = event.getCurrentItem();
            if (result != null && getOwner(result) == null) {
                setOwner(result, player);
                event.setCurrentItem(result);
            }
            // A shift-click can craft several batches that land in the inventory after the event.
            // So one tick later every unowned item in the whole inventory is stamped to the
            // crafter, and stacks with the same owner are merged.
            if (event.isShiftClick()) {
                Bukkit.getScheduler().runTask(this, () -> {
                    for (ItemStack item : player.getInventory().getContents()) {
                        if (item != null && getOwner(item) == null) setOwner(item, player);
                    }
                    mergeInventoryStacks(player);
                });
            }
        }
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (event.getWhoClicked() instanceof Player player) {
            ItemStack current = event.getCurrentItem();
            // The clicked slot's item is stamped before the click moves it, so unowned items taken
            // from any inventory become the clicker's.
            if (current != null && getOwner(current) == null) {
                setOwner(current, player);
                event.setCurrentItem(current);
            }

            // ================= DATABASE CONTAINER LOGGING =================
            if (event.getInventory().getHolder() instanceof InventoryHolder) {
                Location loc = event.getInventory().getLocation();
                if (loc != null) {
                    database.addContainerInteraction(loc.getWorld().getName(),
                            loc.getBlockX(), loc.getBlockY(), loc.getBlockZ(), player.getName());
                }
            }

            // Shift-clicked stonecutter output reaches the inventory after the event, so merging
            // waits one tick.
            if (event.getInventory().getType() == InventoryType.STONECUTTER) {
                if (event.isShiftClick()) Bukkit.getScheduler().runTask(this, () -> mergeInventoryStacks(player));
            }
        }
    }

    @EventHandler
    public void onInventoryDrag(InventoryDragEvent event) {
        if (event.getWhoClicked() instanceof Player player) {
            // Only the items placed by the drag are stamped; logging follows the same rule as
            // clicks.
            for (ItemStack item : event.getNewItems().values()) {
                if (item != null && getOwner(item) == null) setOwner(item, player);
            }

            // ================= DATABASE CONTAINER LOGGING =================
            if (event.getInventory().getHolder() instanceof InventoryHolder) {
                Location loc = event.getInventory().getLocation();
                if (loc != null) {
                    database.addContainerInteraction(loc.getWorld().getName(),
                            loc.getBlockX(), loc.getBlockY(), loc.getBlockZ(), player.getName());
                }
            }
        }
    }

    // ================= FURNACE ASSIGN =================
    @EventHandler
    public void onCook(BlockCookEvent event) {
        // Ownership passes to the output only when the source stack holds at most one item. The
        // result is read one tick later, once the cook has placed it, and is written back to the
        // furnace inventory.
        if (event.getBlock().getState() instanceof Furnace furnace) {
            ItemStack source = event.getSource();
            String owner = getOwner(source);
            if (owner != null && source.getAmount() <= 1) {
                Bukkit.getScheduler().runTaskLater(this, () -> {
                    ItemStack result = furnace.getInventory().getResult();
                    if (result != null) {
                        setOwnerByName(result, owner);
                        furnace.getInventory().setResult(result);
                    }
                }, 1L);
            }
        }
    }

    @EventHandler
    public void onSmelt(FurnaceSmeltEvent event) {
        ItemStack source = event.getSource();
        String owner = getOwner(source);
        // Uses the same one-item rule as onCook; one tick later the result found in the furnace at
        // that block is stamped with the source's owner.
        if (owner != null && source.getAmount() <= 1) {
            Bukkit.getScheduler().runTaskLater(this, () -> {
                ItemStack result = event.getBlock().getState() instanceof Furnace f
                        ? f.getInventory().getResult() : null;
                if (result != null) setOwnerByName(result, owner);
            }, 1L);
        }
    }

    // ================= BUCKET / RAW META =================
    @EventHandler
    public void onBucketEmpty(PlayerBucketEmptyEvent event) {
        // Stamps whatever is in the main hand when the event fires, replacing any owner it had.
        setOwner(event.getPlayer().getInventory().getItemInMainHand(), event.getPlayer());
    }

    @EventHandler
    public void onBucketFill(PlayerBucketFillEvent event) {
        // As with emptying, an existing owner on the held item is overwritten.
        setOwner(event.getPlayer().getInventory().getItemInMainHand(), event.getPlayer());
    }

    @EventHandler
    public void onConsume(PlayerItemConsumeEvent event) {
        Player player = event.getPlayer();
        // The owner is read now, while the consumed item is still at hand. One tick later the item
        // then in the main hand takes that owner, overwriting its own. Nothing changes if the
        // consumed item was unowned.
        String ownerName = getOwner(event.getItem());
        Bukkit.getScheduler().runTask(this, () -> {
            ItemStack main = player.getInventory().getItemInMainHand();
            if (main != null && ownerName != null) {
                setOwnerByName(main, ownerName);
            }
        });
    }

    // ================= BLOCK OWNERSHIP & DB =================
    @EventHandler
    public void onBlockPlace(BlockPlaceEvent event) {
        Player player = event.getPlayer();
        Block block = event.getBlockPlaced();

        // Save block ownership to database
        database.addBlock(block.getWorld().getName(),
                block.getX(), block.getY(), block.getZ(),
                player.getName());

        // Also track in cache for "Placed by" display
        blockOwnerCache.put(blockKey(block.getWorld().getName(),
                block.getX(), block.getY(), block.getZ()), player.getName());
    }

    /**
     * A second listener on the same place event. Only hoppers get the placer's name, and update()
     * writes the changed tile state back to the block.
     */
    @EventHandler
    public void onHopperPlace(BlockPlaceEvent event) {
        if (event.getBlockPlaced().getType() == Material.HOPPER) {
            if (event.getBlockPlaced().getState() instanceof TileState state) {
                state.getPersistentDataContainer().set(hopperPlacerKey, PersistentDataType.STRING, event.getPlayer().getName());
                state.update();
            }
        }
    }

    @EventHandler
    public void onHopperMove(InventoryMoveItemEvent event) {
        // Only moves out of a hopper are handled. Unowned moved items take the name of whoever
        // placed the source hopper, and a hopper with no stored name passes items through
        // unchanged.
        if (event.getSource().getHolder() instanceof Hopper hopper) {
            String placer = hopper.getPersistentDataContainer().get(hopperPlacerKey, PersistentDataType.STRING);
            if (placer != null) {
                ItemStack item = event.getItem();
                if (getOwner(item) == null) setOwnerByName(item, placer);
                // getItem() is a copy, so the stamp is set back.
                event.setItem(item);
            }
        }
    }

    @EventHandler
    public void onUseSpecialItem(PlayerInteractEvent event) {
        ItemStack item = event.getItem();
        if (item == null) return;
        Material type = item.getType();
        // Trial keys lose their owner and all lore on any interaction, so after use they carry no
        // owner for the death wipe to match.
        if (type != Material.TRIAL_KEY && type != Material.OMINOUS_TRIAL_KEY) return;
        ItemMeta meta = item.getItemMeta();
        if (meta == null) return;
        meta.getPersistentDataContainer().remove(ownerKey);
        meta.setLore(null);
        item.setItemMeta(meta);
    }

    // ================= DEATH WIPE =================
    @EventHandler
    public void onDeath(PlayerDeathEvent event) {
        Player dead = event.getEntity();
        String deadName = dead.getName();

        // 1. Wipe Player Inventory
        for (ItemStack item : dead.getInventory().getContents()) {
            // Only stacks owned by the dead player are emptied; items owned by others or unowned
            // stay.
            if (item != null && deadName.equals(getOwner(item))) item.setAmount(0);
        }
        // The drops are copies, so owned ones are removed there too.
        event.getDrops().removeIf(item -> deadName.equals(getOwner(item)));

        // 2. Wipe Player Ender Chest
        Inventory ender = dead.getEnderChest();
        // Cleared slot by slot through setItem so the change reaches the ender chest itself.
        for (int i = 0; i < ender.getSize(); i++) {
            ItemStack item = ender.getItem(i);
            if (item != null && deadName.equals(getOwner(item))) ender.setItem(i, null);
        }

        // 3. Global Wipe for Containers (Via Database)
        Bukkit.getScheduler().runTaskAsynchronously(this, () -> {
            // Each row's values are copied into locals before being handed to the main thread,
            // where blocks may be changed. The result set is closed once the loop ends.
            try (ResultSet rs = database.getContainersForPlayer(deadName)) {
                while (rs.next()) {
                    String worldName = rs.getString("world");
                    int x = rs.getInt("x"), y = rs.getInt("y"), z = rs.getInt("z");

                    // Execute block state modification on the main thread
                    Bukkit.getScheduler().runTask(this, () -> {
                        World targetWorld = Bukkit.getWorld(worldName);
                        if (targetWorld == null) return;

                        // Force chunk loading to ensure the Tile Entity exists
                        int chunkX = x >> 4;
                        int chunkZ = z >> 4;
                        boolean wasLoaded = targetWorld.isChunkLoaded(chunkX, chunkZ);
                        if (!wasLoaded) {
                            // Loading with generation allowed gives access to the block state and
                            // its inventory even in chunks that were not loaded at death.
                            targetWorld.loadChunk(chunkX, chunkZ, true);
                        }

                        BlockState state = targetWorld.getBlockAt(x, y, z).getState();
                        // Positions that no longer hold a container are skipped; inside a
                        // container only the dead player's items are cleared.
                        if (state instanceof InventoryHolder holder) {
                            Inventory inv = holder.getInventory();
                            for (int i = 0; i < inv.getSize(); i++) {
                                ItemStack item = inv.getItem(i);
                                if (item != null && deadName.equals(getOwner(item))) {
                                    inv.setItem(i, null);
                                }
                            }
                        }

                        // If we forced the load, request an unload again
                        if (!wasLoaded) {
                            // Only chunks this task loaded are asked to unload; chunks that were
                            // already loaded stay as they were.
                            targetWorld.unloadChunkRequest(chunkX, chunkZ);
                        }
                    });
                }
            } catch (Exception e) {
                // An error stops the rows that remain, but tasks already scheduled for earlier
                // rows still run.
                getLogger().warning("Error wiping containers for " + deadName + ": " + e.getMessage());
            }
        });

        // 4. Clean Entities (Armor Stands & Item Frames) in loaded chunks
        for (World world : Bukkit.getWorlds()) {
            for (Chunk chunk : world.getLoadedChunks()) {
                for (Entity entity : chunk.getEntities()) {
                    if (entity instanceof ArmorStand stand) {
                        EntityEquipment eq = stand.getEquipment();
                        if (eq == null) continue;
                        // The armor array is edited and written back through setArmorContents; the
                        // two hands are checked separately.
                        ItemStack[] armor = eq.getArmorContents();
                        for (int i = 0; i < armor.length; i++) {
                            if (armor[i] != null && deadName.equals(getOwner(armor[i]))) armor[i] = null;
                        }
                        eq.setArmorContents(armor);
                        if (deadName.equals(getOwner(eq.getItemInMainHand()))) eq.setItemInMainHand(null);
                        if (deadName.equals(getOwner(eq.getItemInOffHand()))) eq.setItemInOffHand(null);
                    }
                    if (entity instanceof ItemFrame frame) {
                        ItemStack item = frame.getItem();
                        if (item != null && deadName.equals(getOwner(item))) frame.setItem(null);
                    }
                }
            }
        }

        // 5. Block Deletion Logic via Database
        if (deleteBlocks) {
            // Runs only when delete-blocks-on-death is set. Each stored block is turned to air on
            // the main thread, and the player's records are deleted from this thread once all rows
            // are read, without waiting for the scheduled changes.
            Bukkit.getScheduler().runTaskAsynchronously(this, () -> {
                try (ResultSet rs = database.getBlocksForPlayer(deadName)) {
                    while (rs.next()) {
                        String worldName = rs.getString("world");
                        int x = rs.getInt("x"), y = rs.getInt("y"), z = rs.getInt("z");

                        Bukkit.getScheduler().runTask(this, () -> {
                            World targetWorld = Bukkit.getWorld(worldName);
                            if (targetWorld != null) {
                                // Setting air this way drops no items and fires no break event, so
                                // onBlockBreak does not run and the cache entry is removed here
                                // instead.
                                targetWorld.getBlockAt(x, y, z).setType(Material.AIR);
                                blockOwnerCache.remove(blockKey(worldName, x, y, z));
                            }
                        });
                    }
                    database.deleteBlocksForPlayer(deadName);
                } catch (Exception e) {
                    getLogger().warning("Error wiping blocks for " + deadName + ": " + e.getMessage());
                }
            });
        }
    }
}
