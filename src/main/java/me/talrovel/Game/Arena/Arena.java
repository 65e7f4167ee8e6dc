/*
 * Holds the state of one arena: its name, lobby, player and living-player lists, placed blocks,
 * join signs, player limits and a countdown tick counter. The constructor starts it in WAITING
 * with 60 ticks and hands it to an ArenaTask. State changes go through setArenaState so a
 * GameStateChangeEvent is fired. updateLine rewrites every registered sign from the current
 * values, and the broadcast helpers act on each player in playerList.
 */
package me.talrovel.Game.Arena;

import java.util.ArrayList;
import java.util.List;

import me.talrovel.Game.Core;
import me.talrovel.Game.Custom.GameStateChangeEvent;
import me.talrovel.Game.Util.Chat;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;

public class Arena {
	// 竞技场需要的变量
	String name;
	/**
	 * Starts as WAITING; change it through setArenaState so the change event fires.
	 */
	ArenaState state;
	/**
	 * playerList is everyone in the arena and drives getSize and the broadcasts; alive is a
	 * separate list returned by getAlivers.
	 */
	List<Player> playerList, alive;
	/**
	 * Blocks recorded here are what removeAllBlock turns back to air.
	 */
	List<Block> build;
	List<Sign> signs;
	Location lobby;
	int ticks;
	int min, max;

	public Arena(String name, Location lobby) {
		this.name = name;
		this.state = ArenaState.WAITING;
		this.playerList = new ArrayList<>();
		this.alive = new ArrayList<>();
		this.build = new ArrayList<>();
		this.signs = new ArrayList<>();
		this.lobby = lobby;
		this.ticks = 60;
		// Creates an ArenaTask for this arena without keeping a reference; every list and the tick
		// counter are already set by this point.
		new ArenaTask(this);
		// 计时器
	}
	
	/**
	 * Lines are mode text from the team manager, arena name, current size over the "max" limit,
	 * and state text; update() pushes the new text to each sign block.
	 */
	public void updateLine() {
		for (Sign sign : getSigns()) {
			sign.setLine(0,
					Chat.translate("&f[" + Core.core.getTeam().hasTeamToString(this) + "&f]"));
			sign.setLine(1,
					Chat.translate("&9" + getArenaName()));
			sign.setLine(2,
					Chat.translate("&6" + getSize() + " / " + getLimit("max")));
			sign.setLine(3,
					Chat.translate(Core.core.getArena().toString(getArenaState())));
			sign.update();
		}
	}

	public List<Player> getAlivers() {
		return alive;
	}

	/**
	 * Keys here are "maxPlayer" and "minPlayer", unlike getLimit's "max" and "min"; other keys are
	 * ignored, and a null value throws when unboxed.
	 */
	public void setLimit(String type, Integer value) {
		switch (type) {
		case "maxPlayer":
			max = value;
			break;
		case "minPlayer":
			min = value;
			break;
		}
	}

	/**
	 * Unknown keys return 0, and both limits read 0 until setLimit has run.
	 */
	public int getLimit(String type) {
		switch (type) {
		case "max":
			return max;
		case "min":
			return min;
		}
		return 0;
	}

	public String getArenaName() {
		return name;
	}

	public int getSize() {
		return playerList.size();
	}

	public ArenaState getArenaState() {
		return state;
	}

	public void addSign(Sign sign) {
		signs.add(sign);
	}

	public List<Sign> getSigns() {
		return signs;
	}

	public List<Block> getBuild() {
		return build;
	}

	/**
	 * Sets every recorded block to air, then empties the list so a second call returns at once.
	 */
	public void removeAllBlock() {
		if (getBuild().isEmpty()) {
			return;
		}
		for (Block b : build) {
			b.setType(Material.AIR);
		}
		build.clear();
	}

	public boolean isState(ArenaState state) {
		if (this.state == state) {
			return true;
		}
		return false;
	}

	/**
	 * The field is set before the event is fired, so listeners that call getArenaState see the new
	 * state.
	 */
	public void setArenaState(ArenaState state) {
		this.state = state;
		Bukkit.getPluginManager().callEvent(new GameStateChangeEvent(this, state));
	}

	public List<Player> getArenaPlayerList() {
		return playerList;
	}

	public Location getArenaLobby() {
		return lobby;
	}

	public int getTicks() {
		return ticks;
	}

	public void setTicks(int ticks) {
		this.ticks = ticks;
	}

	public void setLobby(Location loc) {
		this.lobby = loc;
	}

	/**
	 * Lowers the counter by one with no lower bound; callers decide when it has run out.
	 */
	public void msTicks() {
		ticks--;
	}

	public void tell(String message) {
		for (Player p : playerList) {
			p.sendMessage(Chat.translate(message));
		}
	}

	/**
	 * A null type or an empty player list sends nothing; "title" needs exactly two strings and
	 * "message" exactly one, and any other type or count is ignored.
	 */
	public void send(String type, String... msg) {
		if (type == null) {
			return;
		}
		if (getArenaPlayerList().isEmpty()) {
			return;
		}
		switch (type) {
		case "title":
			if (msg.length != 2) {
				return;
			}
			for (Player p : getArenaPlayerList()) {
				Chat.send(p, msg[0], msg[1]);
			}
			break;
		case "message":
			if (msg.length != 1) {
				return;
			}
			for (Player p : getArenaPlayerList()) {
				Chat.send(p, msg[0]);
			}
			break;
		}
	}

	public void play(Sound sound) {
		if (getArenaPlayerList().isEmpty()) {
			return;
		}
		for (Player p : getArenaPlayerList()) {
			// Each player hears the sound at their own location, with volume and pitch both 10.
			p.playSound(p.getLocation(), sound, 10, 10);
		}
	}

	public void clear() {
		if (getArenaPlayerList().isEmpty()) {
			return;
		}
		for (Player p : getArenaPlayerList()) {
			p.getInventory().clear();
		}
	}

}
