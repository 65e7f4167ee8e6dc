/*
 * Toggles a player's wall-setting mode for a named arena; the mode is tracked by membership in the
 * arena manager's wall-mode collection. Entering joins the arena, adds the player to that
 * collection and hands out a named axe. A second call removes the player and, if still in an
 * arena, leaves the arena named in that call.
 */
package me.talrovel.Game.Commands;

import me.talrovel.Game.Arena.Arena;
import me.talrovel.Game.Core;
import me.talrovel.Game.Util.Chat;
import me.talrovel.Game.Util.Clib;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

class Wall extends Cmanager {

    public Wall() {
        super("wall", "dwar.wall", new String[]{" [竞技场名称]"});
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
        final Arena a = Core.core.getArena().getArena(args[1]);
        if (a == null) {
            Chat.send(p, "&c竞技场不存在!");
            return;
        }
        // Joining comes before the player is added to the collection, and the messages warn that
        // leaving the arena makes the mode stop working.
        if (!Core.core.getArena().getWallMode().contains(p)) {
            Core.core.getArena().join(p, a);
            Chat.send(p, "&a你开启了储存模式,请不要退出竞技场,否则指令会失效");
            Chat.send(p, "&a如果想要退出模式,再次输入指令即可");
            Chat.send(p, "&e使用斧子设置竞技场战墙  : 左键右键两个不同的方块");
            Core.core.getArena().getWallMode().add(p);
            p.getInventory().addItem(Clib.createItem(286, 1, 0, "&a用来设置战墙的斧", Clib.makeLore("&7用这个斧子可以用来给生死战插件设置竞技场的战墙", "&7战墙会在游戏一半消失,游戏结束再变回来")));
        } else {
            Core.core.getArena().getWallMode().remove(p);
            Chat.send(p, "&a已退出墙模式");
            if (Core.core.getArena().inArena(p)) {
                Core.core.getArena().leave(p, a);
            }
        }
        return;
    }
}
