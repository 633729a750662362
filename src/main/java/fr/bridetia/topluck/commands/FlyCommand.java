/*
 * Handles /fly for players. With no argument it toggles the sender's flight, one argument of on or
 * off sets it, and two arguments set it for a named online player. Each outcome sends the sender a
 * message from the utils.fly config keys, with %player% replaced by the affected display name and
 * & characters replaced. Non-player senders get no reply, and true is always returned, so Bukkit
 * never prints the usage text.
 */
package fr.bridetia.topluck.commands;

import fr.bridetia.topluck.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FlyCommand implements CommandExecutor {

	private Main main;
	
	public FlyCommand(Main main) {
			this.main = main;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {
		if(sender instanceof Player)
		{
			Player player = (Player) sender;
			if(args.length == 0) {
				// The branch below reads the flag back after the toggle, so the message reports
				// the new state.
				player.setAllowFlight(!player.getAllowFlight());
				if(player.getAllowFlight()) {
					player.sendMessage(this.main.getConfig().getString("utils.fly.enabled").replace("%player%", player.getDisplayName()).replace("&", "\ufffd"));
				} else {
					player.sendMessage(this.main.getConfig().getString("utils.fly.disabled").replace("%player%", player.getDisplayName()).replace("&", "\ufffd"));
				}
			}
			else if(args.length == 1) {
				// The comparison ignores case, so ON and Off are accepted too.
				if(args[0].equalsIgnoreCase("on")) {
					player.setAllowFlight(true);
					player.sendMessage(this.main.getConfig().getString("utils.fly.enabled").replace("%player%", player.getDisplayName()).replace("&", "\ufffd"));
				} else if(args[0].equalsIgnoreCase("off")) {
					player.setAllowFlight(false);
					player.sendMessage(this.main.getConfig().getString("utils.fly.disabled").replace("%player%", player.getDisplayName()).replace("&", "\ufffd"));
				} else {
					player.sendMessage("\ufffdcError args: \ufffd6/fly [on/off]");
				}
			}
			else if(args.length == 2) {
				// In the two-argument form the state comes first and the target name second, as in
				// /fly on <name>.
				if(Bukkit.getPlayer(args[1]) != null) {
					Player targetPlayer = Bukkit.getPlayer(args[1]);
					if(args[0].equalsIgnoreCase("on")) {
						targetPlayer.setAllowFlight(true);
						// The confirmation goes to the sender, not to the target player.
						player.sendMessage(this.main.getConfig().getString("utils.fly.enabled").replace("%player%", targetPlayer.getDisplayName()).replace("&", "\ufffd"));
					} else if(args[0].equalsIgnoreCase("off")) {
						targetPlayer.setAllowFlight(false);
						player.sendMessage(this.main.getConfig().getString("utils.fly.disabled").replace("%player%", targetPlayer.getDisplayName()).replace("&", "\ufffd"));
					} else {
						player.sendMessage("\ufffdcError args: \ufffd6/fly [on/off]");
					}
				} else {
					player.sendMessage("\ufffdc" + args[1] + " is not connected");
				}
			} else {
				// Three or more arguments end up here.
				player.sendMessage("\ufffdcError args: \ufffd6/fly [on/off]");
			}
		}
		return true;
	}

}
