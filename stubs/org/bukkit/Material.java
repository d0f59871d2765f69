// Stand-in for the Paper server API.
package org.bukkit;

public enum Material {
    AIR, STONE, CHEST, FURNACE, HOPPER, RAW_IRON, IRON_INGOT, DIAMOND, BUCKET, WATER_BUCKET, BOWL, MUSHROOM_STEW,
    IRON_HELMET, TRIAL_KEY, OMINOUS_TRIAL_KEY
}
