// Stand-in for the Paper server API.
package org.bukkit.event.player;

import org.bukkit.entity.*;

public class PlayerBucketEmptyEvent extends PlayerEvent {
    public PlayerBucketEmptyEvent(Player player) { super(player); }
}
