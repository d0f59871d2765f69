// Stand-in for the Paper server API.
package org.bukkit.util;

import org.bukkit.block.*;

public class RayTraceResult {
    private final Block hitBlock;

    public RayTraceResult(Block hitBlock) { this.hitBlock = hitBlock; }
    public Block getHitBlock() { return hitBlock; }
}
