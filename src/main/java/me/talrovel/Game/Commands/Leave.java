/*
 * Removes the player from the arena the manager links to them. The lookup result goes straight to
 * leave with no check here, and only a bare /dw leave is accepted.
 */
package me.talrovel.Game.Commands;

import me.talrovel.Game.Core;
import me.talrovel.Game.Util.Chat;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

class Leave extends Cmanager {

	public Leave() {
		super("leave", "dwar.user", new String[] {});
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
		Core.core.getArena().leave(p, Core.core.getArena().getArena(p));
	}

}
