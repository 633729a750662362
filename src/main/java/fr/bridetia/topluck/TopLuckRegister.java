/*
 * Builds a paged menu of player heads whose lore shows mining counts read from the custom config.
 * Update reloads the map from names to counters out of the players section. initMenu splits online
 * players into pages of up to 45. loadPage fills an inventory from one page and records it as
 * selected, and loadButtons has to run after it because it places the arrows relative to that
 * selection. Head items look up counters by display name, so display names must match the config
 * keys.
 */
package fr.bridetia.topluck;

import fr.bridetia.topluck.enums.TopLuckItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.enchantments.EnchantmentWrapper;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class TopLuckRegister {

	/**
	 * Each inner list is one page of at most 45 players, matching slots 0-44 that loadPage fills;
	 * slots 45 and 53 hold the arrows.
	 */
	private ArrayList<ArrayList<Player>> pages = new ArrayList<ArrayList<Player>>();
	private Map<String, TopLuckPlayer> players = new HashMap<String, TopLuckPlayer>();
	private Main main;
	
	/**
	 * Zero-based index of the page last loaded; loadButtons reads it.
	 */
	private int selectedPage = 0;
	
	public TopLuckRegister(Main main) {
		this.main = main;
		Update();
	}
	
	public void Update() {
		players.clear();
		// Any exception, such as a missing players section, ends the load silently, and the
		// entries read before it stay in the map.
		try {
		      Set<String> cPlayers = this.main.getCustomConfig().getConfigurationSection("players").getKeys(false);
		      for (String string : cPlayers) {
		    	  TopLuckPlayer player = new TopLuckPlayer(string);
		    	  // getInt yields 0 for an absent path, so a missing key counts as zero.
		    	  player.setData(TopLuckItem.BLOCKS, this.getCount("players." + string + ".Blocks.blocks"));
		    	  player.setData(TopLuckItem.COAL, this.getCount("players." + string + ".Blocks.coal"));
		    	  player.setData(TopLuckItem.COBBLE, this.getCount("players." + string + ".Blocks.stone"));
		    	  player.setData(TopLuckItem.DIAMOND, this.getCount("players." + string + ".Blocks.diamond"));
		    	  player.setData(TopLuckItem.EMERALD, this.getCount("players." + string + ".Blocks.emerald"));
		    	  player.setData(TopLuckItem.GOLD, this.getCount("players." + string + ".Blocks.gold"));
		    	  player.setData(TopLuckItem.IRON, this.getCount("players." + string + ".Blocks.iron"));
		    	  player.setData(TopLuckItem.LAPIS, this.getCount("players." + string + ".Blocks.lapis"));
		    	  player.setData(TopLuckItem.NETHER, this.getCount("players." + string + ".Blocks.nether"));
		    	  player.setData(TopLuckItem.REDSTONE, this.getCount("players." + string + ".Blocks.redstone"));
		    	  
		    	  this.players.put(string, player);
		      }
		} catch (Exception e) {}
	}
	
	public void loadPage(int page, Inventory inv) {
		inv.clear();
		selectedPage = page;
		for(int i = 0; i < pages.get(page).size(); i++) {
			Player player = pages.get(page).get(i);
			inv.setItem(i, getPlayerItem(player.getDisplayName()));
		}
	}
	
	public void loadButtons(Inventory inv) {
		try {
			// get throws for index -1 on the first page and for an index past the last page, so
			// the catch blocks decide whether each arrow appears. Labels are one-based: with
			// selectedPage 1, the arrows read Page 1 and Page 3.
			if(pages.get(selectedPage - 1) != null) {
				inv.setItem(45, generateItem("Page " + selectedPage, Material.ARROW, false));
			}
		} catch(IndexOutOfBoundsException e) {
			
		}
		try {
			if(pages.get(selectedPage + 1) != null) {
				inv.setItem(53, generateItem("Page " + (selectedPage + 2), Material.ARROW, false));
			}
		} catch(IndexOutOfBoundsException e) {
			
		}
	}
	
	public void initMenu() {
        pages.clear();

        int i = 0;
        ArrayList<Player> page = new ArrayList<Player>();
        for(Player player : Bukkit.getOnlinePlayers()) {
        	// The size check runs before adding, so a full page is stored only when the next
        	// iteration begins. With 90 eligible players this gives two pages of 45, and with none
        	// the final add still leaves one empty page.
        	if(i == 45) {
        		i = 0;
        		pages.add(page);
        		page = new ArrayList<Player>();
        	}
        	// With the option off, creative and spectator players are skipped and do not advance
        	// the slot count.
        	if(!this.main.getConfig().getBoolean("topluck.show-creative-players")) {
        		if(player.getGameMode() != GameMode.CREATIVE && player.getGameMode() != GameMode.SPECTATOR) {
        			page.add(player);
        			i++;
        		}
        	} else {
        		page.add(player);
        		i++;
        	}
        }
		pages.add(page);
	}
	
	private ItemStack getPlayerItem(String pseudo) {
		ItemStack skull = new ItemStack(Material.LEGACY_SKULL_ITEM, 1, (short) SkullType.PLAYER.ordinal());
        SkullMeta meta = (SkullMeta) skull.getItemMeta();
        meta.setOwningPlayer(Bukkit.getPlayer(pseudo));
        meta.setDisplayName("\ufffdc" + pseudo);
        skull.setItemMeta(meta);
        // The meta is stored and then fetched again, so the lore is added to the meta that already
        // holds owner and name. The counters come from the map of main.register.
        skull.setItemMeta(this.main.register.configMeta(skull.getItemMeta(), pseudo));
        return skull;
	}
	
	private ItemStack generateItem(String name, Material material, boolean enchanted) {
		ItemStack it = new ItemStack(material);
		ItemMeta meta = it.getItemMeta();
		meta.setDisplayName(name);
		if(enchanted) {
			// Level 0 with the level restriction ignored, plus HIDE_ENCHANTS, makes the item glow
			// without showing an enchantment line.
			meta.addEnchant(EnchantmentWrapper.DIG_SPEED, 0, true);
			meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		}
		it.setItemMeta(meta);
		return it;
	}
	
    public ItemMeta configMeta(final ItemMeta meta, String pseudo) {
    	int blocks = this.players.get(pseudo).getData(TopLuckItem.BLOCKS);
    	int cobble = this.players.get(pseudo).getData(TopLuckItem.COBBLE);
    	int diamond = this.players.get(pseudo).getData(TopLuckItem.DIAMOND);
    	int emerald = this.players.get(pseudo).getData(TopLuckItem.EMERALD);
    	int gold = this.players.get(pseudo).getData(TopLuckItem.GOLD);
    	int iron = this.players.get(pseudo).getData(TopLuckItem.IRON);
    	int coal = this.players.get(pseudo).getData(TopLuckItem.COAL);
    	int lapis = this.players.get(pseudo).getData(TopLuckItem.LAPIS);
    	int redstone = this.players.get(pseudo).getData(TopLuckItem.REDSTONE);
    	int nether = this.players.get(pseudo).getData(TopLuckItem.NETHER);
        
        // share of diamonds among all mined blocks
        float percent = 0.0f;
        // Example: 3 diamonds in 600 blocks give 100 × 3 / 600 = 0.5. With 0 blocks the value
        // stays 0.0 instead of becoming NaN or infinity.
        if(blocks > 0) {
        	percent = 100.0f * diamond / blocks;
        }
        // The lore order is fixed here: percentage first, then the total, then one line per ore.
        meta.setLore(Arrays.asList(percent + "%", "Blocks: " + blocks, "\ufffd8Stone: " + cobble, "\ufffdbDiamonds: " + diamond, "\ufffdaEmeralds: " + emerald, "\ufffdeGold: " + gold,
        		                    "\ufffd7Iron: " + iron,"\ufffd8Coal: " + coal,"\ufffd4Redstone: " + redstone,"\ufffd9Lapis: " + lapis,"\ufffdfNether Quartz: " + nether));
        return meta;
    }
	
    private int getCount(final String path) {
        return this.main.getCustomConfig().getInt(path);
    }
}
