/*
 * Pairs each of the two teams with a colour code and a display name, both fixed when the constant
 * is built.
 */
package me.talrovel.Game.Team;

public enum TeamType {
	RED("&c", "红队"), BLUE("&9", "蓝队");
	
	private String color;
	private String name;
	
	TeamType(String color, String name) {
		this.color = color;
		this.name = name;
	}
	
	public String getColor() {
		return this.color;
	}
	
	public String getName() {
		return this.name;
	}
}
