// Stand-in for the Bukkit server API.
package org.bukkit.inventory.meta;

import org.bukkit.entity.Player;

public class SkullMeta extends ItemMeta {
	private Player owner;

	public boolean setOwningPlayer(Player owner) {
		this.owner = owner;
		return true;
	}
}
