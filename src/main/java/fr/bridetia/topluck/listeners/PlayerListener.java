package fr.bridetia.topluck.listeners;

import fr.bridetia.topluck.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerListener implements Listener {

	private Main main;
	
	public PlayerListener(Main main) {
		this.main = main;
	}
	
	/**
	 * TopLuckRegister.configMeta needs an entry for every listed player, so a new player gets one.
	 */
	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		String path = "players." + event.getPlayer().getDisplayName();
		if(this.main.getCustomConfig().getConfigurationSection(path) == null) {
			this.main.getCustomConfig().set(path + ".Blocks.blocks", 0);
			this.main.saveCustomConfig();
		}
	}
}
