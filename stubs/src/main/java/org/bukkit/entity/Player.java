// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.StandInServer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class Player implements CommandSender {
	private final String name;
	private final GameMode gameMode;
	private final List<String> messages = new ArrayList<>();
	private boolean allowFlight;
	private boolean online = true;
	private InventoryView openInventory;

	public Player(String name, GameMode gameMode) {
		this.name = name;
		this.gameMode = gameMode;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public boolean isOnline() {
		return online;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}

	/** Not in the API: the messages this player was sent, oldest first. */
	public List<String> getReceivedMessages() {
		return messages;
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
		System.out.println("* " + name + " may fly: " + flight);
	}

	public InventoryView getOpenInventory() {
		return openInventory;
	}

	public InventoryView openInventory(Inventory inventory) {
		openInventory = new InventoryView(this, inventory);
		StandInServer.print(this);
		return openInventory;
	}
}
