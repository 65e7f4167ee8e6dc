/*
 * Prints a framed list of every subcommand registered in Cmd. Each line is /dw, the label and its
 * usage fragments joined with no separator. For example, Create's " [名称]" gives "/dw create [名称]".
 * Arguments are ignored.
 */
package me.talrovel.Game.Commands;

import me.talrovel.Game.Util.Chat;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

class Help extends Cmanager {

	public Help() {
		super("help", "dwar.help", new String[] { " 帮助查询" });
	}

	@Override
	public void handle(CommandSender sender, String[] args) {
		if (!(sender instanceof Player))
			return;
		Player p = (Player) sender;
		p.sendMessage("");
		Chat.send(p, "&8&m+--------&f[&c生死战&f]&8&m--------+");
		for (Cmanager cmd : Cmd.getCommands()) {
			String arg = "";
			for (String s : cmd.getArgs()) {
				arg += s;
			}
			Chat.send(p, "&e - &a/dw " + cmd.getLabel() + arg);
		}
		Chat.send(p, "&8&m+--------&f[&c生死战&f]&8&m--------+");
		p.sendMessage("");
	}
}
