/*
 * Clears either the lobby NPC or all shop NPCs, chosen by the type "game" or "shop" in any case.
 * It also sets the matching key in the location file to null so the removal is saved. Any other
 * type only gets an error message.
 */
package me.talrovel.Game.Commands;

import me.talrovel.Game.Core;
import me.talrovel.Game.Util.Cfile;
import me.talrovel.Game.Util.Chat;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

class Delete extends Cmanager {

	public Delete() {
		super("delete", "dwar.delete", new String[] { " [类型]" });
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
		if (args[1].equalsIgnoreCase("game")) {
			Core.core.getGameNpc().setNull();
			Cfile.setFile("location", "npc", null);
			Chat.send(p, "&c操作成功,大厅NPC清除");
		} else if (args[1].equalsIgnoreCase("shop")) {
			Core.core.getGameNpc().deleteShop();
			Cfile.setFile("location", "shop", null);
			Chat.send(p, "&c操作成功,所有商店NPC清除");
		} else {
			Chat.send(p, "&c第三个参数必须为类型(输入game或者shop)");
		}
	}
}
