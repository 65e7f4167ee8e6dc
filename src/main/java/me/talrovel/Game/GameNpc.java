/*
 * Spawns and removes the lobby NPCs and builds the chest menus players open. spawn stacks an
 * invisible small armour stand, wearing a TNT helmet and a visible name, on a creeper whose
 * movement speed is zeroed through the server entity handle. Both entities are kept in fields so
 * setNull can remove them before any respawn. Shop villagers are spawned from saved locations and
 * collected in a list. openInv opens an arena picker that a repeating timer refills from the arena
 * list until the player has another inventory open.
 */
package me.talrovel.Game;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import me.talrovel.Game.Arena.Arena;
import me.talrovel.Game.Util.Carea;
import me.talrovel.Game.Util.Cfile;
import me.talrovel.Game.Util.Chat;
import me.talrovel.Game.Util.Clib;
import me.talrovel.Game.Util.Ctimer;

import net.minecraft.server.v1_8_R3.AttributeInstance;
import net.minecraft.server.v1_8_R3.EntityInsentient;
import net.minecraft.server.v1_8_R3.GenericAttributes;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GameNpc {

	private ArmorStand armorStand;
	private Creeper creeper;
	/**
	 * Every villager spawned by spawnShop; deleteShop and getVillager work from this list.
	 */
	private List<Villager> villagers = new ArrayList<>();

	/**
	 * Removes any earlier creeper and stand first, so only one pair is tracked at a time.
	 */
	public void spawn(Location loc) {
		setNull();
		Creeper creeper = loc.getWorld().spawn(loc, Creeper.class);
		// Zeroing movement speed on the underlying server entity keeps the creeper where it
		// spawned; this relies on the versioned CraftBukkit and server classes imported above.
		AttributeInstance attributes = ((EntityInsentient) ((CraftEntity) creeper).getHandle()).getAttributeInstance(GenericAttributes.MOVEMENT_SPEED);
		attributes.setValue(0D);
		creeper.setCustomNameVisible(false);
		creeper.setCanPickupItems(false);
		ArmorStand armorStand = loc.getWorld().spawn(loc, ArmorStand.class);
		armorStand.setVisible(false);
		armorStand.setSmall(true);
		armorStand.setCanPickupItems(false);
		armorStand.setHelmet(new ItemStack(Material.TNT));
		armorStand.setCustomName(Chat.translate("&6生死战争"));
		armorStand.setCustomNameVisible(true);
		// Riding the creeper keeps the named stand, and its TNT helmet, on top of it.
		creeper.setPassenger(armorStand);
		this.armorStand = armorStand;
		this.creeper = creeper;
	}
	
	public void spawnShop(Location loc) {
		Villager villager = loc.getWorld().spawn(loc, Villager.class);
		AttributeInstance attributes = ((EntityInsentient) ((CraftEntity) villager).getHandle()).getAttributeInstance(GenericAttributes.MOVEMENT_SPEED);
		// Same zero-speed setting as the creeper, so the merchant stays in place.
		attributes.setValue(0D);
		villager.setCustomNameVisible(true);
		villager.setCanPickupItems(false);
		villager.setAdult();
		villager.setProfession(Villager.Profession.LIBRARIAN);
		villager.setCustomName(Chat.translate("&a神秘商人"));
		villagers.add(villager);
	}
	
	public void openShop(Player p) {
		// A 27-slot menu whose four entries sit in slots 10, 12, 14 and 16, the middle row.
		Inventory inv = Bukkit.createInventory(null, 27, Chat.translate("&9道具箱"));
		inv.setItem(10, Clib.createItem(403, 1, 0, "&a附魔装备", Clib.makeLore("&7选取我打开附魔栏")));
		inv.setItem(12, Clib.createItem(388, 1, 0, "&e货币兑换", Clib.makeLore("&7选取我打开货币栏")));
		inv.setItem(14, Clib.createItem(373, 1, 0, "&9药水兑换", Clib.makeLore("&7选取我打开药水栏")));
		inv.setItem(16, Clib.createItem(130, 1, 0, "&d神秘道具", Clib.makeLore("&7想要测试运气吗?")));
		p.playSound(p.getLocation(), Sound.NOTE_PIANO, 10, 10);
		p.openInventory(inv);
	}
	
	public void openEnchant(Player p) {
		
	}
	
	public void openExchange(Player p) {
		
	}
	
	public void openPotion(Player p) {
		
	}
	
	public void openItem(Player p) {
		
	}
	
	/**
	 * Reads the "shop" list from the location config and stops if the key is absent. Each string
	 * becomes a Location through Carea, and the villager is spawned through the core's GameNpc, so
	 * it lands in that instance's list.
	 */
	public void shop() {
		if (Cfile.getConfig("location").get("shop") == null) {
			return;
		}
		List<String> list = Cfile.getConfig("location").getStringList("shop");
		for (int i = 0; i < list.size(); i++) {
			Location loc = Carea.getLocation(list.get(i));
			Core.core.getGameNpc().spawnShop(loc);
		}
	}

	public void openInv(Player p) {
		// The 54-slot inventory opens empty; the timer's first run fills it, and each later run
		// rebuilds it so times, sizes and states stay current.
		Inventory inv = Bukkit.createInventory(null, 54,Chat.translate("&c选择竞技场"));
		p.openInventory(inv);
		Ctimer.registerRepeatingTimer(null, new TimerTask() {
			public void run() {
				// Clearing first means addItem fills from the first free slot instead of adding
				// duplicates; slot 49 is set before the loop, so arena items skip it.
				inv.clear();
				inv.setItem(49, Clib.createItem(342, 1, 0, "&d快速进入",Clib.makeLore("&7轻轻一点,快速游戏")));
				for (Arena a : Core.core.getArena().getArenaList()) {
					ItemStack item = new ItemStack(Material.WOOL);
					ItemMeta meta = item.getItemMeta();
					meta.setDisplayName(Chat.translate("&a" + a.getArenaName()));
					List<String> lore = new ArrayList<>();
					lore.add(Chat.translate("&8&m+----------+"));
					lore.add(Chat.translate("&7地图: &d" + a.getArenaLobby().getWorld().getName()));
					lore.add(Chat.translate("&7模式: " + Core.core.getTeam().hasTeamToString(a)));
					lore.add(Chat.translate("&7时间: &e" + Chat.transTicks(a.getTicks())));
					lore.add(Chat.translate("&7人数: &f" + a.getSize() + "/" + a.getLimit("max")));
					lore.add(Chat.translate("&7状态: " + Core.core.getArena().toString(a.getArenaState())));
					lore.add(Chat.translate("&8&m+----------+"));
					meta.setLore(lore);
					item.setItemMeta(meta);
					// Wool colour reflects the arena state
					switch (a.getArenaState()) {
					case WAITING:
						item.setDurability((short) 5);
						break;
					case COUNTING:
						item.setDurability((short) 4);
						break;
					case START:
						item.setDurability((short) 1);
						break;
					case END:
						item.setDurability((short) 14);
						break;
					case DISABLE:
						item.setDurability((short) 7);
						break;
					}
					inv.addItem(item);
				}
				// The timer cancels itself once the player no longer has this menu open,
				// playing a sound once.
				if (p.getOpenInventory() == null
						|| !p.getOpenInventory().getTitle().equalsIgnoreCase(inv.getTitle())) {
					// The check compares titles without case, so any open inventory with the same
					// title keeps the timer running.
					Ctimer.cancel(this);
					p.playSound(p.getLocation(), Sound.NOTE_PIANO, 10, 10);
					return;
				}
			}
		}, 0L, 1000L);
	}

	/**
	 * The null checks make repeat calls do nothing, and clearing the fields lets spawn start
	 * fresh.
	 */
	public void setNull() {
		if (armorStand != null) {
			armorStand.remove();
			armorStand = null;
		}

		if (creeper != null) {
			creeper.remove();
			creeper = null;
		}
	}
	
	/**
	 * Removes every villager entity held in the list from the world.
	 */
	public void deleteShop() {
		if (villagers != null) {
			for (Villager villager : villagers) {
				villager.remove();
				villager = null;
			}
		} else {
			return;
		}
	}

	/**
	 * Probes Carea.getLocation once and treats a NullPointerException as no "npc" entry in the
	 * location config, logging a hint. Otherwise it replaces any current pair with one spawned at
	 * that location.
	 */
	public void check() {
		try {
			Carea.getLocation("location", "npc");
		} catch (NullPointerException e) {
			Bukkit.getLogger().info("竞技场NPC不存在,使用指令/dw spawn创建");
			return;
		}
		setNull();
		spawn(Carea.getLocation("location", "npc"));
	}
	
	public List<Villager> getVillager() {
		// Returns the live list, so changes made by callers also affect deleteShop.
		return this.villagers;
	}

	public ArmorStand getAStand() {
		// Null until spawn runs and again after setNull.
		return this.armorStand;
	}

	public Creeper getCreeper() {
		return this.creeper;
	}
}
