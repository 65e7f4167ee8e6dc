/*
 * Moves a named arena's lobby to where the calling player stands, updating the Arena object and
 * saving the same location under arenas.<name>.lobby in the data file. No arena state check is
 * made, so the lobby can be changed while a game runs.
 */
package me.talrovel.Game.Commands;

import me.talrovel.Game.Arena.Arena;
import me.talrovel.Game.Core;
import me.talrovel.Game.Util.Carea;
import me.talrovel.Game.Util.Chat;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

class SetLobby extends Cmanager {

    public SetLobby() {
        super("setlobby", "dwar.setlobby", new String[]{" [名称]"});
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
        // The whole Location is stored, but the chat reply shows only block coordinates, so an x
        // of 12.7 is shown as 12 and -3.2 as -4.
        Location loc = p.getLocation();
        a.setLobby(loc);
        Carea.createLocation("data", "arenas." + a.getArenaName() + ".lobby", loc);
        Chat.send(p, "&a竞技场&e" +args[1], "&c坐标重设");
        Chat.send(p, "&6竞技场&b" + a.getArenaName() + "&6大厅坐标: " + "&7X:&a" + loc.getBlockX() + " &7Y:&a" + loc.getBlockY() + " &7Z:&a" + loc.getBlockZ());
    }
}
