/*
 * Keeps per-arena team lists and solo-player lists in two maps and ties them to spawn keys saved
 * in the data config. Teams are registered with addTeam by name; checkJoin then either spreads
 * arena players over red and blue or copies them all into the solo list, and the teleport methods
 * move each group to its spawn. Lookups through getTeams or getSinglePlayers create an empty list
 * on first use.
 */
package me.talrovel.Game.Team;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.talrovel.Game.Arena.Arena;
import me.talrovel.Game.Core;
import me.talrovel.Game.Util.Carea;
import me.talrovel.Game.Util.Cfile;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class TeamHandler {
	
	private Map<Arena, List<Team>> teamMap;
	private Map<Arena, List<Player>> singleMap = new HashMap<>();
	
	public TeamHandler() {
		teamMap = new HashMap<>();
	}
	
	/**
	 * Creates and stores an empty list on first lookup, so the result is never null and later adds
	 * stay in the map.
	 */
	public List<Player> getSinglePlayers(Arena arena) {
		if(singleMap.get(arena) == null) {
			List<Player> list = new ArrayList<Player>();
			singleMap.put(arena, list);
			return list;
		}
		return singleMap.get(arena);
	}
	
	public boolean checkSingle(Arena arena) {
		if(Cfile.getConfig("data").getString("arenas." + arena.getArenaName() + ".spawn") != null)
			return true;
		return false;
	}
	
	/**
	 * Without a saved solo spawn key, every solo player goes to the arena lobby instead.
	 */
	public void teleportSingle(Arena arena) {
		Location loc = null;
		if(!checkSingle(arena))
			loc = arena.getArenaLobby();
		else
			loc = Carea.getLocation("data", "arenas." + arena.getArenaName() + ".spawn");
			
		for(Player player : getSinglePlayers(arena))
			player.teleport(loc);
	}
	
	public void addSinglePlayer(Arena arena, Player player) {
		getSinglePlayers(arena).add(player);
	}
	
	/**
	 * Replaces the solo list with a copy, so later changes to the arena's own list don't show up
	 * here.
	 */
	public void addAllSinglePlayers(Arena arena) {
		List<Player> list = new ArrayList<>();
		list.addAll(arena.getArenaPlayerList());
		
		singleMap.put(arena, list);
	}
	
	/**
	 * Falls back to the argument itself, so a non-null player never yields null.
	 */
	public Player getSinglePlayer(Arena arena, Player player) {
		for(Player single : getSinglePlayers(arena)) {
			if(single.equals(player))
				return single;
		}
		return player;
	}
	
	/**
	 * Returns null unless the arena has exactly two registered teams, and for any name besides red
	 * or blue.
	 */
	public Team getTeam(String team, Arena arena) {
		if(!hasArenaTeam(arena))
			return null;
		
		List<Team> teams = getTeams(arena);
		switch(team) {
			case "red":
				for(Team red : teams) {
					if(red.getType().equals(TeamType.RED))
						return red;
				}
				// no red team found: falls through to the blue lookup
			case "blue":
				for(Team blue : teams) {
					if(blue.getType().equals(TeamType.BLUE))
						return blue;
				}
				break;
		}
		
		return null;
	}
	
	/**
	 * Team mode is chosen by both spawn keys being saved, not by Team objects; autoJoin then needs
	 * both teams registered.
	 */
	public void checkJoin(Arena arena) {
		if(Core.core.getTeam().checkTeam(arena)) {
			for(Player player : arena.getArenaPlayerList())
				if(!Core.core.getTeam().hasTeam(arena, player))
					Core.core.getTeam().autoJoin(arena, player);
			
		}else{
			Core.core.getTeam().addAllSinglePlayers(arena);
		}
	}
	
	public void clearTeams(Arena arena) {
		for(Team team : getTeams(arena))
			team.getPlayers().clear();
	}
	
	public Team getTeam(Player player, Arena arena) {
		for(Team team : getTeams(arena)) {
			if(team.hasPlayer(player))
				return team;
		}
		return null;
	}
	
	public List<Team> getTeams(Arena arena) {
		if(teamMap.get(arena) == null) {
			List<Team> teams = new ArrayList<Team>();
			teamMap.put(arena, teams);
			return teams;
		}
		
		return teamMap.get(arena);
	}
	
	public String hasTeamToString(Arena arena) {
		if(hasArenaTeam(arena))
			return "&c团队生死战";
		return "&b个人生死战";
	}
	
	public Location getTeamLocation(String team, Arena arena) {
		if(!checkTeam(arena))
			return null;
		
		switch(team) {
			case "red":
				return Carea.getLocation("data", "arenas." + arena.getArenaName() + ".red");
			case "blue":
				return Carea.getLocation("data", "arenas." + arena.getArenaName() + ".blue");
		}
		
		return null;
	}
	
	public boolean checkTeam(Arena arena) {
		if(Cfile.getConfig("data").get("arenas." + arena.getArenaName() + ".red") != null
				&& Cfile.getConfig("data").get("arenas." + arena.getArenaName() + ".blue") != null)
			return true;
		return false;
	}
	
	/**
	 * Only exactly two registered teams count; an arena never looked up gives false without
	 * creating an entry.
	 */
	public boolean hasArenaTeam(Arena arena) {
		if(teamMap.containsKey(arena)) {
			if(getArenaTeamSize(arena) == 2)
				return true;
			else
				return false;
		}
		return false;
		
	}
	
	public boolean hasTeam(Arena arena, Player player) {
		for(Team team : getTeams(arena)) {
			if(team.hasPlayer(player))
				return true;
		}
		return false;
	}
	
	public boolean isSameTeam(Team a, Team b) {
		if(a == b)
			return true;
		return false;
	}
	
	/**
	 * Every call appends a new Team, so a repeated name adds a second team of that type; names
	 * other than red or blue are ignored.
	 */
	public void addTeam(String name, Arena arena, Location loc) {
		List<Team> teams = getTeams(arena);
		switch(name) {
			case "red":
				Team red = new Team(TeamType.RED, loc);
				teams.add(red);
				teamMap.put(arena, getTeams(arena));
				break;
			case "blue":
				Team blue = new Team(TeamType.BLUE, loc);
				teams.add(blue);
				teamMap.put(arena, getTeams(arena));
				break;
		}
	}
	
	/**
	 * Empties the in-memory list, then removes both spawn keys, each setFile saving the data file
	 * to disk.
	 */
	public void removeTeams(Arena arena) {
		if(teamMap.containsKey(arena) && getArenaTeamSize(arena) != 0)
				teamMap.get(arena).clear();
		
		//Clear Team Config
		Cfile.setFile("data", "arenas." + arena.getArenaName() + ".red", null);
		Cfile.setFile("data", "arenas." + arena.getArenaName() + ".blue", null);
	}
	
	public int getArenaTeamSize(Arena arena) {
		return teamMap.get(arena).size();
	}

	public Map<Arena, List<Team>> getTeamMap() {
		return teamMap;
	}

	/**
	 * Sizes are read once, so exactly one branch runs: the smaller team gets the player and blue
	 * wins a tie; e.g. red 2, blue 1 adds to blue, red 1, blue 2 adds to red, 1 and 1 adds to
	 * blue.
	 */
	public void autoJoin(Arena arena, Player player) {
		if(hasTeam(arena, player))
			return;
		
		Team red = getTeam("red", arena);
		Team blue = getTeam("blue", arena);
		
		int redsize = red.getTeamSize();
		int bluesize = blue.getTeamSize();
		
		if(redsize > bluesize)
			blue.add(player);
		
		if(bluesize > redsize)
			red.add(player);
		
		if(bluesize == redsize)
			blue.add(player);
	}
	
	public void teleportTeams(Arena arena) {
			getTeam("red", arena).teleport();
			getTeam("blue", arena).teleport();
	}
}
