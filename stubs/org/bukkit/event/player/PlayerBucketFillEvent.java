// Stand-in for the Paper server API.
package org.bukkit.event.player;

import org.bukkit.entity.*;

public class PlayerBucketFillEvent extends PlayerEvent {
    public PlayerBucketFillEvent(Player player) { super(player); }
}
