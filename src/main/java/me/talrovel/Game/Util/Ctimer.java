package me.talrovel.Game.Util;

import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.talrovel.Game.Arena.Arena;
import me.talrovel.Game.Core;

import org.bukkit.entity.Player;

public class Ctimer {
	private static Table<String, String, Integer> cooldown = HashBasedTable.create();
	
	private static List<Timer> timers = new ArrayList<>();
	private static List<TimerTask> tasks = new ArrayList<>();
	
	private static Map<Arena, Timer> atimers = new HashMap<Arena, Timer>();
	private static Map<Arena, TimerTask> atasks = new HashMap<Arena, TimerTask>();
	
	/**
	 * A player's entry stays in the table until their countdown reaches zero.
	 */
	public static synchronized boolean hasCoolDown(Player player, String task) {
		if(cooldown.contains(player.getName(), task)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Zero when no cooldown is active, as when it ends after hasCoolDown was checked.
	 */
	public static synchronized int getLeft(Player player, String task) {
		Integer left = cooldown.get(player.getName(), task);
		return left == null ? 0 : left;
	}
	
	public static synchronized void activeCoolDown(Player player, Integer time, String task) {
		cooldown.put(player.getName(), task, time);
		
		// Each cooldown runs on its own java.util.Timer thread, not on the server thread, and
		// counts down once a second, from a second after it starts; the thread ends with it. A
		// time of zero or less never reaches zero, so that entry is never removed.
		registerRepeatingTimer(null, new TimerTask() {
			int remaining = time;
			@Override
			public void run() {
				synchronized(Ctimer.class) {
					remaining--;
					cooldown.put(player.getName(), task, remaining);
					if(remaining == 0) {
						cooldown.remove(player.getName(), task);
						Ctimer.cancel(this);
					}
				}
			}
			
		}, 1000L, 1000L);
	}
	
	/**
	 * A null key keeps the timer in the global lists. An arena key replaces that arena's earlier
	 * entry without cancelling it. Any other key is not tracked at all.
	 */
	public static synchronized void registerRepeatingTimer(Object key, TimerTask task, long delay, long time) {
		Timer timer = new Timer();
		timer.schedule(task, delay, time);
		
		if(key == null) {
			timers.add(timer);
			tasks.add(task);
		}else if(key instanceof Arena){
			Arena arena = (Arena) key;
			atimers.put(arena, timer);
			atasks.put(arena, task);
		}
	}
	
	/**
	 * Cancels the tracked global timers but leaves them in the lists.
	 */
	public static synchronized void cancel() {
		for(int i = 0; i < timers.size(); i++) {
			timers.get(i).cancel();
		}
		for(int i = 0; i < tasks.size(); i++) {
			tasks.get(i).cancel();
		}
	}
	
	/**
	 * Cancels a global task from its own run, ending its timer's thread, and drops both from the lists.
	 */
	public static synchronized void cancel(TimerTask task) {
		int i = tasks.indexOf(task);
		task.cancel();
		timers.remove(i).cancel();
		tasks.remove(i);
	}
	
	/**
	 * Throws NullPointerException for an arena that never registered a timer.
	 */
	public static void cancel(Arena arena) {
		atimers.get(arena).cancel();
		atasks.get(arena).cancel();
	}
	
	/**
	 * Every arena in the list must have a registered timer, or cancel(arena) throws.
	 */
	public static void cancelAll() {
		if(Core.core.getArena().getArenaList().isEmpty())
			return;
		
		for(Arena arena : Core.core.getArena().getArenaList()) {
			cancel(arena);
		}
	}
}
