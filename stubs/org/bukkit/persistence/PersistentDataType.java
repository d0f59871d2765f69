// Paper API stand-in.
package org.bukkit.persistence;

/**
 * Only STRING exists here, unlike Paper.
 */
public record PersistentDataType<T>(Class<T> type) {
    public static final PersistentDataType<String> STRING = new PersistentDataType<>(String.class);
}
