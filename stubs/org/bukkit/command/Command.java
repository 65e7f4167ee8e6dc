// Stand-in: part of the plain in-memory 1.8.8 server in stubs/, not the real API.
package org.bukkit.command;

public class Command {
	private final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
