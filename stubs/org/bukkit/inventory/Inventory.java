// Stand-in: part of the plain in-memory 1.8.8 server in stubs/, not the real API.
package org.bukkit.inventory;

public class Inventory {
	private final ItemStack[] contents;
	private final String title;

	public Inventory(int size, String title) {
		this.contents = new ItemStack[size];
		this.title = title;
	}

	public int getSize() {
		return contents.length;
	}

	public String getTitle() {
		return title;
	}

	public String getName() {
		return title;
	}

	public ItemStack getItem(int index) {
		return contents[index];
	}

	public void setItem(int index, ItemStack item) {
		contents[index] = item;
	}

	/** Each item goes into the first empty slot; what finds none is left out. */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items)
			for (int i = 0; i < contents.length; i++)
				if (contents[i] == null) {
					contents[i] = item;
					break;
				}
	}

	public void clear() {
		for (int i = 0; i < contents.length; i++)
			contents[i] = null;
	}
}
