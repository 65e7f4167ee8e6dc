// Stand-in: part of the plain in-memory 1.8.8 server in stubs/, not the real API.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class PluginCommand extends Command {
	private final JavaPlugin plugin;
	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String name, String usage, JavaPlugin plugin) {
		super(name);
		this.usage = usage;
		this.plugin = plugin;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Runs the executor; when it returns false the sender gets the usage line. */
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (executor == null || executor.onCommand(sender, this, label, args))
			return true;
		if (usage != null)
			sender.sendMessage(usage.replace("<command>", label));
		return false;
	}
}
