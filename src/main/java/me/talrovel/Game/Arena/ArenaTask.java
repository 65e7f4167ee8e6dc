/*
 * Drives one arena through its phases on a repeating one-second timer registered with Ctimer. Each
 * run updates the arena's counter, reads it, and runs only the branch for the current state.
 * Rounds move WAITING, COUNTING, START, END and back to WAITING. On set counter values, this class
 * calls the arena handler and team manager through Core.core.
 */
package me.talrovel.Game.Arena;

import java.util.TimerTask;

import me.talrovel.Game.Core;
import me.talrovel.Game.Util.Ctimer;

import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class ArenaTask {

    private Arena arena;

    public ArenaTask(Arena arena) {

        this.arena = arena;

        // runs once per second; ticks is the remaining time of the current state
        Ctimer.registerRepeatingTimer(this.arena, new TimerTask() {
            @Override
            public void run() {

                // The counter is read after msTicks, so every check below uses this second's
                // value.
                arena.msTicks();

                final int ticks = arena.getTicks();

                if (arena.isState(ArenaState.WAITING)) {

                    // Announces at every multiple of 15 and in each of the last five seconds,
                    // never at zero.
                    if ((ticks % 15 == 0 || ticks <= 5) && ticks > 0) {

                        arena.tell("&6游戏正在等待玩家中,还剩余&a" + ticks + "&6秒等待时间");

                    }

                    if (ticks == 0) {

                        // At zero the round advances only with enough players; e.g. with min 2 and
                        // one player, the arena goes back into WAITING.
                        if (arena.getSize() >= arena.getLimit("min")) {

                            arena.setArenaState(ArenaState.COUNTING);
                            arena.tell("&a游戏准备条件达成,进入倒计时");

                        }else {

                            arena.setArenaState(ArenaState.WAITING);
                            arena.tell("&c玩家不足!游戏重新进入等待状态");

                        }

                    }

                    return;

                }

                if (arena.isState(ArenaState.COUNTING)) {

                    if (ticks % 10 == 0 && ticks > 0) {

                        arena.tell("&a游戏开始中&6" + ticks + "&a秒等待时间");

                    }

                    // The last five seconds add a title and click sound on top of the ten-second
                    // messages.
                    if (ticks <= 5 && ticks > 0) {

                        arena.send("title", "&6&l" + ticks, "秒后开始游戏");
                        arena.play(Sound.CLICK);

                    }

                    if (ticks == 0) {

                        arena.setArenaState(ArenaState.START);

                    }

                    return;

                }

                if (arena.isState(ArenaState.START)) {

                    // Round setup runs once, on the second the counter reads 599: the team join
                    // check, clear, title, sound and teleport.
                    if (ticks == 599) {

                        Core.core.getTeam().checkJoin(arena);

                        arena.clear();

                        arena.send("title", "&6游戏开始!", "&a目标,取得游戏胜利!");
                        arena.tell("&a游戏开始!");
                        arena.play(Sound.ENDERDRAGON_GROWL);

                        Core.core.getArena().teleport(arena);

                    }

                    // Minute titles count down to the 300 mark; e.g. at 540 the title shows
                    // (540-300)/60 = 4 minutes.
                    if (ticks % 60 == 0 && ticks > 300) {

                        arena.send("title", "&6&l" + ((ticks - 300) / 60) + "&b 分钟", "&a距开启杀戮盛宴");
                        arena.play(Sound.NOTE_PIANO);

                    }

                    // End warnings come at 60 and 30, then every second from 10 down to 1.
                    if ((ticks <= 60 && ticks % 30 == 0) ||  ticks <= 10) {

                        if (ticks > 0) {

                            arena.tell("&a游戏将在&c " + ticks + " &a秒后结束");

                        }

                    }

                    // At 300, protection ends by clearing the single-player list, and the wall is
                    // removed.
                    if (ticks == 300) {

                        Core.core.getTeam().getSinglePlayers(arena).clear();
                        arena.send("title", "&6已解除所有玩家保护", "&c杀戮盛宴开始!");
                        arena.play(Sound.ENDERDRAGON_GROWL);
                        Core.core.getArena().removeWall(arena);

                    }

                    if (ticks == 0) {

                        arena.setArenaState(ArenaState.END);

                    }

                    // Runs on every second of START, including the second that just set END.
                    Core.core.getArena().whoWin(arena);
                    return;

                }

                if (arena.isState(ArenaState.END)) {

                    if (ticks == 9) {

                        arena.play(Sound.ENDERDRAGON_DEATH);

                    }

                    // Each living player gets a firework on every multiple of 3 above zero.
                    if (ticks % 3 == 0 && ticks > 0) {

                        for (Player p : arena.getAlivers()) {

                            Core.core.getArena().playFireWork(p);

                        }

                    }

                    // Cleanup order: placed blocks are removed, players are sent out, teams are
                    // cleared and the wall is rebuilt. Only after that does WAITING make the arena
                    // joinable again.
                    if (ticks == 0) {

                        arena.removeAllBlock();
                        Core.core.getArena().allLeave(arena);
                        Core.core.getTeam().clearTeams(arena);
                        Core.core.getArena().restoreWall(arena);

                        arena.setArenaState(ArenaState.WAITING);

                    }

                }

            }
        }, 0L, 1000L);

    }

}
