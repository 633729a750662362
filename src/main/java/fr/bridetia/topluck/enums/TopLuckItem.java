/*
 * Names the tracked counters: total blocks, stone and eight ores.
 */
package fr.bridetia.topluck.enums;

public enum TopLuckItem {
	BLOCKS,
	COBBLE,
	DIAMOND,
	EMERALD,
	GOLD,
	IRON,
	COAL,
	REDSTONE,
	LAPIS,
	NETHER;
}
