/*
 * One colored team in an arena, holding its type, spawn location and members, with a size cap on
 * joining and a bulk teleport of every member to the spawn.
 */
package me.talrovel.Game.Team;

import java.util.ArrayList;
import java.util.List;

import me.talrovel.Game.Util.Chat;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class Team {
	TeamType type;
	Location spawn;
	List<Player> players;
	
	public Team(TeamType type, Location spawn) {
		this.type = type;
		this.spawn = spawn;
		players = new ArrayList<>();
	}
	
	public TeamType getType() {
		return this.type;
	}
	
	public List<Player> getPlayers() {
		return this.players;
	}
	
	public Location getLocation() {
		return this.spawn;
	}
	
	public int getTeamSize() {
		return this.players.size();
	}
	
	/**
	 * True once four or more players are in, so add lets a team reach at most four; e.g. size 3
	 * gives false and a fourth joins, size 4 gives true.
	 */
	public boolean toMax() {
		if(getTeamSize() > 3)
			return true;
		return false;
	}
	
	public boolean hasPlayer(Player player) {
		if(players.contains(player))
			return true;
		return false;
	}
	
	/**
	 * When full, the player only gets a message and stays out; callers such as autoJoin get no
	 * return value telling them the add was refused.
	 */
	public void add(Player player) {
		if(toMax()) {
			Chat.send(player, "&c队伍已满!");
			return;
		}
		Chat.send(player, type.getColor() + "你被分配到了" + type.getName());
		players.add(player);
	}
	
	public void remove(Player player) {
		players.remove(player);
	}
	
	public void teleport() {
		for(Player player : players)
			player.teleport(spawn);
	}
}
