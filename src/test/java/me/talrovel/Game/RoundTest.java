/*
 * Plays arena rounds by jumping the timer through WAITING, COUNTING, START and END and back to
 * WAITING. It checks teleports, damage rules, the last-survivor and team-wipe endings, what blocks
 * yield when broken, and the reset after a round. Because the timer runs on its own thread, each
 * step waits with waitFor or reach instead of asserting at once.
 */
package me.talrovel.Game;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import me.talrovel.Game.Arena.Arena;
import me.talrovel.Game.Arena.ArenaState;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.block.Action;
import org.junit.jupiter.api.Test;

class RoundTest extends ServerTest {
	/**
	 * Set by withTwo; tests that make their own players assign them directly.
	 */
	CraftPlayer p1, p2;

	/** Arena A, lobby at the admin, with p1 and p2 in it. */
	Arena withTwo() {
		Arena a = create("A");
		p1 = player("p1");
		p2 = player("p2");
		p1.command("/dw join A");
		p2.command("/dw join A");
		return a;
	}

	/** withTwo, force-started. */
	Arena started() {
		Arena a = withTwo();
		admin.command("/dw start A");
		return a;
	}

	/** The timer thread sets the state before its time: wait for both. */
	static void reach(Arena a, ArenaState state, int time) {
		waitFor(() -> a.isState(state) && a.getTicks() > 0 && a.getTicks() <= time);
	}

	static boolean titled(CraftPlayer p, String text) {
		// String.valueOf turns a missing title into "null" instead of throwing.
		return String.valueOf(p.getTitle()).contains(text);
	}

	static List<Material> drops() {
		// The types of every item dropped in the world.
		return world().getDrops().stream().map(i -> i.getType()).collect(Collectors.toList());
	}

	@Test
	void tooFewPlayersStartTheWaitOver() {
		Arena a = create("A");
		CraftPlayer p = player("p");
		p.command("/dw join A");
		jumpTo(a, 1);
		waitFor(() -> saw(p, "玩家不足"));
		assertTrue(a.isState(ArenaState.WAITING));
		// One player is below the default minimum of 2, so when the wait runs out it starts again
		// with a full timer.
		assertTrue(a.getTicks() > 50);
	}

	@Test
	void soloRoundRunsToTheLastSurvivorAndTheArenaIsReset() {
		Arena a = withTwo();
		Location spawn = block(5, 64, 5).getLocation();
		admin.teleport(spawn);
		admin.command("/dw set A none");
		jumpTo(a, 1);
		// With one second left in WAITING, two players move the arena to COUNTING, which has at
		// most 30 seconds.
		reach(a, ArenaState.COUNTING, 30);
		jumpTo(a, 1);
		// When counting ends, both players are teleported to the single spawn set above.
		waitFor(() -> spawn.equals(p1.getLocation()) && spawn.equals(p2.getLocation()));
		assertTrue(a.isState(ArenaState.START));
		Block placed = block(6, 64, 6);
		// The placed wool is tracked, and the reset later turns it back to air.
		p1.place(placed, WOOL);
		jumpTo(a, 301);
		// At 300 seconds left the subtitle marks the point after which solo players can be hurt.
		waitFor(() -> String.valueOf(p1.getSubtitle()).contains("杀戮盛宴开始"));
		// 20 damage kills p2, leaving p1 as the last survivor, so the round ends with at most 10
		// seconds of END.
		assertFalse(p1.hit(p2, 20).isCancelled());
		reach(a, ArenaState.END, 10);
		assertTrue(saw(p1, "你取得了游戏的胜利"));
		assertEquals(Arrays.asList(p1), a.getAlivers());
		jumpTo(a, 1);
		// At the end of END the arena resets: placed blocks go, players leave, and p1 is sent to
		// the world spawn.
		reach(a, ArenaState.WAITING, 60);
		assertEquals(AIR, placed.getType());
		assertTrue(a.getArenaPlayerList().isEmpty());
		assertTrue(saw(p2, "你离开了游戏"));
		assertEquals(world().getSpawnLocation(), p1.getLocation());
	}

	@Test
	void teamRoundEndsWhenOneTeamIsKilled() {
		admin.teleport(block(0, 70, 0).getLocation());
		Arena a = create("A");
		Location red = block(10, 64, 10).getLocation(), blue = block(20, 64, 20).getLocation();
		admin.teleport(red);
		admin.command("/dw set A red");
		admin.teleport(blue);
		admin.command("/dw set A blue");
		CraftPlayer p3 = player("p3");
		p1 = player("p1");
		p2 = player("p2");
		for (CraftPlayer p : new CraftPlayer[] { p1, p2, p3 })
			p.command("/dw join A");
		admin.command("/dw start A");
		// p1 to blue on the tie, p2 to the smaller red, p3 to blue on the tie
		waitFor(() -> red.equals(p2.getLocation()) && blue.equals(p1.getLocation()) && blue.equals(p3.getLocation()));
		// Red holds only p2.
		assertEquals(Arrays.asList(p2), plugin.getTeam().getTeam("red", a).getPlayers());
		// A hit on a team-mate is cancelled, and p3's health stays at 20.
		assertTrue(p1.hit(p3, 5).isCancelled());
		assertEquals(20, p3.getHealth());
		assertFalse(p1.hit(p2, 20).isCancelled());
		assertTrue(saw(p2, "p2被敌人杀死了"));
		// The killed player is sent to the lobby; with red empty the round ends and the winners
		// are shown the blue name.
		assertEquals(a.getArenaLobby(), p2.getLocation());
		reach(a, ArenaState.END, 10);
		assertTrue(titled(p1, "蓝队"));
	}

	@Test
	void noDamageBeforeTheRoundAndSoloPlayersAreProtectedUntilTheFeast() {
		Arena a = withTwo();
		assertTrue(p1.hit(p2, 5).isCancelled());
		jumpTo(a, 1);
		reach(a, ArenaState.COUNTING, 30);
		assertTrue(p1.hit(p2, 5).isCancelled());
		admin.command("/dw start A");
		waitFor(() -> titled(p2, "游戏开始"));
		// Damage is cancelled in WAITING, in COUNTING and in START before the feast.
		assertTrue(p1.hit(p2, 5).isCancelled());
		assertEquals(20, p2.getHealth());
	}

	@Test
	void quittingTheServerLeavesTheArena() {
		Arena a = withTwo();
		p1.quit();
		assertEquals(Arrays.asList(p2), a.getArenaPlayerList());
		// Quitting removes the player from both the player list and the survivors.
		assertEquals(Arrays.asList(p2), a.getAlivers());
	}

	@Test
	void placedBlocksAreTrackedAndBreak() {
		Arena a = started();
		Block b = block(3, 64, 3);
		p1.place(b, STONE);
		// A placed block is tracked and can be broken, and it drops nothing.
		assertEquals(Arrays.asList(b), a.getBuild());
		assertFalse(p1.breakBlock(b).isCancelled());
		assertEquals(AIR, b.getType());
		assertTrue(drops().isEmpty());
	}

	@Test
	void otherBlocksStayAndDropTheirYield() {
		started();
		// Each pair is a natural block and what breaking it must drop; null means no drop, and TNT
		// drops itself.
		Material[][] pairs = { { GRASS, null }, { LONG_GRASS, null }, { STONE, COBBLESTONE }, { IRON_ORE, IRON_INGOT },
				{ GOLD_ORE, GOLD_INGOT }, { COAL_ORE, COAL }, { LEAVES, APPLE }, { LEAVES_2, APPLE }, { TNT, TNT } };
		Block b = block(3, 64, 3);
		for (Material[] pair : pairs) {
			world().getDrops().clear();
			b.setType(pair[0]);
			// The break is cancelled, so the block stays and only the listed drop appears.
			assertTrue(p1.breakBlock(b).isCancelled(), pair[0].name());
			assertEquals(pair[0], b.getType());
			assertEquals(pair[1] == null ? Collections.emptyList() : Arrays.asList(pair[1]), drops(), pair[0].name());
		}
	}

	@Test
	void diamondOreYieldsOnlyFromTheFeast() {
		Arena a = started();
		Block b = block(3, 64, 3);
		b.setType(DIAMOND_ORE);
		assertTrue(p1.breakBlock(b).isCancelled());
		// Before the feast the break is refused with a message and no drop.
		assertTrue(saw(p1, "杀戮盛宴之前无法采集钻石"));
		assertTrue(drops().isEmpty());
		jumpTo(a, 300);
		assertTrue(p1.breakBlock(b).isCancelled());
		assertEquals(DIAMOND_ORE, b.getType());
		// From 300 seconds left, diamond ore yields a diamond but stays in place.
		assertEquals(Arrays.asList(DIAMOND), drops());
	}

	@Test
	void nothingBreaksWhileWaitingOrAfterTheRound() {
		Arena a = create("A");
		p1 = player("p1");
		p1.command("/dw join A");
		Block b = block(3, 64, 3);
		p1.place(b, WOOL);
		// In WAITING even a placed block cannot be broken.
		assertTrue(p1.breakBlock(b).isCancelled());
		admin.command("/dw start A");
		// a lone player is the last survivor
		reach(a, ArenaState.END, 10);
		// In END every break is cancelled and nothing drops.
		assertTrue(p1.breakBlock(b).isCancelled());
		assertEquals(WOOL, b.getType());
		assertTrue(drops().isEmpty());
	}

	@Test
	void wallComesDownAtTheFeastAndIsRebuiltAfterTheRound() {
		Arena a = create("A");
		admin.command("/dw wall A");
		assertTrue(plugin.getArena().getWallMode().contains(admin));
		assertTrue(a.getArenaPlayerList().contains(admin));
		// Wall mode also puts the admin in the arena and hands over a golden axe.
		assertEquals(GOLD_AXE, admin.getItemInHand().getType());
		admin.click(Action.LEFT_CLICK_BLOCK, block(40, 64, 40));
		admin.click(Action.RIGHT_CLICK_BLOCK, block(42, 66, 40));
		assertEquals("world|40.0|64.0|40.0", file("data").getString("arenas.A.wall.pos1"));
		// The corners are saved under wall.pos1 and wall.pos2 as the usual location strings.
		assertEquals("world|42.0|66.0|40.0", file("data").getString("arenas.A.wall.pos2"));
		List<Block> wall = new ArrayList<>();
		// Fills the box between the corners, both included, 3 by 3 blocks at z 40, with bedrock.
		for (int x = 40; x <= 42; x++)
			for (int y = 64; y <= 66; y++) {
				wall.add(block(x, y, 40));
				block(x, y, 40).setType(BEDROCK);
			}
		p1 = player("p1");
		p1.command("/dw join A");
		admin.command("/dw start A");
		waitFor(() -> titled(p1, "游戏开始"));
		jumpTo(a, 301);
		// At the feast the wall becomes air.
		waitFor(() -> wall.stream().allMatch(b -> b.getType() == AIR));
		jumpTo(a, 1);
		reach(a, ArenaState.END, 10);
		jumpTo(a, 1);
		// After the round the reset rebuilds the wall as bedrock.
		waitFor(() -> wall.stream().allMatch(b -> b.getType() == BEDROCK));
	}
}
