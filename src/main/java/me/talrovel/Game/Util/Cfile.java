/*
 * Creates YAML files in the plugin data folder and caches each loaded configuration in a static
 * table keyed by name and file, so any code can read and write them by name. Each setFile saves
 * the whole file at once, and reloadConfig replaces the cached copy from disk.
 */
package me.talrovel.Game.Util;

import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;

import java.io.File;
import java.io.IOException;
import java.util.Set;

import me.talrovel.Game.Core;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Cfile{
	static Table<String, File, FileConfiguration> fileTable = HashBasedTable.create();
	public Cfile(String fileName, Object... defaultValue) {
		createFile(fileName, defaultValue);
	}
	public Cfile(String fileName) {
		createFile(fileName,null, null);
	}
	
	private void createFile(String name, Object... value) {

		File file = new File(Core.core.getDataFolder(), name + ".yml");
		try {
			if(!Core.core.getDataFolder().exists()) {
				Core.core.getDataFolder().mkdir();
			}
			if(!file.exists()) {
				file.createNewFile();
			}
		}catch(IOException error) {
			System.out.print("File Creating Error: " + error.toString());
		}
		
		FileConfiguration configuration = YamlConfiguration.loadConfiguration(file);
		fileTable.put(name, file, configuration);
		
		// Defaults are name/value pairs written only into a still-empty file; e.g. ("a", 1, "b",
		// 2) sets a to 1 and b to 2.
		if(value != null && file.length() == 0) {
			int size = value.length;
			for(int i = 0; i < size; i++)
				if((i%2) == 0)
					setFile(name, String.valueOf(value[i]), value[i+1]);
		}
	}
	
	public static void setFile(String fileName, String filePath, Object value) {
		getConfig(fileName).set(filePath, value);
		saveConfig(fileName);
	}

	private static File getFile(String name) {
		Set<File> fileSet = fileTable.row(name).keySet();		
		File file = null;
		for(File f : fileSet) {
			if(f.getName().equalsIgnoreCase(name + ".yml")) {
				file = f;
				break;
			}
		}
		
		return file;
	}

	public static FileConfiguration getConfig(String name) {
		// Builds a new File for the lookup, which matches the stored key because File equality
		// compares paths.
		return fileTable.get(name, new File(Core.core.getDataFolder(), name + ".yml"));
	}

	private static void saveConfig(String name) {
		 try {
			getConfig(name).save(getFile(name));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void reloadConfig(String name) {
		File file = new File(Core.core.getDataFolder(), name + ".yml");
		fileTable.put(name, file, YamlConfiguration.loadConfiguration(file));
	}
	
	/**
	 * Deletes depth first, since a directory must be empty before its delete succeeds; the result
	 * reflects only the top entry.
	 */
	public static boolean deleteFile(File src) {
		if(!src.exists())
			return false;
		
		if(src.isDirectory()){
			File[] files = src.listFiles();
			for(int i = 0; i < files.length; i++) {
				if(files[i].isDirectory()) {
					deleteFile(files[i]);
				}else {
					files[i].delete();
				}
			}
			return src.delete();
		}else {
			return src.delete();
		}
	}
}
