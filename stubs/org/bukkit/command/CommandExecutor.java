// Stand-in: part of the plain in-memory 1.8.8 server in stubs/, not the real API.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
