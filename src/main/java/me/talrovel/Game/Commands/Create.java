/*
 * Creates an arena named by the single argument, using the player's current location as its lobby.
 * It registers the arena with the manager and reports the lobby's block coordinates. No name check
 * happens here, so registerArena alone decides how a repeated name is handled.
 */
package me.talrovel.Game.Commands;

import me.talrovel.Game.Arena.Arena;
import me.talrovel.Game.Core;
import me.talrovel.Game.Util.Chat;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

class Create extends Cmanager {

	public Create() {
		super("create", "dwar.create", new String[] { " [名称]" });
	}

	@Override
	public void handle(CommandSender sender, String[] args) {
		if (!(sender instanceof Player))
			return;
		Player p = (Player) sender;
		if (args.length != 2) {
			Chat.send(p, "&c指令参数不符!");
			return;
		}
		Location loc = p.getLocation();
		Arena a = new Arena(args[1], loc);
		Core.core.getArena().registerArena(a);
		Chat.send(p, "&a竞技场&e" + args[1], "&b创建成功!");
		Chat.send(p, "&6竞技场&b" + a.getArenaName() + "&6大厅坐标: &7X:&a" + loc.getBlockX() + " &7Y:&a" + loc.getBlockY()
				+ " &7Z:&a" + loc.getBlockZ());
	}
}
