/*
 * Keeps the server's arenas in memory and acts on them. The constructor builds each arena from the
 * "arenas" section of the data config, registers it, and attaches its join signs from the location
 * config, then loads the random-join signs. Join and leave requests are checked here and then
 * passed on as ArenaJoinEvent and ArenaLeaveEvent through the Bukkit plugin manager. ArenaTask
 * calls back into this class each second for teleporting, win checks, and removing or rebuilding
 * the wall. The team manager and this handler are reached through Core.core.
 */
package me.talrovel.Game.Arena;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.talrovel.Game.Core;
import me.talrovel.Game.Custom.ArenaJoinEvent;
import me.talrovel.Game.Custom.ArenaLeaveEvent;
import me.talrovel.Game.Util.Carea;
import me.talrovel.Game.Util.Cfile;
import me.talrovel.Game.Util.Chat;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.FireworkMeta;

public class ArenaHandler {

    /**
     * Registration order here decides which arena autoJoin tries first, and which arena the player
     * and name lookups return first.
     */
    List<Arena> arenaList;
    /**
     * Random-join signs shared by every arena; updateTotal rewrites them with the combined player
     * count.
     */
    List<Sign> totalSigns = new ArrayList<>();
    /**
     * This class only creates this list and hands out the live list through getWallMode.
     */
    List<Player> wallMode;

    public ArenaHandler() {

        arenaList = new ArrayList<>();
        wallMode = new ArrayList<>();

        // With no arenas section in data, construction ends here, so the random-join signs below
        // are not loaded either.
        if (Cfile.getConfig("data").get("arenas") == null) return;

        ConfigurationSection section = Cfile.getConfig("data").getConfigurationSection("arenas");

        for (String key : section.getKeys(false)) {

            // Each key's stored name and lobby string become an Arena, which registerArena writes
            // back to data and adds to arenaList before its signs are attached.
            Arena arena = new Arena(section.getString(key + ".name"), Carea.getLocation(section.getString(key + ".lobby")));
            registerArena(arena);

            // arenas without join signs are skipped, the rest still load
            if (Cfile.getConfig("location").get("signs." + arena.getArenaName()) == null) continue;

            List<String> list = Cfile.getConfig("location").getStringList("signs." + arena.getArenaName());

            for (int i = 0; i < list.size(); i++) {

                Location loc = Carea.getLocation(list.get(i));

                try {

                    // If the block at a stored location is no longer a sign, this cast throws;
                    // that sign is logged and skipped, and loading carries on.
                    Sign sign = (Sign) loc.getBlock().getState();
                    arena.addSign(sign);

                }catch (ClassCastException e) {

                    Bukkit.getLogger().info("竞技场" + arena.getArenaName() + "加入牌子已损坏,请在location.yml里面删除对应牌子");

                }

            }

        }

        if (Cfile.getConfig("location").get("signs.total") == null) return;

        List<String> list = Cfile.getConfig("location").getStringList("signs.total");

        for (int i = 0; i < list.size(); i++) {

            Location loc = Carea.getLocation(list.get(i));

            try {

                // Same cast-and-skip handling as the arena signs, applied to the random-join list.
                Sign sign = (Sign) loc.getBlock().getState();
                totalSigns.add(sign);

            }catch (ClassCastException e) {

                Bukkit.getLogger().info("随机加入牌子已损坏,请在location.yml里面删除对应牌子");

            }

        }

    }

    /**
     * Used at startup and for new arenas. It writes the name and lobby to data, and adds red and
     * blue teams when the team manager reports a team arena. It then settles the min and max
     * limits and adds the arena to the list.
     */
    public void registerArena(Arena arena) {

        Cfile.setFile("data", "arenas." + arena.getArenaName() + ".name", arena.getArenaName());
        Carea.createLocation("data", "arenas." + arena.getArenaName() + ".lobby", arena.getArenaLobby());

        if (Core.core.getTeam().checkTeam(arena)) {

            Core.core.getTeam().addTeam("red", arena, Core.core.getTeam().getTeamLocation("red", arena));
            Core.core.getTeam().addTeam("blue", arena, Core.core.getTeam().getTeamLocation("blue", arena));

        }

        // Defaults are written when either limit is missing, and then both are replaced; e.g. data
        // holding minPlayer but no maxPlayer gets both reset to the config defaults.
        if (!checkMinmax(arena)) {

            Cfile.setFile("data", "arenas." + arena.getArenaName() + ".minPlayer", Core.core.getConfig().getInt("default-minPlayer"));
            Cfile.setFile("data", "arenas." + arena.getArenaName() + ".maxPlayer", Core.core.getConfig().getInt("default-maxPlayer"));

            arena.min = Core.core.getConfig().getInt("default-minPlayer");
            arena.max = Core.core.getConfig().getInt("default-maxPlayer");


        }else {

            arena.min = Cfile.getConfig("data").getInt("arenas." + arena.getArenaName() + ".minPlayer");
            arena.max = Cfile.getConfig("data").getInt("arenas." + arena.getArenaName() + ".maxPlayer");

        }

        arenaList.add(arena);

    }

    public boolean checkMinmax(Arena arena) {

        return Cfile.getConfig("data").contains("arenas." + arena.getArenaName() + ".minPlayer") && Cfile.getConfig("data").contains("arenas." + arena.getArenaName() + ".maxPlayer");

    }

    public boolean hasWall(Arena arena) {

        // A wall counts only when both corner strings are stored.
        return Cfile.getConfig("data").getString("arenas." + arena.getArenaName() + ".wall.pos1") != null && Cfile.getConfig("data").getString("arenas." + arena.getArenaName() + ".wall.pos2") != null;

    }

    public List<Player> getWallMode() {

        // Returns the live list, so callers' changes act on this handler directly.
        return wallMode;

    }

    public void unregisterArena(Arena arena) {

        // Removes the arena from memory and asks Cfile to set its whole data entry to null.
        arenaList.remove(arena);
        Cfile.setFile("data", "arenas." + arena.getArenaName(), null);
        arena = null;

    }

    public int getSize() {

        return arenaList.size();

    }

    public List<Arena> getArenaList() {

        return arenaList;

    }

    public List<Sign> getTotalSigns() {

        return totalSigns;

    }

    public void teleport(Arena arena) {

        // Team arenas send players to their team spawns; other arenas use the single-player
        // teleport.
        if (Core.core.getTeam().checkTeam(arena)) {

            Core.core.getTeam().teleportTeams(arena);

        }else {

            Core.core.getTeam().teleportSingle(arena);

        }

        arena.tell("&a胜利条件: 在杀戮盛宴之前取得足够的武装,玩家保护将会持续5分钟");

    }

    public void updateTotal() {

        // The third sign line shows the sum from getAllSize. Calling update is what puts the new
        // text into the world, because setLine only changes the captured block state.
        for (Sign sign : totalSigns) {

            sign.setLine(0, Chat.translate("&f[&d生死战&f]"));
            sign.setLine(1, Chat.translate("&a随机加入"));
            sign.setLine(2, Chat.translate("&6" + Core.core.getArena().getAllSize() + " &a人游戏中"));
            sign.update();

        }

    }

    public void whoWin(Arena arena) {

        // A team counts as out when its size is 0 or its player list is empty. Red is checked
        // first, so if both teams are out at once, blue is announced as the winner.
        if (Core.core.getTeam().checkTeam(arena)) {

            if (Core.core.getTeam().getTeam("red", arena).getTeamSize() == 0 || Core.core.getTeam().getTeam("red", arena).getPlayers().isEmpty()) {

                for (Player p : arena.getArenaPlayerList()) {

                    Chat.send(p, "&9蓝队", "&6取得了胜利!");
                    playBlueFireWork(p);

                }

                // Setting END hands the arena to ArenaTask's end phase, with fireworks and then
                // cleanup.
                arena.setArenaState(ArenaState.END);
                return;

            }

            if (Core.core.getTeam().getTeam("blue", arena).getTeamSize() == 0 || Core.core.getTeam().getTeam("blue", arena).getPlayers().isEmpty()) {

                for (Player p : arena.getArenaPlayerList()) {

                    Chat.send(p, "&c红队", "&6取得了胜利!");
                    playRedFireWork(p);

                }

                arena.setArenaState(ArenaState.END);
                return;

            }

        }else {

            // Single-player arenas end only when exactly one player is alive; with zero alive, no
            // winner is declared and the state stays as it is.
            if (arena.getAlivers().size() == 1) {

                Player p = arena.getAlivers().get(0);

                for (Player pa : arena.getArenaPlayerList()) {

                    Chat.send(pa, "&6玩家 " + p.getName(), "&a取得胜利!");

                }

                Chat.send(p, "&a你取得了游戏的胜利!");
                arena.setArenaState(ArenaState.END);
                return;

            }

        }

    }

    public void removeWall(Arena arena) {

        // Every block in the cuboid between the two stored corners, in pos1's world, is set to
        // air; restoreWall fills the same cuboid with bedrock.
        if (Core.core.getArena().hasWall(arena)) {

            List<Block> block = Carea.select(Carea.getLocation("data", "arenas." + arena.getArenaName() + ".wall.pos1"),
                    Carea.getLocation("data", "arenas." + arena.getArenaName() + ".wall.pos2"),
                    Carea.getLocation("data", "arenas." + arena.getArenaName() + ".wall.pos1").getWorld());

            for (Block b : block) {

                b.setType(Material.AIR);

            }

        }

    }

    public void restoreWall(Arena arena) {

        if (Core.core.getArena().hasWall(arena)) {

            List<Block> blocks = Carea.select(Carea.getLocation("data", "arenas." + arena.getArenaName() + ".wall.pos1"),
                    Carea.getLocation("data", "arenas." + arena.getArenaName() + ".wall.pos2"),
                    Carea.getLocation("data", "arenas." + arena.getArenaName() + ".wall.pos1").getWorld());

            for (Block b : blocks) {

                b.setType(Material.BEDROCK);

            }

        }

    }

    public boolean inArena(Player p, Arena arena) {

        if (arena.getArenaPlayerList().contains(p)) return true;
        return false;

    }

    /**
     * Scans every arena, so a player inside any arena counts.
     */
    public boolean inArena(Player p) {

        for (Arena arena : arenaList) {

            if (arena.getArenaPlayerList().contains(p)) return true;

        }

        return false;

    }

    /**
     * Returns the first arena holding the player, or null when none does.
     */
    public Arena getArena(Player p) {

        for (Arena arena : arenaList) {

            if (arena.getArenaPlayerList().contains(p)) return arena;

        }

        return null;

    }

    /**
     * The name match ignores case; the first match in registration order wins, and null is
     * returned if none matches.
     */
    public Arena getArena(String name) {

        for (Arena arena : arenaList) {

            if (arena.getArenaName().equalsIgnoreCase(name)) return arena;

        }

        return null;

    }

    /**
     * Reads a raw string from the arena's data entry, with path relative to the arena name, e.g.
     * "wall.pos1".
     */
    public String getArena(Arena arena, String path) {

        return Cfile.getConfig("data").getConfigurationSection("arenas").getString(arena.getArenaName() + "." + path);

    }

    /**
     * The first arena in the list that has room and can be joined is taken; if there is none, the
     * player gets no message.
     */
    public void autoJoin(Player p) {

        if (arenaList.isEmpty()) {

            Chat.send(p, "&c没有找到合适的竞技场!");
            return;

        }

        if (inArena(p)) {

            Chat.send(p, "&c你已经在游戏中了!");
            return;

        }

        // Walks the arenas in registration order. join repeats the capacity and state checks, so
        // this filter only decides which arena is tried.
        Iterator<Arena> iterator = getArenaList().iterator();

        while (iterator.hasNext()) {

            Arena arena = iterator.next();

            if (arena.getSize() < arena.getLimit("max")) {

                if (arena.getArenaState().isCanJoin()) {

                    join(p, arena);
                    return;

                }

            }

        }

    }

    /**
     * Maps each state to a label prefixed with an & colour code.
     */
    public String toString(ArenaState state) {

        switch (state) {

            case WAITING:
                return "&a等待中";
            case COUNTING:
                return "&e开始中";
            case START:
                return "&c游戏中";
            case END:
                return "&7结束中";
            case DISABLE:
                return "&f已关闭";

        }

        return null;

    }

    public int getAllSize() {

        // Adds up the player counts of all arenas; updateTotal puts this total on the random-join
        // signs.
        int i = 0;

        for (Arena arena : arenaList) {

            i = i + arena.getSize();

        }

        return i;

    }

    /**
     * Checks run in order: already in any arena, full, then not joinable. Only a player who passes
     * all three triggers ArenaJoinEvent; e.g. with max 8 and 8 players, the full message is sent
     * and no event fires.
     */
    public void join(Player p, Arena arena) {

        if (inArena(p)) {

            Chat.send(p, "&c你已经在一个游戏中了!");
            return;

        }

        if (arena.getSize() >= arena.getLimit("max")) {

            Chat.send(p, "&c该游戏房间已满,请稍后再试");
            return;

        }

        if (!arena.getArenaState().isCanJoin()) {

            Chat.send(p, "&c游戏暂时不可加入,请稍后再试");
            return;

        }

        // This method adds nothing to the arena itself; it only fires the event.
        Bukkit.getPluginManager().callEvent(new ArenaJoinEvent(p, arena));

    }


    public void leave(Player p, Arena arena) {

        // The check looks at every arena, not only the one passed in.
        if (!inArena(p)) {

            Chat.send(p, "&c你已经不在游戏中了!");
            return;

        }

        Bukkit.getPluginManager().callEvent(new ArenaLeaveEvent(p, arena));

    }

    public void allLeave(Arena arena) {

        // Works on a copy so that any removal made while handling each leave event cannot disturb
        // the loop.
        List<Player> list = new ArrayList<>();
        list.addAll(arena.getArenaPlayerList());

        for (Player p : list) {

            leave(p, arena);

        }

    }

    /**
     * Only switches the state; ArenaTask's START branch runs the round setup when its counter
     * reads 599.
     */
    public void start(Arena arena) {

        arena.setArenaState(ArenaState.START);

    }


    public void playRedFireWork(Player p) {

        // Spawned one block above the player with power 1. The red, blue and plain versions differ
        // only in shape and colours.
        Firework firework = p.getWorld().spawn(p.getLocation().add(0.0D, 1.0D, 0.0D), Firework.class);
        FireworkMeta meta = firework.getFireworkMeta();
        meta.addEffect(FireworkEffect.builder().flicker(false).trail(true).with(FireworkEffect.Type.CREEPER).withColor(Color.RED).build());
        meta.setPower(1);
        firework.setFireworkMeta(meta);

    }

    public void playBlueFireWork(Player p) {

        Firework firework = p.getWorld().spawn(p.getLocation().add(0.0D, 1.0D, 0.0D), Firework.class);
        FireworkMeta meta = firework.getFireworkMeta();
        meta.addEffect(FireworkEffect.builder().flicker(false).trail(true).with(FireworkEffect.Type.CREEPER).withColor(Color.BLUE).build());
        meta.setPower(1);
        firework.setFireworkMeta(meta);

    }

    public void playFireWork(Player p) {

        Firework firework = p.getWorld().spawn(p.getLocation().add(0.0D, 1.0D, 0.0D), Firework.class);
        FireworkMeta meta = firework.getFireworkMeta();
        meta.addEffect(FireworkEffect.builder().flicker(false).trail(true).with(FireworkEffect.Type.BALL).withColor(Color.WHITE).withColor(Color.ORANGE).build());
        meta.setPower(1);
        firework.setFireworkMeta(meta);

    }

    public void stop(Arena arena) {

        // DISABLE is set before everyone leaves, so nobody can join while the arena is being
        // emptied.
        arena.setArenaState(ArenaState.DISABLE);
        allLeave(arena);

    }

}
