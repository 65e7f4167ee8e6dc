/*
 * Base type for every /dw subcommand. It holds the label Cmd matches, the permission node checked
 * before dispatch, and the usage fragments Help appends after the label.
 */
package me.talrovel.Game.Commands;

import org.bukkit.command.CommandSender;

public abstract class Cmanager {
	private String label;
	private String permission;
	private String args[];

	public Cmanager(String label, String permission, String[] args) {
		this.label = label;
		this.permission = permission;
		this.args = args;
	}

	/**
	 * Commands built with this constructor get an empty permission string.
	 */
	public Cmanager(String label, String[] args) {
		this.label = label;
		this.permission = "";
		this.args = args;
	}

	public abstract void handle(CommandSender sender, String[] args);

	public String getLabel() {
		return label;
	}

	public String getPermission() {
		return permission;
	}

	public String[] getArgs() {
		return args;
	}
}
