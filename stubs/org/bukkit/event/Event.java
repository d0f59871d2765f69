// Paper API stand-in.
package org.bukkit.event;

public interface Event {
}
