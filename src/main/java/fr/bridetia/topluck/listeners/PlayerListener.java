package fr.bridetia.topluck.listeners;

import fr.bridetia.topluck.Main;
import fr.bridetia.topluck.commands.TopLuckCommand;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;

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
	
	/**
	 * Every block counts in "blocks"; stone and the eight ores also count under their own key.
	 */
	@EventHandler
	public void onBlockBreak(BlockBreakEvent event) {
		FileConfiguration config = this.main.getCustomConfig();
		String path = "players." + event.getPlayer().getDisplayName() + ".Blocks.";
		config.set(path + "blocks", config.getInt(path + "blocks") + 1);
		String key = switch(event.getBlock().getType()) {
			case STONE -> "stone";
			case DIAMOND_ORE -> "diamond";
			case EMERALD_ORE -> "emerald";
			case GOLD_ORE -> "gold";
			case IRON_ORE -> "iron";
			case COAL_ORE -> "coal";
			case LAPIS_ORE -> "lapis";
			case REDSTONE_ORE -> "redstone";
			case NETHER_QUARTZ_ORE -> "nether";
			default -> null;
		};
		if(key != null) {
			config.set(path + key, config.getInt(path + key) + 1);
		}
		this.main.saveCustomConfig();
	}
	
	/**
	 * In the ranking menu nothing can be taken: a "Page N" arrow shows page N, a player's skull
	 * opens that player's menu. In that menu, titled with the player's name, each button acts on
	 * that player.
	 */
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		Player player = (Player) event.getWhoClicked();
		ItemStack item = event.getCurrentItem();
		String title = event.getView().getTitle();
		if(title.equals(this.main.getConfig().getString("topluck.name").replace("&", "\ufffd"))) {
			event.setCancelled(true);
			if(item == null || !item.hasItemMeta()) {
				return;
			}
			String name = item.getItemMeta().getDisplayName();
			if(name.startsWith("Page ")) {
				this.main.register.loadPage(Integer.parseInt(name.substring(5)) - 1, event.getInventory());
				this.main.register.loadButtons(event.getInventory());
			} else if(name.startsWith("\ufffdc")) {
				TopLuckCommand.openTopLuckPlayerMenu(this.main, player, name.substring(2));
			}
		} else if(title.startsWith("\ufffdc")) {
			event.setCancelled(true);
			String name = title.substring(2);
			Player target = Bukkit.getPlayer(name);
			if(target == null && event.getRawSlot() >= 0 && event.getRawSlot() <= 6) {
				player.sendMessage("\ufffdcThe player is not connected");
				return;
			}
			switch(event.getRawSlot()) {
				case 0 -> player.teleport(target.getLocation());
				case 1 -> target.sendMessage(this.main.getConfig().getString("topluck.alert").replace("&", "\ufffd"));
				case 2 -> target.setHealth(0);
				case 3 -> target.kickPlayer(this.main.getConfig().getString("topluck.kick").replace("&", "\ufffd"));
				case 4 -> player.openInventory(target.getInventory());
				case 5 -> player.openInventory(target.getEnderChest());
				case 6 -> Bukkit.dispatchCommand(player, "freeze " + name);
				case 8 -> Bukkit.dispatchCommand(player, "topluck");
			}
		}
	}
	
	/**
	 * A player on the freezed-players list that /freeze keeps cannot move.
	 */
	@EventHandler
	public void onMove(PlayerMoveEvent event) {
		if(this.main.getConfig().getStringList("freezed-players").contains(event.getPlayer().getName())) {
			event.setCancelled(true);
		}
	}
}
