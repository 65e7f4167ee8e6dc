// Stand-in: part of the plain in-memory 1.8.8 server in stubs/, not the real API.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Declares far fewer methods than Bukkit's Player, so code calling the others won't compile
 * against it.
 */
public interface Player extends LivingEntity, CommandSender {
	String getName();

	void setGameMode(GameMode mode);

	void setFoodLevel(int value);

	void setSaturation(float value);

	PlayerInventory getInventory();

	ItemStack getItemInHand();

	void playSound(Location location, Sound sound, float volume, float pitch);

	void openInventory(Inventory inventory);

	void closeInventory();

	InventoryView getOpenInventory();
}
