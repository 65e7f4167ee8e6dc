/*
 * Deletes a named arena for a player. It first checks that the sender is a player, that exactly a
 * name follows the subcommand, and that the arena exists and is still WAITING. Only then does it
 * clear the arena's players, unregister it and cancel its Ctimer entry.
 */
package me.talrovel.Game.Commands;

import me.talrovel.Game.Arena.Arena;
import me.talrovel.Game.Arena.ArenaState;
import me.talrovel.Game.Core;
import me.talrovel.Game.Util.Chat;
import me.talrovel.Game.Util.Ctimer;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

class Remove extends Cmanager {

    public Remove() {
        super("remove", "dwar.remove", new String[]{" [名称]"});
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
        // Any state other than WAITING blocks removal, so a running arena keeps its players and
        // its timer.
        if (a.getArenaState() != ArenaState.WAITING) {
            Chat.send(p, "&c竞技场已在游戏中,无法删除");
            return;
        }
        // Players are sent out first, then the arena is unregistered and its timer cancelled.
        Core.core.getArena().allLeave(a);
        Core.core.getArena().unregisterArena(a);
        Ctimer.cancel(a);
        Chat.send(p, "&c成功删除竞技场", args[1]);
        Chat.send(p, "&a竞技场&7" + args[1] + "&a已被删除");
    }
}
