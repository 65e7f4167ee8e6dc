/*
 * Sends colored text to players or the console: one string goes to chat, two strings become a
 * title and subtitle sent as raw packets, and transTicks formats a count as minutes and seconds.
 */
package me.talrovel.Game.Util;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Chat{	
	/**
	 * A null sender means every online player. With one string, a non-player sender gets it in the
	 * server log without color translation; with two, a non-player sender makes the title go to
	 * everyone. More than two strings send nothing.
	 */
	public static void send(Object sender, String... msg) {
		if(msg == null) {
			return;
		}

		if(msg.length == 1) {		
			if(sender != null) {
				if(!(sender instanceof Player)) {
					Bukkit.getLogger().info(msg[0]);
				}else {
					Player player = (Player) sender;
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', msg[0]));
				}
			}else {
				for(Player player : Bukkit.getOnlinePlayers()) {
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', msg[0]));
				}
			}
		}else if(msg.length > 2) {
			return;
		}else {

			if(sender == null || !(sender instanceof Player)) {
				for(Player player : Bukkit.getOnlinePlayers())
					sendTitle(player, 20, 30, 20, translate(msg[0]), translate(msg[1]));
			}else {
				Player player = (Player) sender;
				sendTitle(player, 20, 30, 20, translate(msg[0]), translate(msg[1]));
			}
		}
	}
	
	public static String translate(String msg) {
		return ChatColor.translateAlternateColorCodes('&', msg); 
	}
	
	/**
	 * Treats the value as seconds, wraps it at 3600 so whole hours drop out, and pads to mm:ss;
	 * e.g. 3725 becomes 125, giving 02:05, and 45 gives 00:45.
	 */
	public static String transTicks(int ticks) {
		int rema = ticks % 3600;
		int mins = rema/60;
		int secs = rema%60;
		String sec = String.valueOf(secs);
		if(secs < 10) {
			sec = "0" + secs;
		}
		
		if(mins != 0) {
			if(mins >= 10) {
				return mins + ":" + sec;
			}else {
				return "0" + mins + ":" + sec;
			}
			
		}else {
			return "00:" + sec;
		}
		
	}
	
	/**
	 * Timings are in ticks, as title packets use them; the timing packet goes first, then the
	 * subtitle, then the title, each text wrapped as a plain JSON text component.
	 */
	public static void sendTitle(Player player, int fadein, int stay, int fadeout, String title, String subtitle) {
	    PlayerConnection connection = ((CraftPlayer) player).getHandle().playerConnection;
	    
	    //Time
	    PacketPlayOutTitle packetPlayerOutTimes = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TIMES, null, fadein, stay, fadeout);
	    connection.sendPacket(packetPlayerOutTimes);
	    
	    //SubTitle
	    IChatBaseComponent titleSub  = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + subtitle + "\"}");
	    PacketPlayOutTitle packetPlayerOutSubTitle = 
	    		new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, titleSub);
	    connection.sendPacket(packetPlayerOutSubTitle);
	    
	    //Title
	    IChatBaseComponent titleMain  = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + title + "\"}");
	    PacketPlayOutTitle packetPlayerOutTitle = 
	    		new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, titleMain);
	    connection.sendPacket(packetPlayerOutTitle);
	}
}
