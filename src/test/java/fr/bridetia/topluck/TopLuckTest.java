/*
 * Runs the plug-in on StandInServer and drives it through commands, events and clicks. It checks
 * what players see and what is saved to players.yml and config.yml. Each test gets a fresh server
 * in a temporary folder, with three players online: Miner and Staff in survival, Builder in
 * creative. Several tests read the files back with YamlConfiguration to prove that a change was
 * saved, not only held in memory.
 */
package fr.bridetia.topluck;

import fr.bridetia.topluck.commands.TopLuckCommand;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.StandInServer;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TopLuckTest {

	/**
	 * JUnit gives each test a new empty folder, so players.yml and config.yml never carry over
	 * from one test to the next.
	 */
	@TempDir
	File folder;
	Main main;
	Player miner;
	Player staff;
	Player builder;

	@BeforeEach
	void start() throws Exception {
		// load also clears the static player list, commands and plug-in manager, so players and
		// listeners from an earlier test are gone.
		main = (Main) StandInServer.load(folder);
		miner = StandInServer.join("Miner", GameMode.SURVIVAL);
		staff = StandInServer.join("Staff", GameMode.SURVIVAL);
		// Builder joins in creative, so the ranking leaves him out until
		// topluck.show-creative-players is true.
		builder = StandInServer.join("Builder", GameMode.CREATIVE);
	}

	@Test
	void topluckListsSurvivalPlayersWithTheirCounts() {
		// Set in memory only: the command reads this same configuration object, so no save is
		// needed first.
		main.getCustomConfig().set("players.Miner.Blocks.blocks", 200);
		main.getCustomConfig().set("players.Miner.Blocks.diamond", 3);
		Bukkit.dispatchCommand(staff, "topluck");
		Inventory menu = staff.getOpenInventory().getTopInventory();
		assertEquals("\ufffdcTopLuck", staff.getOpenInventory().getTitle());
		assertEquals(54, menu.getSize());
		assertEquals("\ufffdcMiner", menu.getItem(0).getItemMeta().getDisplayName());
		// 3 diamonds out of 200 blocks gives 3 / 200 = 1.5%. Miner has no stone key, because
		// joining only sets blocks, so stone reads as 0.
		assertEquals(List.of("1.5%", "Blocks: 200", "\ufffd8Stone: 0", "\ufffdbDiamonds: 3"), menu.getItem(0).getItemMeta().getLore().subList(0, 4));
		assertEquals("\ufffdcStaff", menu.getItem(1).getItemMeta().getDisplayName());
		assertNull(menu.getItem(2));

		main.getConfig().set("topluck.show-creative-players", true);
		Bukkit.dispatchCommand(staff, "topluck");
		assertEquals("\ufffdcBuilder", staff.getOpenInventory().getTopInventory().getItem(2).getItemMeta().getDisplayName());
	}

	@Test
	void resetKeepsOnlyOnlinePlayersWithZeroedCounts() {
		// Gone has counters but is not online, so reset must drop that entry.
		main.getCustomConfig().set("players.Gone.Blocks.blocks", 7);
		main.getCustomConfig().set("players.Miner.Blocks.stone", 5);
		Bukkit.dispatchCommand(staff, "topluck reset");
		YamlConfiguration saved = YamlConfiguration.loadConfiguration(new File(folder, "players.yml"));
		assertNull(saved.getConfigurationSection("players.Gone"));
		assertEquals(0, saved.get("players.Miner.Blocks.stone"));
		// Builder never mined a diamond, so reset must write a 0 for that key, not only zero the
		// keys that already exist.
		assertEquals(0, saved.get("players.Builder.Blocks.diamond"));
		assertTrue(staff.getReceivedMessages().contains("\ufffdcThe TopLuck counters are reset."));
	}

	@Test
	void flyTogglesAndReportsTheNewState() {
		Bukkit.dispatchCommand(staff, "fly");
		assertTrue(staff.getAllowFlight());
		Bukkit.dispatchCommand(staff, "fly");
		assertFalse(staff.getAllowFlight());
		Bukkit.dispatchCommand(staff, "fly on Miner");
		assertTrue(miner.getAllowFlight());
		// An unknown first word and a player who is not online each give an error message.
		Bukkit.dispatchCommand(staff, "fly maybe");
		Bukkit.dispatchCommand(staff, "fly on nobody");
		assertEquals(List.of("\ufffdaFlight enabled for Staff", "\ufffdcFlight disabled for Staff", "\ufffdaFlight enabled for Miner",
				"\ufffdcError args: \ufffd6/fly [on/off]", "\ufffdcnobody is not connected"), staff.getReceivedMessages());
	}

	@Test
	void freezeAndUnfreezeSaveTheList() {
		Bukkit.dispatchCommand(staff, "freeze Miner");
		// Read from disk, so /freeze must have saved config.yml.
		assertEquals(List.of("Miner"), YamlConfiguration.loadConfiguration(new File(folder, "config.yml")).getStringList("freezed-players"));
		Bukkit.dispatchCommand(staff, "freeze Miner");
		Bukkit.dispatchCommand(staff, "unfreeze Miner");
		assertEquals(List.of(), YamlConfiguration.loadConfiguration(new File(folder, "config.yml")).getStringList("freezed-players"));
		Bukkit.dispatchCommand(staff, "freeze nobody");
		// Lines starting with "/" are the usage line that PluginCommand.execute sends when an
		// executor returns false, so they are filtered out.
		assertEquals(List.of("\ufffdcMiner is now freezed", "\ufffdcMiner is already freezed", "\ufffdcMiner is now unfreezed", "\ufffdcThe player is not connected"),
				staff.getReceivedMessages().stream().filter(message -> !message.startsWith("/")).toList());
	}

	@Test
	void breakingBlocksCountsEachOreUnderItsKey() {
		// Five breaks: two diamond ores, one stone, one dirt and one quartz. Dirt counts only
		// under blocks.
		for(Material type : List.of(Material.DIAMOND_ORE, Material.STONE, Material.DIRT, Material.NETHER_QUARTZ_ORE, Material.DIAMOND_ORE)) {
			Bukkit.getPluginManager().callEvent(new BlockBreakEvent(new Block(type), miner));
		}
		YamlConfiguration saved = YamlConfiguration.loadConfiguration(new File(folder, "players.yml"));
		assertEquals(List.of(5, 2, 1, 1), List.of(saved.getInt("players.Miner.Blocks.blocks"), saved.getInt("players.Miner.Blocks.diamond"),
				saved.getInt("players.Miner.Blocks.stone"), saved.getInt("players.Miner.Blocks.nether")));
		Bukkit.dispatchCommand(staff, "topluck");
		// 2 diamonds out of 5 blocks gives 2 / 5 = 40.0%.
		assertEquals(List.of("40.0%", "Blocks: 5", "\ufffd8Stone: 1", "\ufffdbDiamonds: 2"), staff.getOpenInventory().getTopInventory().getItem(0).getItemMeta().getLore().subList(0, 4));
	}

	@Test
	void clickingASkullOpensThatPlayersMenu() {
		main.getCustomConfig().set("players.Miner.Blocks.blocks", 200);
		main.getCustomConfig().set("players.Miner.Blocks.diamond", 3);
		main.getCustomConfig().set("players.Staff.Blocks.blocks", 10);
		Bukkit.dispatchCommand(staff, "topluck");
		// The skull click must be cancelled, or StandInServer.click would take the skull out of
		// the menu.
		assertTrue(StandInServer.click(staff, 0).isCancelled());
		Inventory menu = staff.getOpenInventory().getTopInventory();
		assertEquals("\ufffdcMiner", staff.getOpenInventory().getTitle());
		assertEquals(27, menu.getSize());
		// Slot 18 shows 3 diamonds out of 200 blocks = 1.5%. Slot 26 shows 0 stone out of 200 =
		// 0.0%.
		assertEquals("\ufffdb3 diamond mined (1.5%)", menu.getItem(18).getItemMeta().getDisplayName());
		assertEquals("\ufffd80 stone mined (0.0%)", menu.getItem(26).getItemMeta().getDisplayName());
	}

	@Test
	void the46thPlayerBeginsPage2() {
		// These 44 joins, with Miner and Staff, make 46 survival players. At 45 skulls a page,
		// Player45 lands in slot 44 and Player46 is alone on page 2.
		for(int i = 3; i <= 46; i++) {
			StandInServer.join("Player" + i, GameMode.SURVIVAL);
		}
		Bukkit.dispatchCommand(staff, "topluck");
		Inventory menu = staff.getOpenInventory().getTopInventory();
		assertEquals("\ufffdcPlayer45", menu.getItem(44).getItemMeta().getDisplayName());
		assertEquals("Page 2", menu.getItem(53).getItemMeta().getDisplayName());
		assertNull(menu.getItem(45));
		// The Page 2 arrow loads page index 1 into the same inventory object, so menu shows the
		// new page without being fetched again.
		StandInServer.click(staff, 53);
		assertEquals("\ufffdcPlayer46", menu.getItem(0).getItemMeta().getDisplayName());
		assertNull(menu.getItem(1));
		assertEquals("Page 1", menu.getItem(45).getItemMeta().getDisplayName());
		assertNull(menu.getItem(53));
	}

	@Test
	void playerMenuButtonsActOnThatPlayer() {
		Location mine = new Location(5, 12, 5);
		miner.teleport(mine);
		Bukkit.dispatchCommand(staff, "topluck");
		// The first click on slot 0 opens Miner's menu; the second click hits that menu's teleport
		// button.
		StandInServer.click(staff, 0);
		assertTrue(StandInServer.click(staff, 0).isCancelled());
		assertEquals(mine, staff.getLocation());
		clickMinersMenu(1);
		assertTrue(miner.getReceivedMessages().contains("\ufffdcA staff member is watching what you mine."));
		clickMinersMenu(2);
		assertEquals(0, miner.getHealth());
		clickMinersMenu(4);
		assertEquals(miner.getInventory(), staff.getOpenInventory().getTopInventory());
		clickMinersMenu(5);
		assertEquals(miner.getEnderChest(), staff.getOpenInventory().getTopInventory());
		clickMinersMenu(6);
		assertEquals(List.of("Miner"), main.getConfig().getStringList("freezed-players"));
		clickMinersMenu(8);
		assertEquals("\ufffdcTopLuck", staff.getOpenInventory().getTitle());
		// The kick comes near the end because it takes Miner offline for the rest of the test.
		clickMinersMenu(3);
		assertFalse(miner.isOnline());
		// With Miner offline, any button in slots 0 to 6 only answers that the player is not
		// connected.
		clickMinersMenu(1);
		assertEquals(List.of("\ufffdcMiner is now freezed", "\ufffdcThe player is not connected"),
				staff.getReceivedMessages().stream().filter(message -> !message.startsWith("/")).toList());
	}

	/**
	 * Opens Miner's menu directly each time, since the previous button may have left another
	 * inventory open.
	 */
	private void clickMinersMenu(int slot) {
		TopLuckCommand.openTopLuckPlayerMenu(main, staff, "Miner");
		StandInServer.click(staff, slot);
	}

	@Test
	void frozenPlayersCannotMove() {
		Location start = miner.getLocation();
		Bukkit.dispatchCommand(staff, "freeze Miner");
		// The cancelled move leaves Miner where he started, while Staff, who is not frozen, can
		// still move.
		assertTrue(StandInServer.move(miner, new Location(5, 64, 5)).isCancelled());
		assertEquals(start, miner.getLocation());
		assertFalse(StandInServer.move(staff, new Location(5, 64, 5)).isCancelled());
		Bukkit.dispatchCommand(staff, "unfreeze Miner");
		assertFalse(StandInServer.move(miner, new Location(5, 64, 5)).isCancelled());
	}
}
