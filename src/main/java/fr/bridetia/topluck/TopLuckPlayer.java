/*
 * Holds one player's mined-block counters, one int per TopLuckItem value, under the name given at
 * construction. setData and getData map each item to its own field through matching switches, so a
 * new enum value needs a case in both. Counters start at zero, and setData overwrites a counter
 * rather than adding to it.
 */
package fr.bridetia.topluck;

import fr.bridetia.topluck.enums.TopLuckItem;

public class TopLuckPlayer {
	public String Pseudo;
	
	/**
	 * Total mined blocks; TopLuckRegister divides the diamond count by this to get the percentage
	 * shown in the lore.
	 */
	private int MINED_BLOCKS = 0;
	private int MINED_COBBLE = 0;
	private int MINED_DIAMOND = 0;
	private int MINED_EMERALD = 0;
	private int MINED_GOLD = 0;
	private int MINED_IRON = 0;
	private int MINED_COAL = 0;
	private int MINED_REDSTONE = 0;
	private int MINED_LAPIS = 0;
	private int MINED_NETHER = 0;
	
	public TopLuckPlayer(String Pseudo) {
		this.Pseudo = Pseudo;
	}
	
	public void setData(TopLuckItem item, int count) {
		switch(item) {
		case BLOCKS:
			MINED_BLOCKS = count;
			break;
		case COBBLE:
			MINED_COBBLE = count;
			break;
		case DIAMOND:
			MINED_DIAMOND = count;
			break;
		case EMERALD:
			MINED_EMERALD = count;
			break;
		case GOLD:
			MINED_GOLD = count;
			break;
		case IRON:
			MINED_IRON = count;
			break;
		case COAL:
			MINED_COAL = count;
			break;
		case REDSTONE:
			MINED_REDSTONE = count;
			break;
		case LAPIS:
			MINED_LAPIS = count;
			break;
		case NETHER:
			MINED_NETHER = count;
			break;
		// An item with no case here is ignored and leaves every counter unchanged.
		default:
			break;
		}
	}
	
	public int getData(TopLuckItem item) {
		switch(item) {
		case BLOCKS:
			return MINED_BLOCKS;
		case COBBLE:
			return MINED_COBBLE;
		case DIAMOND:
			return MINED_DIAMOND;
		case EMERALD:
			return MINED_EMERALD;
		case GOLD:
			return MINED_GOLD;
		case IRON:
			return MINED_IRON;
		case COAL:
			return MINED_COAL;
		case REDSTONE:
			return MINED_REDSTONE;
		case LAPIS:
			return MINED_LAPIS;
		case NETHER:
			return MINED_NETHER;
		// An item with no field reads as 0, the same as a counter that was never set.
		default:
			return 0;
		}
	}
}
