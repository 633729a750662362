/*
 * Adds or removes an online player's name in the freezed-players list of the main config, choosing
 * by the command label, and saves the config after each change. Names are stored exactly as typed,
 * so the lookup against the list is case-sensitive. Only calls with one argument do anything.
 * Returning false in every case makes Bukkit show the command's usage as well.
 */
package fr.bridetia.topluck.commands;

import fr.bridetia.topluck.Main;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FreezeCommand implements CommandExecutor {

	private Main main;
	
	public FreezeCommand(Main main) {
		this.main = main;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {
		if(args.length == 1) {
			if(msg.equalsIgnoreCase("freeze")) {
				// The edited list is written back with set before saveConfig, so the change
				// reaches the saved file.
				List<String> freezedPlayers = this.main.getConfig().getStringList("freezed-players");
				Player player = Bukkit.getPlayer(args[0]);
				// The player has to be online even though only the typed name is stored.
				if(player != null) {
					if(!freezedPlayers.contains(args[0])) {
						freezedPlayers.add(args[0]);
						this.main.getConfig().set("freezed-players", freezedPlayers);
						this.main.saveConfig();
						sender.sendMessage("\ufffdc" + args[0] + " is now freezed");
					} else {
						sender.sendMessage("\ufffdc" + args[0] + " is already freezed");
					}
				} else {
					sender.sendMessage("\ufffdcThe player is not connected");
				}
			}
			else if(msg.equalsIgnoreCase("unfreeze")) {
				List<String> freezedPlayers = this.main.getConfig().getStringList("freezed-players");
				Player player = Bukkit.getPlayer(args[0]);
				if(player != null) {
					// Removing a name that is not in the list only sends a message and does not
					// save.
					if(freezedPlayers.contains(args[0])) {
						freezedPlayers.remove(args[0]);
						this.main.getConfig().set("freezed-players", freezedPlayers);
						this.main.saveConfig();
						sender.sendMessage("\ufffdc" + args[0] + " is now unfreezed");
					} else {
						sender.sendMessage("\ufffdc" + args[0] + " is not freezed");
					}
				} else {
					sender.sendMessage("\ufffdcThe player is not connected");
				}
			}
		}
		return false;
	}

}
