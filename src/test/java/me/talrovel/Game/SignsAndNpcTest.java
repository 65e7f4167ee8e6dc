/*
 * Covers the two NPCs, the arena menu and its refresh thread, the four sign kinds and the shop
 * villager's item chest. The game NPC is a creeper carrying a named armour stand; the shop NPC is
 * a villager. Both are saved in location.yml and removed by /dw delete. Menu slots fill from a
 * separate thread, so slot reads go through item, which waits.
 */
package me.talrovel.Game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.server.v1_8_R3.EntityInsentient;
import net.minecraft.server.v1_8_R3.GenericAttributes;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftArmorStand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftVillager;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Villager;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class SignsAndNpcTest extends ServerTest {

	/**
	 * The title of a player's own crafting view, meaning no other inventory is open.
	 */
	static final String CLOSED = "container.crafting";

	static <T> T only(Class<T> type) {
		List<T> found = world().getEntities().stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList());
		// Fails unless exactly one entity of the type exists.
		assertEquals(1, found.size());
		return found.get(0);
	}

	static double speed(Entity e) {
		// Reads the movement-speed attribute of the server-side entity; 0 keeps an NPC in place.
		return ((EntityInsentient) ((CraftEntity) e).getHandle()).getAttributeInstance(GenericAttributes.MOVEMENT_SPEED).getValue();
	}

	static String strip(String text) {
		return ChatColor.stripColor(text);
	}

	static String line(Block b, int i) {
		return strip(((Sign) b.getState()).getLine(i));
	}

	static String title(CraftPlayer p) {
		return strip(p.getOpenInventory().getTitle());
	}

	/** The item once the menu's refresh, on its own thread, has put one in the slot. */
	static ItemStack item(Inventory inv, int slot) {
		// A one-element array, so the lambda can hand the item back.
		ItemStack[] got = new ItemStack[1];
		waitFor(() -> (got[0] = inv.getItem(slot)) != null);
		return got[0];
	}

	static String time(ItemStack wool) {
		// The first lore line starting with the matched prefix, colours stripped; get() throws if
		// there is none, which fails the test.
		return wool.getItemMeta().getLore().stream().map(ChatColor::stripColor).filter(l -> l.startsWith("时间: ")).findFirst().get();
	}

	@Test
	void gameNpcIsAStillCreeperCarryingTheNamedTntStandUntilDeleted() {
		admin.teleport(block(3, 64, 4).getLocation());
		admin.command("/dw spawn game");
		Creeper c = only(Creeper.class);
		CraftArmorStand stand = only(CraftArmorStand.class);
		// The creeper carries a small, invisible stand wearing TNT, which carries the name.
		assertEquals(stand, c.getPassenger());
		assertFalse(stand.isVisible());
		assertTrue(stand.isSmall());
		assertEquals(Material.TNT, stand.getHelmet().getType());
		assertEquals("生死战争", strip(stand.getCustomName()));
		assertEquals(0, speed(c));
		// The game NPC is saved as one location under npc.
		assertEquals("world|3.0|64.0|4.0", file("location").getString("npc"));

		admin.command("/dw delete game");
		assertTrue(world().getEntities().isEmpty());
		// Deleting removes both entities and the saved key.
		assertFalse(file("location").contains("npc"));
	}

	@Test
	void shopNpcIsALibrarianKeptInTheShopListUntilDeleted() {
		admin.teleport(block(3, 64, 4).getLocation());
		admin.command("/dw spawn shop");
		CraftVillager v = only(CraftVillager.class);
		assertTrue(v.isAdult());
		assertEquals(Villager.Profession.LIBRARIAN, v.getProfession());
		assertEquals("神秘商人", strip(v.getCustomName()));
		assertEquals(0, speed(v));
		// The shop is saved as a list of locations under shop.
		assertEquals(Collections.singletonList("world|3.0|64.0|4.0"), file("location").getStringList("shop"));

		admin.command("/dw delete shop");
		assertTrue(world().getEntities().isEmpty());
		assertFalse(file("location").contains("shop"));
	}

	@Test
	void npcsCannotBeHurtTargetedOrStripped() {
		admin.command("/dw spawn game");
		admin.command("/dw spawn shop");
		Creeper c = only(Creeper.class);
		CraftPlayer p = player("p");
		assertTrue(p.hit(c, 5).isCancelled());
		assertTrue(p.hit(only(Villager.class), 5).isCancelled());
		assertTrue(((CraftEntity) c).target(p).isCancelled());
		// Hits, targeting and right-clicks on the stand are all cancelled.
		assertTrue(p.rightClick(c.getPassenger()).isCancelled());
	}

	@Test
	void theMenuListsTheArenasAndJoinsTheClickedOneOrQuickJoins() {
		create("A");
		create("B");
		admin.command("/dw open");
		assertEquals("选择竞技场", title(admin));
		Inventory menu = admin.getOpenInventory().getTopInventory();
		// Slot 49 holds quick join, and arenas fill from slot 0 in creation order.
		assertEquals("快速进入", strip(item(menu, 49).getItemMeta().getDisplayName()));
		assertEquals("A", strip(item(menu, 0).getItemMeta().getDisplayName()));
		ItemStack b = item(menu, 1);
		assertEquals(Material.WOOL, b.getType());
		assertEquals("B", strip(b.getItemMeta().getDisplayName()));
		assertTrue(admin.clickSlot(1).isCancelled());
		assertTrue(arena("B").getArenaPlayerList().contains(admin));
		// Clicking an arena is cancelled, joins that arena and closes the menu.
		assertEquals(CLOSED, title(admin));

		admin.command("/dw spawn game");
		CraftPlayer p = player("p");
		// Right-clicking the creeper opens the same menu.
		assertTrue(p.rightClick(only(Creeper.class)).isCancelled());
		assertEquals("选择竞技场", title(p));
		item(p.getOpenInventory().getTopInventory(), 49);
		assertTrue(p.clickSlot(49).isCancelled());
		// p is in B neither before nor after, so quick join put p in A.
		assertTrue(arena("A").getArenaPlayerList().contains(p));
		assertEquals(CLOSED, title(p));
	}

	@Test
	void theMenuKeepsRefreshingWhileOpen() {
		create("A");
		Set<Thread> timer = started(() -> admin.command("/dw open"));
		// Opening the menu starts exactly one thread.
		assertEquals(1, timer.size());
		Inventory menu = admin.getOpenInventory().getTopInventory();
		String first = time(item(menu, 0));
		waitFor(() -> {
			ItemStack wool = menu.getItem(0);
			// The time lore changes, showing that the menu is rewritten while open.
			return wool != null && !time(wool).equals(first);
		});
		admin.closeInventory();
		// Closing the menu ends that thread.
		waitFor(() -> timer.stream().noneMatch(Thread::isAlive));
	}

	@Test
	void randomJoinSignPassesOverFullAndRunningArenas() {
		create("A");
		create("B");
		create("C");
		admin.command("/dw limit A max 1");
		admin.command("/dw join A");
		// A is full and B has started, so C is the only arena still open.
		admin.command("/dw start B");
		Block b = block(5, 64, 5);
		admin.placeSign(b, "[deathwar]", "[join]");
		assertEquals("随机加入", line(b, 1));
		// Random-join signs are saved under signs.total.
		assertEquals(Collections.singletonList("world|5.0|64.0|5.0"), file("location").getStringList("signs.total"));

		CraftPlayer p = player("p");
		p.click(Action.RIGHT_CLICK_BLOCK, b);
		assertTrue(arena("C").getArenaPlayerList().contains(p));
		// The third line counts players in games: the admin in A plus p in C makes 2.
		assertEquals("2 人游戏中", line(b, 2));
	}

	@Test
	void arenaSignShowsTheArenaAndJoinsItButAnUnknownNameIsRefused() {
		create("A");
		Block b = block(5, 64, 5);
		admin.placeSign(b, "[deathwar]", "A");
		assertEquals("[个人生死战]", line(b, 0));
		assertEquals("A", line(b, 1));
		assertEquals("0 / 8", line(b, 2));
		// The lines show the header, the arena name, players over the maximum, and the state.
		assertEquals("等待中", line(b, 3));
		assertEquals(Collections.singletonList("world|5.0|64.0|5.0"), file("location").getStringList("signs.A"));

		CraftPlayer p = player("p");
		p.click(Action.RIGHT_CLICK_BLOCK, b);
		assertTrue(arena("A").getArenaPlayerList().contains(p));
		// The sign updates its count after a join.
		assertEquals("1 / 8", line(b, 2));

		SignChangeEvent refused = admin.placeSign(block(6, 64, 5), "[deathwar]", "Z");
		assertTrue(refused.isCancelled());
		assertTrue(saw(admin, "竞技场不存在!"));
		// An unknown arena cancels the sign, so the block stays air.
		assertEquals(Material.AIR, block(6, 64, 5).getType());
	}

	@Test
	void leaveSignTakesThePlayerOutAndMenuSignOpensTheMenu() {
		admin.teleport(block(9, 70, 9).getLocation());
		create("A");
		admin.placeSign(block(5, 64, 5), "[deathwar]", "[leave]");
		admin.placeSign(block(6, 64, 5), "[deathwar]", "[inv]");
		CraftPlayer p = player("p");
		p.command("/dw join A");
		assertTrue(arena("A").getArenaPlayerList().contains(p));
		p.click(Action.RIGHT_CLICK_BLOCK, block(5, 64, 5));
		assertFalse(arena("A").getArenaPlayerList().contains(p));
		assertTrue(saw(p, "你离开了游戏"));
		// The leave sign sends the player to the world spawn.
		assertEquals(world().getSpawnLocation(), p.getLocation());

		p.click(Action.RIGHT_CLICK_BLOCK, block(6, 64, 5));
		assertEquals("选择竞技场", title(p));
		p.closeInventory();
	}

	@Test
	void shopVillagerOpensTheItemChestOnlyForPlayersInAnArena() {
		create("A");
		admin.command("/dw spawn shop");
		Villager v = only(Villager.class);
		CraftPlayer p = player("p");
		assertFalse(p.rightClick(v).isCancelled());
		// Outside an arena the villager click is not cancelled, and no chest opens.
		assertEquals(CLOSED, title(p));

		p.command("/dw join A");
		assertTrue(p.rightClick(v).isCancelled());
		Inventory chest = p.getOpenInventory().getTopInventory();
		assertEquals("道具箱", strip(chest.getTitle()));
		for (int i = 0; i < chest.getSize(); i++)
			assertEquals(i == 10 || i == 12 || i == 14 || i == 16, chest.getItem(i) != null, "slot " + i);
		assertTrue(p.clickSlot(12).isCancelled());
		// Clicking an item is cancelled and closes the chest.
		assertEquals(CLOSED, title(p));
	}
}
