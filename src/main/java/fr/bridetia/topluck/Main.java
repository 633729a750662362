/*
 * Starts the plug-in: it writes the default config.yml if needed, loads players.yml, builds the
 * shared TopLuckRegister, binds the four commands and registers the listener. It then hands
 * players.yml to the other classes through getCustomConfig and saveCustomConfig.
 */
package fr.bridetia.topluck;

import fr.bridetia.topluck.commands.FlyCommand;
import fr.bridetia.topluck.commands.FreezeCommand;
import fr.bridetia.topluck.commands.TopLuckCommand;
import fr.bridetia.topluck.listeners.PlayerListener;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in: config.yml holds the settings and messages, players.yml the counters under
 * players.<display name>.Blocks.<key>.
 */
public class Main extends JavaPlugin {

	public TopLuckRegister register;
	
	private File customFile;
	private FileConfiguration customConfig;
	
	@Override
	public void onEnable() {
		saveDefaultConfig();
		// players.yml is read only once, here. Later changes stay in memory until saveCustomConfig
		// writes the whole file back.
		customFile = new File(getDataFolder(), "players.yml");
		customConfig = YamlConfiguration.loadConfiguration(customFile);
		register = new TopLuckRegister(this);
		
		getCommand("topluck").setExecutor(new TopLuckCommand(this));
		getCommand("fly").setExecutor(new FlyCommand(this));
		FreezeCommand freezeCommand = new FreezeCommand(this);
		getCommand("freeze").setExecutor(freezeCommand);
		getCommand("unfreeze").setExecutor(freezeCommand);
		Bukkit.getPluginManager().registerEvents(new PlayerListener(this), this);
	}
	
	public FileConfiguration getCustomConfig() {
		return customConfig;
	}
	
	public void saveCustomConfig() {
		try {
			customConfig.save(customFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
