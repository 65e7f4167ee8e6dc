/*
 * Sets team or solo spawn points for a waiting arena from the player's current location. The third
 * argument picks the branch: red or blue adds that team to the Core team manager and saves the
 * spot under arenas.<name>.<team> in the data file. None removes both teams and their saved
 * points, then saves the spot as the arena's solo spawn instead. A red or blue call also clears
 * the saved solo spawn when checkSingle reports true, so the data file tends to hold either team
 * points or a solo point.
 */
package me.talrovel.Game.Commands;

import me.talrovel.Game.Arena.Arena;
import me.talrovel.Game.Arena.ArenaState;
import me.talrovel.Game.Core;
import me.talrovel.Game.Util.Carea;
import me.talrovel.Game.Util.Cfile;
import me.talrovel.Game.Util.Chat;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

class Set extends Cmanager {

    public Set() {
        super("set", "dwar.set", new String[]{" [名称] [队伍]"});
    }

    @Override
    public void handle(CommandSender sender, String[] args) {
        if (!(sender instanceof Player)) {
            return;
        }
        Player p = (Player) sender;

        if (args.length != 3) {
            Chat.send(p, "&c指令参数不符!");
            return;
        }

        Arena a = Core.core.getArena().getArena(args[1]);
        if (a == null) {
            Chat.send(p, "&c竞技场不存在!");
            return;
        }
        if (!a.isState(ArenaState.WAITING)) {
            Chat.send(p, "&c竞技场已经开始游戏,不能改变模式!");
            return;
        }
        // The hasArenaTeam guard applies only to words other than none, so teams can always be
        // cleared. An unknown word such as green also passes through here and falls to the final
        // error branch.
        if (!args[2].equalsIgnoreCase("none")) {
            if (Core.core.getTeam().hasArenaTeam(a)) {
                Chat.send(p, "&c队伍条件已经达成两个队伍,不能再加队伍!");
                return;
            }
        }
        // Every branch except the error one uses this single location, read before the branch is
        // chosen.
        Location loc = p.getLocation();
        if (args[2].equalsIgnoreCase("red")) {
            Core.core.getTeam().addTeam("red", a, loc);
            Carea.createLocation("data", "arenas." + a.getArenaName() + ".red", loc);
            Chat.send(p, "&a为竞技场&6" + a.getArenaName() 
                    + "&a创建&c红队&a,出生坐标: " + "&7X:&a" + loc.getBlockX() + " &7Y:&a" + loc.getBlockY() + " &7Z:&a" + loc.getBlockZ());
            if (Core.core.getTeam().hasArenaTeam(a)) {
                Chat.send(p, "&a队伍条件达成!模式从 &b个人生死战 &a转换为 &c团队生死战"
                        + " &a如果想要换回个人生死战, 第四个参数输入none即可");
            }
            if (Core.core.getTeam().checkSingle(a)) {
                Chat.send(p, "&a模式已从 &b个人生死战 &a转换为 &c团队生死战");
                Cfile.setFile("data", "arenas." + a.getArenaName() + ".spawn", null);
            }
            return;
        } else if (args[2].equalsIgnoreCase("blue")) {
            Core.core.getTeam().addTeam("blue", a, loc);
            Carea.createLocation("data", "arenas." + a.getArenaName() + ".blue", loc);
            Chat.send(p, "&a为竞技场&6" + a.getArenaName() 
                    + "&a创建&9蓝队&a,出生坐标: " + "&7X:&a" + loc.getBlockX() + " &7Y:&a" + loc.getBlockY() + " &7Z:&a" + loc.getBlockZ());
            if (Core.core.getTeam().hasArenaTeam(a)) {
                Chat.send(p, "&a队伍条件达成!模式从 &b个人生死战 &a转换为 &c团队生死战"
                        + " &a如果想要换回个人生死战, 第四个参数输入none即可");
            }
            if (Core.core.getTeam().checkSingle(a)) {
                Chat.send(p, "&a模式已从 &b个人生死战 &a转换为 &c团队生死战");
                Cfile.setFile("data", "arenas." + a.getArenaName() + ".spawn", null);
            }
            return;
        } else if (args[2].equalsIgnoreCase("none")){
            // Clearing runs in memory first; then the red and blue keys are set to null in the
            // data file, and only after that is the solo spawn written at the player's spot.
            Core.core.getTeam().removeTeams(a);
            Cfile.setFile("data", "arenas." + a.getArenaName() + ".red", null);
            Cfile.setFile("data", "arenas." + a.getArenaName() + ".blue", null);
            Carea.createLocation("data", "arenas." + a.getArenaName() + ".spawn", loc);
            Chat.send(p, "&c已清除所有队伍为竞技场&6" + a.getArenaName());
            Chat.send(p, "&a竞技场模式设置为: &b个人生死战");
            Chat.send(p, "&a创建&b个人生死战&a,出生坐标: " + "&7X:&a" + loc.getBlockX() + " &7Y:&a" + loc.getBlockY() + " &7Z:&a" + loc.getBlockZ());
            return;
        } else {
            Chat.send(p, "&c参数输入错误,第四个参数必须为red或者blue");
            return;
        }
    }
}
