// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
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
	private final Inventory inventory = new Inventory("Inventory", 36);
	private final Inventory enderChest = new Inventory("Ender Chest", 27);
	private Location location = new Location(0, 64, 0);
	private double health = 20;

	public Player(String name, GameMode gameMode) {
		this.name = name;
		this.gameMode = gameMode;
	}

	public String getName() {
		return name;
	}

	/**
	 * Always the name here, while in Bukkit a display name can be set apart from the name.
	 */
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

	public Inventory getInventory() {
		return inventory;
	}

	public Inventory getEnderChest() {
		return enderChest;
	}

	public Location getLocation() {
		return location;
	}

	public boolean teleport(Location location) {
		this.location = location;
		System.out.println("* " + name + " is at " + location);
		return true;
	}

	public double getHealth() {
		return health;
	}

	/**
	 * Any value is stored here, unlike Bukkit, which throws IllegalArgumentException for health
	 * below zero or above the maximum.
	 */
	public void setHealth(double health) {
		this.health = health;
		System.out.println("* " + name + " has " + health + " health");
	}

	/** The player goes offline. */
	public void kickPlayer(String message) {
		online = false;
		System.out.println("* " + name + " is kicked: " + message);
	}
}
