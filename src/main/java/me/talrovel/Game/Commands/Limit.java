/*
 * Sets an arena's maximum or minimum player count. The max/min word maps to the key maxPlayer or
 * minPlayer. That key is both the last part of the data file path and the key for setLimit, so the
 * saved value and the live arena use the same name.
 */
package me.talrovel.Game.Commands;

import me.talrovel.Game.Arena.Arena;
import me.talrovel.Game.Core;
import me.talrovel.Game.Util.Cfile;
import me.talrovel.Game.Util.Chat;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

class Limit extends Cmanager {

	public Limit() {
		super("limit", "dwar.limit", new String[] { " [名称] [max/min] [数量]" });
	}

	@Override
	public void handle(CommandSender sender, String[] args) {
		if (!(sender instanceof Player))
			return;
		Player p = (Player) sender;
		if (args.length != 4) {
			Chat.send(p, "&c指令参数不符!");
			return;
		}
		Arena a = Core.core.getArena().getArena(args[1]);
		if (a == null) {
			Chat.send(p, "&c竞技场不存在!");
			return;
		}
		String str = "";
		if (args[2].equalsIgnoreCase("max")) {
			str = "maxPlayer";
		} else if (args[2].equalsIgnoreCase("min")) {
			str = "minPlayer";
		} else {
			Chat.send(p, "&c第四个参数必须为max或者min");
			return;
		}
		int i = 0;
		try {
			i = Integer.parseInt(args[3]);
		} catch (Exception e) {
			Chat.send(p, "&c第五个参数必须为数字!");
			return;
		}
		// For "/dw limit A max 8" this writes 8 to arenas.A.maxPlayer in the data file, and only
		// then updates the arena itself.
		Cfile.setFile("data", "arenas." + a.getArenaName() + "." + str, i);
		a.setLimit(str, i);
		Chat.send(p, "&a竞技场&6" + a.getArenaName() + " &a人数&6 " + str + "&a设置为 &6" + i);
	}

}
