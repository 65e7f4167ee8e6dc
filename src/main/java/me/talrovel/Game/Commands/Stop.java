/*
 * Forces a named arena to end on a player's command. After the player, argument count and arena
 * lookups pass, it announces the forced close to the arena, calls stop on the arena manager and
 * confirms to the sender. No arena state check is made first.
 */
package me.talrovel.Game.Commands;

import me.talrovel.Game.Arena.Arena;
import me.talrovel.Game.Core;
import me.talrovel.Game.Util.Chat;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

class Stop extends Cmanager {

    public Stop() {
        super("stop", "dwar.stop", new String[]{" [名称]"});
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
        // The arena is told before stop() sends its players out.
        a.tell("&c游戏强制关闭!");
        Core.core.getArena().stop(a);
        Chat.send(p, "&a已强制关闭竞技场" + a.getArenaName());
    }
}
