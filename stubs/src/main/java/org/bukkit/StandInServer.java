// Stand-in for the Bukkit server: loads the plug-in that plugin.yml names and plays the server's console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
	/** Starts the plug-in afresh, with no player online; a null folder means plugins/<name>. */
	public static JavaPlugin load(File dataFolder) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
		Bukkit.players.clear();
		Bukkit.commands.clear();
		Bukkit.pluginManager = new PluginManager();
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			Bukkit.commands.put((String) name, new PluginCommand((String) name));
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(dataFolder != null ? dataFolder : new File("plugins", (String) description.get("name")));
		plugin.onEnable();
		return plugin;
	}

	/** A player comes online. */
	public static Player join(String name, GameMode gameMode) {
		Player player = new Player(name, gameMode);
		Bukkit.players.add(player);
		Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player));
		return player;
	}

	/** A player clicks a slot of the inventory they have open; unless the click is cancelled, they take its item. */
	public static InventoryClickEvent click(Player player, int slot) {
		InventoryClickEvent event = new InventoryClickEvent(player.getOpenInventory(), slot);
		Bukkit.getPluginManager().callEvent(event);
		// Only the clicked slot of the top inventory is emptied and the item goes nowhere, whereas
		// on a Bukkit server an uncancelled pickup puts the item on the cursor.
		if (!event.isCancelled() && event.getCurrentItem() != null) {
			event.getInventory().setItem(slot, null);
		}
		return event;
	}

	/** A player walks to a place, unless the move is cancelled. */
	public static PlayerMoveEvent move(Player player, Location to) {
		PlayerMoveEvent event = new PlayerMoveEvent(player, player.getLocation(), to);
		Bukkit.getPluginManager().callEvent(event);
		if (!event.isCancelled()) {
			player.teleport(to);
		}
		return event;
	}

	public static void main(String[] args) throws Exception {
		load(null);
		System.out.println("Console: join <name> [survival|creative|adventure|spectator], <name> /<command> [args], break <name> <MATERIAL>, click <name> <slot>, move <name> <x> <y> <z>, quit");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
			try {
				run(line.trim().split(" +"), line.trim());
			} catch (RuntimeException e) {
				System.out.println("! " + e);
			}
		}
	}

	private static void run(String[] words, String line) {
		if (words[0].equals("join") && words.length > 1) {
			join(words[1], words.length > 2 ? GameMode.valueOf(words[2].toUpperCase()) : GameMode.SURVIVAL);
		} else if (words[0].equals("break") && words.length > 2) {
			Bukkit.getPluginManager().callEvent(new BlockBreakEvent(new Block(Material.valueOf(words[2].toUpperCase())), player(words[1])));
		} else if (words[0].equals("click") && words.length > 2) {
			Player player = player(words[1]);
			click(player, Integer.parseInt(words[2]));
			print(player);
		} else if (words[0].equals("move") && words.length > 4) {
			Player player = player(words[1]);
			if (move(player, new Location(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]))).isCancelled()) {
				System.out.println("* " + player.getName() + " stays at " + player.getLocation());
			}
		} else if (words.length > 1 && words[1].startsWith("/")) {
			Bukkit.dispatchCommand(player(words[0]), line.substring(line.indexOf('/') + 1));
		} else if (!line.isEmpty()) {
			System.out.println("! unknown line: " + line);
		}
	}

	private static Player player(String name) {
		Player player = Bukkit.getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	/** Prints the inventory that a player has open: its title, then each filled slot. */
	public static void print(Player player) {
		Inventory inventory = player.getOpenInventory().getTopInventory();
		System.out.println("* " + player.getName() + " sees \"" + inventory.getTitle() + "\" (" + inventory.getSize() + " slots)");
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if (item != null) {
				ItemMeta meta = item.getItemMeta();
				System.out.println("  " + slot + " " + item.getType() + " \"" + meta.getDisplayName() + "\" " + (meta.getLore() != null ? meta.getLore() : ""));
			}
		}
	}
}
