/*
 * Places NPCs at the caller's position and records their positions in the location file. The type
 * argument chooses between two cases. The game NPC is stored under the single key npc. Shop NPC
 * positions pile up as strings in the shop list, so several shops can exist.
 */
package me.talrovel.Game.Commands;

import java.util.ArrayList;
import java.util.List;

import me.talrovel.Game.Core;
import me.talrovel.Game.Util.Carea;
import me.talrovel.Game.Util.Cfile;
import me.talrovel.Game.Util.Chat;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

class Spawn extends Cmanager {

    public Spawn() {
        super("spawn", "dwar.spawn", new String[]{" [类型]"});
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
        if (args[1].equalsIgnoreCase("game")) {
            Location loc = p.getLocation();
            Core.core.getGameNpc().spawn(loc);
            Carea.createLocation("location", "npc", loc);
            Chat.send(p, "&a成功创建游戏NPC");
            Chat.send(p, "&6生成坐标: &7X:&a" + loc.getBlockX() + " &7Y:&a" + loc.getBlockY() + " &7Z:&a" + loc.getBlockZ());
        } else if (args[1].equalsIgnoreCase("shop")) {
            // A missing shop key is first written as an empty list, so the key exists before the
            // list is read and extended.
            if (Cfile.getConfig("location").get("shop") == null) {
                List<String> list = new ArrayList<String>();
                Cfile.setFile("location", "shop", list);
            }
            List<String> list = Cfile.getConfig("location").getStringList("shop");
            Location loc = p.getLocation();
            // Stored as "world|x|y|z"
            String value = "";
            // Full double coordinates are kept, not block values: a player in world "world" at
            // 10.5, 64.0, -3.25 yields world|10.5|64.0|-3.25.
            value += loc.getWorld().getName() + "|";
            value += loc.getX() + "|";
            value += loc.getY() + "|";
            value += loc.getZ();
            list.add(value);
            Core.core.getGameNpc().spawnShop(loc);
            // The whole list, with the new entry appended, is written back to the shop key.
            Cfile.setFile("location", "shop", list);
            Chat.send(p, "&a成功创建商店NPC");
            Chat.send(p, "&6生成坐标: &7X:&a" + loc.getBlockX() + " &7Y:&a" + loc.getBlockY() + " &7Z:&a" + loc.getBlockZ());
        } else {
            Chat.send(p, "&c第三个参数必须为一个类型(输入shop或者game)");
            return;
        }
    }
}
