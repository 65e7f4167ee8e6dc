/*
 * Lets a player join an arena by name. An unknown name gets an error, and otherwise the player and
 * the arena go to the manager's join. It uses the shared dwar.user node.
 */
package me.talrovel.Game.Commands;

import me.talrovel.Game.Arena.Arena;
import me.talrovel.Game.Core;
import me.talrovel.Game.Util.Chat;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

class Join extends Cmanager {
	
	public Join() {
		super("join", "dwar.user", new String[] {" [名称]"});
	}

	@Override
	public void handle(CommandSender sender, String[] args) {
		if(!(sender instanceof Player))
			return;
		Player p = (Player)sender;
		if(args.length != 2) {
			Chat.send(p, "&c指令参数不符!");
			return;
		}
		Arena a = Core.core.getArena().getArena(args[1]);
		if(a == null) {
			Chat.send(p, "&c竞技场不存在!");
			return;
		}
		Core.core.getArena().join(p, a);
	}

}
