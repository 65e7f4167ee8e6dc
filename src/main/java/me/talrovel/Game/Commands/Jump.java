/*
 * Fast-forwards an arena's timer by subtracting the given number of seconds from its tick count.
 */
package me.talrovel.Game.Commands;

import me.talrovel.Game.Arena.Arena;
import me.talrovel.Game.Core;
import me.talrovel.Game.Util.Chat;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

class Jump extends Cmanager {

	public Jump() {
		super("jump", "dwar.jump", new String[] { " [名称] [秒数]" });
	}

	@Override
	public void handle(CommandSender sender, String[] args) {
		if (!(sender instanceof Player))
			return;
		Player p = (Player) sender;
		if (args.length != 3) {
			Chat.send(p, "&c指令参数不符!");
			return;
		}
		Arena a = Core.core.getArena().getArena(args[1]);
		if (a == null) {
			Chat.send(p, "&c竞技场不存在!");
			return;
		}
		int i = 0;
		try {
			i = Integer.parseInt(args[2]);
		} catch (Exception e) {
			// Counting /dw and jump, the seconds are the fourth word, hence the message.
			Chat.send(p, "&c第四个参数必须为数字!");
			return;
		}
		// Amounts equal to or above the current ticks are refused. With ticks at 30, a jump of 10
		// leaves 20, while a jump of 30 is rejected.
		if (i >= a.getTicks()) {
			Chat.send(p, "&c数字过大!现在竞技场&6" + a.getArenaName() + "&c可减数字最大为&e&l " + a.getTicks());
			return;
		}
		a.setTicks(a.getTicks() - i);
		Chat.send(p, "&a成功将竞技场&6" + a.getArenaName() + "&a快进成功!");
	}

}
