/*
 * Checks the plug-in's life cycle: the agreement file that gates enabling, the files made once
 * enabled, what disabling stops and removes, a cooldown's timer thread, and arenas, signs and NPCs
 * read back after a restart.
 */
package me.talrovel.Game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

import me.talrovel.Game.Arena.Arena;
import me.talrovel.Game.Util.Ctimer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Villager;
import org.junit.jupiter.api.Test;

class CoreTest extends ServerTest {

	@Test
	void firstStartWritesTheAgreementAndStaysOffUntilItIsAccepted() throws IOException {
		// Disables the plug-in that the setup loaded, so the next load finds no agreement file.
		stop();
		Path agreement = new File(DATA, "协议.txt").toPath();
		Files.delete(agreement);
		Bukkit.reset();
		List<Level> levels = new ArrayList<>();
		// The filter records every level, and because add on an ArrayList returns true, every
		// record is still logged.
		Bukkit.getLogger().setFilter(r -> levels.add(r.getLevel()));
		plugin = (Core) Bukkit.load(SERVER);
		Bukkit.getLogger().setFilter(null);
		// A missing agreement must not be logged as an error.
		assertFalse(levels.contains(Level.SEVERE));
		assertFalse(plugin.isEnabled());
		// The agreement is written ending in enable:false, and the plug-in stays disabled, so /dw
		// is unknown.
		assertTrue(new String(Files.readAllBytes(agreement), StandardCharsets.UTF_8).endsWith("enable:false"));
		admin = Bukkit.join("admin", true);
		admin.command("/dw help");
		assertTrue(saw(admin, "Unknown command"));

		String text = new String(Files.readAllBytes(agreement), StandardCharsets.UTF_8);
		// Accepting the agreement means flipping that last value to true before loading again.
		Files.write(agreement, text.replace("enable:false", "enable:true").getBytes(StandardCharsets.UTF_8));
		Bukkit.reset();
		plugin = (Core) Bukkit.load(SERVER);
		assertTrue(plugin.isEnabled());
		for (String name : new String[] { "config.yml", "data.yml", "location.yml" })
			assertTrue(new File(DATA, name).exists(), name);
		admin = Bukkit.join("admin", true);
		admin.command("/dw help");
		// Once enabled, help sends 18 lines containing "/dw ".
		assertEquals(18, admin.getMessages().stream().filter(m -> m.contains("/dw ")).count());
	}

	@Test
	void disablingStopsTheArenaTimersAndRemovesTheNpcs() throws InterruptedException {
		Arena a = create("A");
		admin.command("/dw spawn game");
		admin.command("/dw spawn shop");
		// Three entities: the creeper, the armour stand it carries and the shop villager.
		assertEquals(3, world().getEntities().size());
		stop();
		assertTrue(world().getEntities().isEmpty());
		int ticks = a.getTicks();
		Thread.sleep(1300);
		// The timer counts seconds, so 1.3 s with no change shows that disabling stopped it.
		assertEquals(ticks, a.getTicks());
	}

	@Test
	void aCooldownEndsWithItsTimerThread() {
		// A cooldown starts exactly one new thread; once the one-second cooldown is over, both the
		// flag and the thread are gone.
		Set<Thread> timer = started(() -> Ctimer.activeCoolDown(admin, 1, "test"));
		assertEquals(1, timer.size());
		assertTrue(Ctimer.hasCoolDown(admin, "test"));
		waitFor(() -> !Ctimer.hasCoolDown(admin, "test") && timer.stream().noneMatch(Thread::isAlive));
	}

	@Test
	void arenasSignsAndNpcsComeBackAfterARestart() {
		admin.teleport(block(1, 64, 1).getLocation());
		Arena a = create("A");
		admin.command("/dw limit A max 6");
		admin.command("/dw limit A min 3");
		admin.teleport(block(20, 64, 20).getLocation());
		admin.command("/dw set A red");
		admin.teleport(block(30, 64, 30).getLocation());
		admin.command("/dw set A blue");
		create("B");
		admin.command("/dw set B none");
		admin.command("/dw wall B");
		admin.click(org.bukkit.event.block.Action.LEFT_CLICK_BLOCK, block(40, 64, 40));
		// In wall mode a left click sets the first corner and a right click sets the second; the
		// next /dw wall leaves the mode.
		admin.click(org.bukkit.event.block.Action.RIGHT_CLICK_BLOCK, block(42, 66, 40));
		admin.command("/dw wall B");
		admin.placeSign(block(5, 64, 5), "[deathwar]", "A");
		// One arena sign and one random-join sign, read back below as one each.
		admin.placeSign(block(6, 64, 5), "[deathwar]", "[join]");
		admin.command("/dw spawn game");
		admin.command("/dw spawn shop");

		stop();
		// Loads again without clearing the folder, so everything below comes from the saved files.
		plugin = (Core) Bukkit.load(SERVER);

		Arena back = arena("A");
		assertNotNull(back);
		assertEquals(a.getArenaLobby(), back.getArenaLobby());
		assertEquals(6, back.getLimit("max"));
		assertEquals(3, back.getLimit("min"));
		assertTrue(plugin.getTeam().hasArenaTeam(back));
		assertEquals(block(20, 64, 20).getLocation(), plugin.getTeam().getTeam("red", back).getLocation());
		assertEquals(1, back.getSigns().size());
		assertEquals(1, plugin.getArena().getTotalSigns().size());
		Arena b = arena("B");
		assertTrue(plugin.getTeam().checkSingle(b));
		assertTrue(plugin.getArena().hasWall(b));
		assertNotNull(plugin.getGameNpc().getCreeper());
		assertTrue(world().getEntities().stream().anyMatch(e -> e instanceof Creeper));
		// Exactly one villager, so reloading does not duplicate the shop NPC.
		assertEquals(1, world().getEntities().stream().filter(e -> e instanceof Villager).count());
	}
}
