/*
 * Opens the arena inventory menu for the player through the game NPC handler. Console senders and
 * any extra arguments are turned away.
 */
package me.talrovel.Game.Commands;

import me.talrovel.Game.Core;
import me.talrovel.Game.Util.Chat;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

class Open extends Cmanager {

	public Open() {
		super("open", "dwar.open", new String[] {});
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
		Core.core.getGameNpc().openInv(p);
	}
}
