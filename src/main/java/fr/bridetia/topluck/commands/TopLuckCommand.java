/*
 * Handles the topluck command and builds the per-player detail menu. With no arguments from a
 * player, it runs the menu setup steps on main.register and opens a 54-slot inventory. With
 * "reset", it clears the "players" section of the custom config, writes zeroed counters for each
 * online player and sends the configured reset message. openTopLuckPlayerMenu reads one player's
 * counters from players.<name>.Blocks.<key> and shows action items plus each ore's share of the
 * "blocks" total. It builds its items with generateItem and renames them with setItemName.
 */
package fr.bridetia.topluck.commands;

import fr.bridetia.topluck.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.EnchantmentWrapper;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class TopLuckCommand implements CommandExecutor {

    /**
     * Plugin instance, used for the main config, the custom config holding the counters, and the
     * register that builds the list menu.
     */
    private Main main;

    public TopLuckCommand(Main main) {
        this.main = main;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {

        // A non-player sender with no arguments falls through to the final return false.
        if(args.length == 0 && sender instanceof Player) {
            // Update, initMenu, loadPage(0, inv) and loadButtons(inv) run in this order before the
            // inventory is shown, so the first page is filled before the buttons.
            main.register.Update();
            Player player = (Player) sender;
            // The inventory has no holder and 54 slots (six rows); every '&' in the configured
            // title is replaced by the same prefix character the hard-coded titles below use.
            Inventory inv = Bukkit.createInventory(null, 54, this.main.getConfig().getString("topluck.name").replace("&", "\ufffd"));
            main.register.initMenu();
            main.register.loadPage(0, inv);
            main.register.loadButtons(inv);
            player.openInventory(inv);
        }
        else if(args.length == 1 && args[0].equalsIgnoreCase("reset")) {
            // Setting "players" to an empty string replaces the whole section, so entries for
            // offline players are dropped and only online players get new zeroed keys.
            main.getCustomConfig().set("players", "");
            for(Player p : Bukkit.getOnlinePlayers()) {
                // Keys use the display name, so openTopLuckPlayerMenu must be given that same name
                // to find these counters.
                main.getCustomConfig().set("players." + p.getDisplayName() + ".Blocks.blocks", 0);
                main.getCustomConfig().set("players." + p.getDisplayName() + ".Blocks.stone", 0);
                main.getCustomConfig().set("players." + p.getDisplayName() + ".Blocks.diamond", 0);
                main.getCustomConfig().set("players." + p.getDisplayName() + ".Blocks.gold", 0);
                main.getCustomConfig().set("players." + p.getDisplayName() + ".Blocks.emerald", 0);
                main.getCustomConfig().set("players." + p.getDisplayName() + ".Blocks.iron", 0);
                main.getCustomConfig().set("players." + p.getDisplayName() + ".Blocks.lapis", 0);
                main.getCustomConfig().set("players." + p.getDisplayName() + ".Blocks.coal", 0);
                main.getCustomConfig().set("players." + p.getDisplayName() + ".Blocks.nether", 0);
                main.getCustomConfig().set("players." + p.getDisplayName() + ".Blocks.redstone", 0);
                // The save sits inside the loop, so the file is written once per online player,
                // and not at all when nobody is online.
                main.saveCustomConfig();
            }
            sender.sendMessage(main.getConfig().getString("topluck.reset").replace("&", "\ufffd"));
            return false;
        }
        return false;
    }

    /**
     * playerClicked is both the config key under "players" and the text shown in the title and
     * item names.
     */
    public static void openTopLuckPlayerMenu(Main main, Player player, String playerClicked) {
        // 27 slots give three rows: actions in the top row and ore counts in the bottom row.
        Inventory inv = Bukkit.createInventory(null, 27, "\ufffdc" + playerClicked);

        inv.setItem(0, generateItem("\ufffdcTeleport To " + playerClicked, Material.ENDER_PEARL, true));
        inv.setItem(1, generateItem("\ufffdcAlert " + playerClicked, Material.PAPER, true));
        inv.setItem(2, generateItem("\ufffdcKill " + playerClicked, Material.STICK, true));
        inv.setItem(3, generateItem("\ufffdcKick " + playerClicked, Material.ENDER_EYE, true));
        inv.setItem(4, generateItem("\ufffdcOpen " + playerClicked + " Inventory", Material.CHEST, false));
        inv.setItem(5, generateItem("\ufffdcOpen " + playerClicked + " Ender Chest", Material.ENDER_CHEST, false));
        inv.setItem(6, generateItem("\ufffdcFreeze " + playerClicked, Material.PACKED_ICE, true));

        // Slot 7 stays empty, which keeps the return button apart in the last slot of the row.
        inv.setItem(8, generateItem("\ufffdcReturn To TopLuck List", Material.BARRIER, true));

        // A missing key reads as 0, so an untracked name shows zero for every ore.
        int blocks = main.getCustomConfig().getInt("players." + playerClicked + ".Blocks.blocks");
        int cobble = main.getCustomConfig().getInt("players." + playerClicked + ".Blocks.stone");
        int diamond = main.getCustomConfig().getInt("players." + playerClicked + ".Blocks.diamond");
        int emerald = main.getCustomConfig().getInt("players." + playerClicked + ".Blocks.emerald");
        int gold = main.getCustomConfig().getInt("players." + playerClicked + ".Blocks.gold");
        int iron = main.getCustomConfig().getInt("players." + playerClicked + ".Blocks.iron");
        int coal = main.getCustomConfig().getInt("players." + playerClicked + ".Blocks.coal");
        int lapis = main.getCustomConfig().getInt("players." + playerClicked + ".Blocks.lapis");
        int redstone = main.getCustomConfig().getInt("players." + playerClicked + ".Blocks.redstone");
        int nether = main.getCustomConfig().getInt("players." + playerClicked + ".Blocks.nether");

        // The percentages default to 0 so that an ore with no count shows 0.0% without dividing.
        float percentCobble = 0.0f;
        float percentDiamond = 0.0f;
        float percentEmerald = 0.0f;
        float percentGold = 0.0f;
        float percentIron = 0.0f;
        float percentCoal = 0.0f;
        float percentLapis = 0.0f;
        float percentRedstone = 0.0f;
        float percentNether = 0.0f;

        // Putting 100.0f first makes the division floating point: 30 stone of 120 blocks gives
        // 3000.0 / 120 = 25.0, where integer division would truncate.
        if(cobble > 0) percentCobble = 100.0f * cobble / blocks;
        if(diamond > 0) percentDiamond = 100.0f * diamond / blocks;
        if(emerald > 0) percentEmerald = 100.0f * emerald / blocks;
        if(gold > 0) percentGold = 100.0f * gold / blocks;
        if(iron > 0) percentIron = 100.0f * iron / blocks;
        if(coal > 0) percentCoal = 100.0f * coal / blocks;
        if(lapis > 0) percentLapis = 100.0f * lapis / blocks;
        if(redstone > 0) percentRedstone = 100.0f * redstone / blocks;
        if(nether > 0) percentNether = 100.0f * nether / blocks;
        // String concatenation prints the float as-is, so 25.0 shows as "(25.0%)" with no
        // rounding.
        inv.setItem(18, setItemName(generateItem("", Material.DIAMOND_ORE, true), "\ufffdb" + diamond + " diamond mined (" + percentDiamond + "%)"));
        inv.setItem(19, setItemName(generateItem("", Material.EMERALD_ORE, true), "\ufffda" + emerald + " emerald mined (" + percentEmerald + "%)"));
        inv.setItem(20, setItemName(generateItem("", Material.GOLD_ORE, true), "\ufffde" + gold + " gold mined (" + percentGold + "%)"));
        inv.setItem(21, setItemName(generateItem("", Material.IRON_ORE, true), "\ufffd7" + iron + " iron mined (" + percentIron + "%)"));
        inv.setItem(22, setItemName(generateItem("", Material.COAL_ORE, true), "\ufffd8" + coal + " coal mined (" + percentCoal + "%)"));
        inv.setItem(23, setItemName(generateItem("", Material.LAPIS_ORE, true), "\ufffd9" + lapis + " lapis mined (" + percentLapis + "%)"));
        inv.setItem(24, setItemName(generateItem("", Material.REDSTONE_ORE, true), "\ufffd4" + redstone + " redstone mined (" + percentRedstone + "%)"));
        inv.setItem(25, setItemName(generateItem("", Material.NETHER_QUARTZ_ORE, true), "\ufffdf" + nether + " nether quartz mined (" + percentNether + "%)"));
        inv.setItem(26, setItemName(generateItem("", Material.STONE, true), "\ufffd8" + cobble + " stone mined (" + percentCobble + "%)"));


        player.openInventory(inv);
    }

    /**
     * Item meta is handled as a copy, so the changed meta must be set back on the stack; the same
     * stack is returned for chaining.
     */
    private static ItemStack setItemName(ItemStack item, String text) {
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(text);
        item.setItemMeta(meta);
        return item;
    }

    private static ItemStack generateItem(String name, Material material, boolean enchanted) {
        ItemStack it = new ItemStack(material);
        ItemMeta meta = it.getItemMeta();
        meta.setDisplayName(name);
        if(enchanted) {
            // The level 0 enchantment is added with the level restriction ignored, and
            // HIDE_ENCHANTS keeps it off the tooltip, so the item only gets the enchanted glow.
            meta.addEnchant(EnchantmentWrapper.DIG_SPEED, 0, true);
            meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        }

        it.setItemMeta(meta);
        return it;
    }

}
