// Stand-in for the Paper server API.
package org.bukkit.block;

public class BlockState {
}
