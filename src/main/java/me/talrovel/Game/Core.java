/*
 * Plugin entry point: on enable it first checks an agreement text file in the data folder and
 * disables itself unless that file opts in. Only after that check does it publish itself through
 * the static core field, create the data and location files, build the team, arena and NPC
 * handlers, register the listener and bind the dw command. Events reaches the handlers through
 * Core.core and the getters below, so they are usable only after a successful onEnable.
 */
package me.talrovel.Game;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStreamWriter;

import me.talrovel.Game.Arena.ArenaHandler;
import me.talrovel.Game.Commands.Cmd;
import me.talrovel.Game.Team.TeamHandler;
import me.talrovel.Game.Util.Cfile;
import me.talrovel.Game.Util.Ctimer;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Core extends JavaPlugin {
	
	/**
	 * Assigned only after the agreement check passes, so a failed check leaves it unset by this
	 * method.
	 */
	public static Core core;
	private ArenaHandler arena;
	private GameNpc npc;
	private TeamHandler team;
	
	
	public void onEnable() {
		// Returning here leaves npc, arena and team null; onDisable's null check on npc depends on
		// this.
		if(!text()){
			Bukkit.getPluginManager().disablePlugin(this);
			return ;
		}
		core = this;
		new Cfile("data");
		new Cfile("location");
		this.team = new TeamHandler();
		this.arena = new ArenaHandler();
		this.npc = new GameNpc();
		this.npc.check();
		this.npc.shop();
		this.saveDefaultConfig();
		Bukkit.getPluginManager().registerEvents(new Events(), this);
		this.getCommand("dw").setExecutor(new Cmd());
	}
	
	
	public void onDisable() {
		// Bukkit runs onDisable even when onEnable disabled the plugin early; npc is null then and
		// there is nothing to tear down.
		if(npc == null)
			return;
		Ctimer.cancelAll();
		this.npc.setNull();
		this.npc.deleteShop();
	}
	
	// Creates the agreement file on first run; the plugin only enables once it contains "enable:true"
	public boolean text() { 
		String filePath ="协议.txt"; //协议文件
		String input = "我承认作者小林原创版权,不盗卖,不传播此插件,并且感谢作者的辛勤努力.(将false改成true)"; //协议文件的第一行
         try {
             File file = new File(this.getDataFolder(),filePath);
             if (!this.getDataFolder().exists()) {
                 this.getDataFolder().mkdir();
             }
             // On first run it writes a three-line file ending in enable:false and returns false,
             // so the first enable always disables the plugin until the file is edited.
             if (!file.exists()) {
                 file.createNewFile();
                 OutputStreamWriter osw = new OutputStreamWriter(
                         new FileOutputStream(file),"UTF-8");
                final String separator = System.getProperty("line.separator");
                 osw.write(input);
                 osw.append(separator);
                 osw.write("想深入研究服务器?想疼快讨论技术?中国最大最强腐竹技术交流QQ群群号-100000000");
                 osw.append(separator);
                 osw.write("enable:false");
                 osw.close();
                 return false;
             }  else {
                 BufferedReader reader = new BufferedReader(new FileReader(file));
                 // Lines are joined with no separator and split on ':', and the second piece must
                 // equal exactly "true". With the default text, the last line must read
                 // enable:true with nothing after it and no other colon in the file.
                 String content = "";
                 String highlight = reader.readLine();
                 boolean colorb = false;
                 while (highlight != null) {
                     content += highlight;
                     highlight = reader.readLine();
                 }
                 if(content.contains("enable")) {
                	 String[] c = content.split(":");
                 	 if(c[1].equals("true")) colorb = true; 
                 }
                 return colorb;
             }
         } catch (Exception e) {
             // Any I/O error counts as not agreed.
             return false;
         }
     }
	
	public GameNpc getGameNpc() {
		return this.npc;
	}
	
	public ArenaHandler getArena() {
		return this.arena;
	}
	
	public TeamHandler getTeam() {
		return this.team;
	}

}
