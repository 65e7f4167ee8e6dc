// Stand-in: part of the plain in-memory 1.8.8 server in stubs/, not the real API.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
	private ItemStack[] armor = new ItemStack[4];

	public PlayerInventory(String title) {
		super(36, title);
	}

	public void setArmorContents(ItemStack[] items) {
		armor = items == null ? new ItemStack[4] : items.clone();
	}

	public int getHeldItemSlot() {
		return 0;
	}

	public ItemStack getItemInHand() {
		return getItem(getHeldItemSlot());
	}
}
