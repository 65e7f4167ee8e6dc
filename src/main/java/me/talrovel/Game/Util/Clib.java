/*
 * Builds item stacks and written books, and makes a player's client open a book. createItem runs
 * the name and every lore line through Chat.translate before setting them on the item meta.
 * makeLore gives a list that createItem can take as lore. openBook puts the book in the held slot,
 * sends the book-open packet, then puts the held item back.
 */
package me.talrovel.Game.Util;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.server.v1_8_R3.PacketDataSerializer;
import net.minecraft.server.v1_8_R3.PacketPlayOutCustomPayload;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class Clib {
	/**
	 * The id is the legacy item id, e.g. 286 for a golden axe; data becomes the durability.
	 */
	public static ItemStack createItem(int id, int amount, int data, String name, List<String> lore) {
		// The data value is cast to short, so a value outside the short range wraps, e.g. 70000
		// becomes 4464.
		ItemStack item = new ItemStack(Material.getMaterial(id), amount, (short) data);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(Chat.translate(name));
		// The lore list is iterated, so it must not be null; an empty list gives the item an empty
		// lore.
		List<String> lines = new ArrayList<>();
		for(String line : lore)
			lines.add(Chat.translate(line));
		meta.setLore(lines);
		item.setItemMeta(meta);
		return item;
	}
	
	public static List<String> makeLore(String... lines) {
		// Copies into an ArrayList, so the result can grow, unlike the fixed-size view that
		// Arrays.asList returns.
		return new ArrayList<>(Arrays.asList(lines));
	}
	
	public static ItemStack book(String title, String author, String... pages) {
		ItemStack book = new ItemStack(Material.WRITTEN_BOOK);
		BookMeta meta = (BookMeta) book.getItemMeta();
		meta.setTitle(title);
		meta.setAuthor(author);
		// Every page passed in is appended in argument order.
		meta.addPage(pages);
		book.setItemMeta(meta);
		return book;
	}
	
	/**
	 * The book is put in the held slot for the client to open, then the held item is put back.
	 */
	public static void openBook(ItemStack book, Player p) {
		int slot = p.getInventory().getHeldItemSlot();
		ItemStack old = p.getInventory().getItem(slot);
		// The book has to be in the held slot when the packet is sent, so this swap must come
		// before sendPacket.
		p.getInventory().setItem(slot, book);
		ByteBuf buf = Unpooled.buffer(256);
		// The payload is the single byte written here, in a buffer with room for 256.
		buf.writeByte(0);
		((CraftPlayer) p).getHandle().playerConnection.sendPacket(new PacketPlayOutCustomPayload("MC|BOpen", new PacketDataSerializer(buf)));
		// Puts back whatever was in the slot before, including an empty slot.
		p.getInventory().setItem(slot, old);
	}
}
