/*
 * Switches an arena between closed and waiting. "off" passes the arena to the manager's stop, and
 * "on" creates a new ArenaTask for a closed arena and marks it WAITING. Both the name and the
 * on/off word are checked before any change, so a bad value leaves the arena untouched.
 */
package me.talrovel.Game.Commands;

import me.talrovel.Game.Arena.Arena;
import me.talrovel.Game.Arena.ArenaState;
import me.talrovel.Game.Arena.ArenaTask;
import me.talrovel.Game.Core;
import me.talrovel.Game.Util.Chat;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

class Enable extends Cmanager {

	public Enable() {
		super("enable", "dwar.enable", new String[] { " [名称] [on/off]" });
	}

	@Override
	public void handle(CommandSender sender, String[] args) {
		if (!(sender instanceof Player))
			return;
		Player p = (Player) sender;
		if (args.length != 3) {
			Chat.send(p, "指令参数不符!");
			return;
		}
		Arena a = Core.core.getArena().getArena(args[1]);
		if (a == null) {
			Chat.send(p, "&c竞技场不存在!");
			return;
		}
		if (!args[2].equalsIgnoreCase("on") && !args[2].equalsIgnoreCase("off")) {
			Chat.send(p, "参数必须输入on或者off");
			return;
		}
		if (args[2].equalsIgnoreCase("off")) {
			Core.core.getArena().stop(a);
			Chat.send(p, "&c已将竞技场&7" + a.getArenaName() + "&c设置为:&7 不可加入");
		} else if (!a.isState(ArenaState.DISABLE)) {
			Chat.send(p, "&c竞技场已经开启了!");
		} else {
			Chat.send(p, "&c已将竞技场&7" + a.getArenaName() + "&c设置为:&a 等待中");
			new ArenaTask(a);
			a.setArenaState(ArenaState.WAITING);
		}
	}

}
