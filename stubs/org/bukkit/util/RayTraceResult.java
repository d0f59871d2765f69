// Paper API stand-in.
package org.bukkit.util;

import org.bukkit.block.*;

public record RayTraceResult(Block getHitBlock) { }
