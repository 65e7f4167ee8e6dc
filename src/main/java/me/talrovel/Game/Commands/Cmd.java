/*
 * Routes /dw to its subcommands. The constructor fills a static list, which getCommand searches by
 * label ignoring case and which Help reads for its listing. A Cmd must therefore be constructed
 * before either is used, and building another one replaces the list. A bare /dw shows help to
 * operators only. Otherwise the first argument picks the subcommand, its permission is checked,
 * and handle receives the whole argument array.
 */
package me.talrovel.Game.Commands;

import java.util.ArrayList;
import java.util.List;

import me.talrovel.Game.Util.Chat;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Cmd implements CommandExecutor {

	private static List<Cmanager> commands;

	public Cmd() {
		// Registration order here is the order Help prints the commands.
		commands = new ArrayList<Cmanager>();
		commands.add(new Help());
		commands.add(new Info());
		commands.add(new AList());
		commands.add(new Create());
		commands.add(new Remove());
		commands.add(new SetLobby());
		commands.add(new Spawn());
		commands.add(new Delete());
		commands.add(new Enable());
		commands.add(new Join());
		commands.add(new Leave());
		commands.add(new Start());
		commands.add(new Stop());
		commands.add(new Open());
		commands.add(new Set());
		commands.add(new Jump());
		commands.add(new Limit());
		commands.add(new Wall());
	}

	protected static List<Cmanager> getCommands() {
		return commands;
	}

	// 获取子指令
	public static Cmanager getCommand(String cmd) {
		for (Cmanager command : commands)
			if (command.getLabel().equalsIgnoreCase(cmd))
				return command;
		return null;
	}

	// 指令manager
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// 执行/dw指令
		if (cmd.getName().equalsIgnoreCase("dw") && args.length < 1) {
			if (!sender.isOp()) {
				Chat.send(sender, "&c你没有执行这个指令的权限!");
				return true;
			}
			new Help().handle(sender, args);
			return true;
		}
		// args[0] is the subcommand label, so "/dw join A" gives {"join", "A"}. Each subcommand's
		// argument count includes it.
		Cmanager command = getCommand(args[0]);
		if (command == null) { // 子指令不存在
			Chat.send(sender, "&c指令不存在!");
			return true;
		}
		// 子指令权限不足
		if (!sender.hasPermission(command.getPermission())) {
			Chat.send(sender, "&c你没有执行这个指令的权限!");
			return true;
		}
		command.handle(sender, args);
		return true;
	}
}
