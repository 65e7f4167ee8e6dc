/*
 * Lists every registered arena to the player, numbered from one in list order. Console senders are
 * ignored, extra arguments are refused, and an empty registry gets a single notice.
 */
package me.talrovel.Game.Commands;

import me.talrovel.Game.Core;
import me.talrovel.Game.Util.Chat;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

class AList extends Cmanager {

	public AList() {
		super("list", "dwar.list", new String[] {});
	}

	@Override
	public void handle(CommandSender sender, String[] args) {
		if (!(sender instanceof Player))
			return;
		Player p = (Player) sender;
		if (args.length != 1) {
			Chat.send(p, "&c指令参数不符!");
			return;
		}

		if (Core.core.getArena().getSize() == 0) {
			Chat.send(p, "&c当前没有可使用的竞技场");
			return;
		}
		for (int i = 0; i < Core.core.getArena().getSize(); i++) {
			String name = Core.core.getArena().getArenaList().get(i).getArenaName();
			// Numbering is the list index plus one, so the arena at index 0 shows as "1 : name".
			Chat.send(p, "&a" + (i + 1) + " &f&l: &6" + name);
		}
	}
}
