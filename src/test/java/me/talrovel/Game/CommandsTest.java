/*
 * Runs each /dw subcommand as the admin or as plain players and checks the chat replies, the arena
 * objects and what is saved under arenas.<name> in data.yml. Plain players get a permission
 * refusal, and an unknown subcommand gets its own message. Arenas are made with ServerTest.create,
 * so every lobby is wherever the admin stands at that moment.
 */
package me.talrovel.Game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.talrovel.Game.Arena.Arena;
import me.talrovel.Game.Arena.ArenaState;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.junit.jupiter.api.Test;

class CommandsTest extends ServerTest {

	@Test
	void bareDwListsTheSubcommandsForOpsAndRefusalsAreTold() {
		admin.command("/dw");
		assertTrue(saw(admin, "/dw wall [竞技场名称]"));
		CraftPlayer p = player("p");
		p.command("/dw");
		p.command("/dw create X");
		// Both the bare /dw and /dw create are refused, so the permission message is counted
		// exactly twice.
		assertEquals(2, p.getMessages().stream().filter(m -> m.contains("你没有执行这个指令的权限!")).count());
		assertNull(arena("X"));
		p.command("/dw nothing");
		assertTrue(saw(p, "指令不存在!"));
	}

	@Test
	void aSubcommandThatWorkedSendsNoUsageLine() {
		admin.command("/dw list");
		// contains on the message list compares whole messages, so this checks that no message is
		// exactly the usage line.
		assertFalse(admin.getMessages().contains("/dw help"));
	}

	@Test
	void infoOpensTheManualAsABook() {
		admin.command("/dw info");
		assertEquals("生死战插件-使用说明书", ((BookMeta) admin.getOpenBook().getItemMeta()).getPages().get(0));
		// The hand is empty afterwards because openBook puts back the empty slot it found.
		assertNull(admin.getInventory().getItemInHand());
	}

	@Test
	void listNumbersTheArenas() {
		admin.command("/dw list");
		assertTrue(saw(admin, "当前没有可使用的竞技场"));
		create("A");
		create("B");
		admin.command("/dw list");
		// The list numbers arenas from 1, in the order they were created.
		assertTrue(saw(admin, "1 : A"));
		assertTrue(saw(admin, "2 : B"));
	}

	@Test
	void createMakesAnArenaWithItsLobbyAndTheDefaultLimitsSaved() {
		admin.teleport(block(3, 70, -4).getLocation());
		Arena a = create("A");
		assertEquals(block(3, 70, -4).getLocation(), a.getArenaLobby());
		assertEquals(ArenaState.WAITING, a.getArenaState());
		// Whole-block coordinates are saved as doubles, so (3, 70, -4) becomes 3.0|70.0|-4.0; new
		// arenas get the limits 2 and 8.
		assertEquals("world|3.0|70.0|-4.0", file("data").getString("arenas.A.lobby"));
		assertEquals(2, file("data").getInt("arenas.A.minPlayer"));
		assertEquals(8, file("data").getInt("arenas.A.maxPlayer"));
		assertTrue(saw(admin, "大厅坐标: X:3 Y:70 Z:-4"));
	}

	@Test
	void removeSendsThePlayersOutThenDeletesAWaitingArenaOnly() {
		create("A");
		CraftPlayer p = player("p");
		p.command("/dw join A");
		admin.command("/dw remove A");
		assertTrue(saw(p, "你离开了游戏"));
		// The player is sent out first, then the arena is dropped both in memory and from
		// data.yml.
		assertFalse(plugin.getArena().inArena(p));
		assertNull(arena("A"));
		assertFalse(file("data").contains("arenas.A"));

		create("B");
		admin.command("/dw start B");
		admin.command("/dw remove B");
		assertTrue(saw(admin, "竞技场已在游戏中,无法删除"));
		// Removal is refused once the arena has started, and the arena stays.
		assertTrue(arena("B") != null);
	}

	@Test
	void setLobbyMovesTheLobby() {
		Arena a = create("A");
		admin.teleport(block(7, 65, 7).getLocation());
		admin.command("/dw setlobby A");
		assertEquals(block(7, 65, 7).getLocation(), a.getArenaLobby());
		assertEquals("world|7.0|65.0|7.0", file("data").getString("arenas.A.lobby"));
	}

	@Test
	void spawnAndDeleteTakeGameOrShopOnly() {
		admin.command("/dw spawn boss");
		admin.command("/dw delete boss");
		assertTrue(saw(admin, "第三个参数必须为一个类型(输入shop或者game)"));
		assertTrue(saw(admin, "第三个参数必须为类型(输入game或者shop)"));
		// A bad type spawns nothing.
		assertTrue(world().getEntities().isEmpty());
	}

	@Test
	void enableStartAndStopCloseReopenAndForceAnArena() {
		Arena a = create("A");
		CraftPlayer p = player("p");
		p.command("/dw join A");
		admin.command("/dw enable A maybe");
		assertTrue(saw(admin, "参数必须输入on或者off"));
		admin.command("/dw enable A off");
		assertEquals(ArenaState.DISABLE, a.getArenaState());
		assertFalse(plugin.getArena().inArena(p));
		p.command("/dw join A");
		assertTrue(saw(p, "游戏暂时不可加入,请稍后再试"));

		admin.command("/dw enable A on");
		assertEquals(ArenaState.WAITING, a.getArenaState());
		int ticks = a.getTicks();
		// Waits for the re-enabled arena's timer to count down once.
		waitFor(() -> a.getTicks() < ticks);

		p.command("/dw join A");
		admin.command("/dw start A");
		assertEquals(ArenaState.START, a.getArenaState());
		assertTrue(saw(p, "游戏强制开始!"));
		admin.command("/dw stop A");
		assertTrue(saw(p, "游戏强制关闭!"));
		// A forced stop leaves the arena DISABLE, not WAITING, and it keeps no players.
		assertEquals(ArenaState.DISABLE, a.getArenaState());
		assertFalse(plugin.getArena().inArena(p));
	}

	@Test
	void joinAndLeaveAndTheirRefusals() {
		Arena a = create("A");
		create("B");
		CraftPlayer p = player("p");
		p.teleport(block(50, 64, 50).getLocation());
		p.setGameMode(GameMode.CREATIVE);
		p.setFoodLevel(3);
		p.setHealth(5);
		p.getInventory().addItem(new ItemStack(Material.STONE));
		p.command("/dw join A");
		assertTrue(a.getArenaPlayerList().contains(p));
		// Joining teleports the player to the lobby and resets game mode, food, health and
		// inventory.
		assertEquals(a.getArenaLobby(), p.getLocation());
		assertEquals(GameMode.SURVIVAL, p.getGameMode());
		assertEquals(20, p.getFoodLevel());
		assertEquals(20, p.getHealth());
		assertNull(p.getInventory().getItem(0));
		// The join line shows the player count over the maximum, here 1 of the default 8.
		assertTrue(saw(p, "p 加入了游戏(1 / 8)"));
		p.command("/dw join B");
		assertTrue(saw(p, "你已经在一个游戏中了!"));
		p.command("/dw leave");
		assertFalse(a.getArenaPlayerList().contains(p));
		assertTrue(saw(p, "你离开了游戏"));
		p.command("/dw leave");
		assertTrue(saw(p, "你已经不在游戏中了!"));

		admin.command("/dw limit A max 1");
		player("q").command("/dw join A");
		p.command("/dw join A");
		// With the maximum set to 1 and q already in, p is refused as full.
		assertTrue(saw(p, "该游戏房间已满,请稍后再试"));
		admin.command("/dw start B");
		p.command("/dw join B");
		// A started arena refuses new players.
		assertTrue(saw(p, "游戏暂时不可加入,请稍后再试"));
	}

	@Test
	void setMakesTeamsOrASingleSpawn() {
		Arena a = create("A");
		admin.command("/dw set A green");
		assertTrue(saw(admin, "第四个参数必须为red或者blue"));
		admin.command("/dw set A none");
		assertTrue(plugin.getTeam().checkSingle(a));
		admin.teleport(block(20, 64, 20).getLocation());
		admin.command("/dw set A red");
		admin.command("/dw set A blue");
		assertTrue(plugin.getTeam().hasArenaTeam(a));
		assertFalse(plugin.getTeam().checkSingle(a));
		// The red spawn is saved at the admin's position.
		assertEquals("world|20.0|64.0|20.0", file("data").getString("arenas.A.red"));
		admin.command("/dw set A red");
		// Once red and blue exist, another red is refused.
		assertTrue(saw(admin, "不能再加队伍"));

		admin.command("/dw set A none");
		assertFalse(plugin.getTeam().checkTeam(a));
		assertFalse(plugin.getTeam().hasArenaTeam(a));
		// Switching back to none drops the teams and saves a single spawn at the admin's position,
		// still (20, 64, 20).
		assertEquals("world|20.0|64.0|20.0", file("data").getString("arenas.A.spawn"));
	}

	@Test
	void jumpFastForwardsTheTimerWithinTheTimeLeft() {
		Arena a = create("A");
		int ticks = a.getTicks();
		admin.command("/dw jump A 30");
		// The timer thread may tick between the two reads, hence at most and not equal.
		assertTrue(a.getTicks() <= ticks - 30);
		admin.command("/dw jump A " + a.getTicks());
		// A jump must be smaller than the ticks left; jumping by all of them is refused, so the
		// timer stays above zero.
		assertTrue(saw(admin, "数字过大"));
		admin.command("/dw jump A soon");
		assertTrue(saw(admin, "第四个参数必须为数字!"));
		assertTrue(a.getTicks() > 0);
	}

	@Test
	void limitSetsMaxOrMinSaved() {
		Arena a = create("A");
		admin.command("/dw limit A max 4");
		admin.command("/dw limit A min 3");
		assertEquals(4, a.getLimit("max"));
		assertEquals(3, a.getLimit("min"));
		assertEquals(4, file("data").getInt("arenas.A.maxPlayer"));
		admin.command("/dw limit A most 9");
		assertTrue(saw(admin, "第四个参数必须为max或者min"));
		// An unknown limit kind leaves the earlier maximum of 4 in place.
		assertEquals(4, a.getLimit("max"));
	}
}
