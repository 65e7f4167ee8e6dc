/*
 * Forces a named arena to begin when a player runs the start command. Unlike Remove and Set, it
 * makes no arena state check before calling start. It then confirms to the sender and announces
 * the forced start to the arena.
 */
package me.talrovel.Game.Commands;

import me.talrovel.Game.Arena.Arena;
import me.talrovel.Game.Core;
import me.talrovel.Game.Util.Chat;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

class Start extends Cmanager {

    public Start() {
        super("start", "dwar.start", new String[]{" [名称]"});
    }

    @Override
    public void handle(CommandSender sender, String[] args) {
        if (!(sender instanceof Player)) {
            return;
        }
        Player p = (Player) sender;

        if (args.length != 2) {
            Chat.send(p, "&c指令参数不符!");
            return;
        }
        Arena a = Core.core.getArena().getArena(args[1]);
        if (a == null) {
            Chat.send(p, "&c竞技场不存在!");
            return;
        }
        Core.core.getArena().start(a);
        Chat.send(p, "&a已强制开始竞技场" + a.getArenaName());
        a.tell("&c游戏强制开始!");
    }
}
