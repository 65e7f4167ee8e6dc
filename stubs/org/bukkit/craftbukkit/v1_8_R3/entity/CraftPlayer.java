// Stand-in: part of the plain in-memory 1.8.8 server in stubs/, not the real server code.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.BookMeta;

/** A player and, through the host actions below, what the player's client does. */
public class CraftPlayer extends CraftEntity implements Player {
	/** Host: gets each line a player is shown, as "NAME: text" with colour codes stripped. */
	public static volatile Consumer<String> screen;

	private final String name;
	private final boolean op;
	private final EntityPlayer handle = new EntityPlayer(this);
	private final PlayerInventory inventory = new PlayerInventory("container.inventory");
	private final Inventory crafting = new Inventory(5, "container.crafting");
	private volatile Inventory open;
	private GameMode gameMode = GameMode.SURVIVAL;
	private int foodLevel = 20;
	private float saturation = 5;
	private volatile String title, subtitle;
	private volatile ItemStack book;
	private final List<String> messages = new CopyOnWriteArrayList<>();
	private final List<Sound> sounds = new CopyOnWriteArrayList<>();

	public CraftPlayer(String name, boolean op, Location location) {
		super(location, null);
		this.name = name;
		this.op = op;
	}

	@Override
	public EntityPlayer getHandle() {
		return handle;
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	/**
	 * An op gets every node here; Bukkit instead follows each declared permission's default, so a
	 * node declared default: false or not op is false for an op, and attached permissions also
	 * count.
	 */
	public boolean hasPermission(String node) {
		return op || Bukkit.getPluginManager().getDefaultPermissions().contains(node);
	}

	public void sendMessage(String message) {
		messages.add(message);
		show(message);
	}

	public List<String> getMessages() {
		return messages;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int value) {
		foodLevel = value;
	}

	public void setSaturation(float value) {
		saturation = value;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	/**
	 * Only the sound is recorded; location, volume and pitch are ignored, unlike Bukkit, which
	 * sends the sound to the client.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		sounds.add(sound);
	}

	/**
	 * No InventoryOpenEvent is fired here, and replacing an inventory that is already open fires
	 * no close event, unlike the real server.
	 */
	public void openInventory(Inventory inventory) {
		open = inventory;
		show("[" + inventory.getTitle() + "]");
	}

	public void closeInventory() {
		open = null;
	}

	/** With nothing open, the player's own inventory view. */
	public InventoryView getOpenInventory() {
		Inventory top = open;
		return new InventoryView(top == null ? crafting : top);
	}

	/** Host: the title and subtitle on the player's screen. */
	public void showTitle(String title, String subtitle) {
		this.title = title;
		this.subtitle = subtitle;
		show("[title] " + title + " | " + subtitle);
	}

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	/** Host: the book open on the player's screen. */
	public void showBook(ItemStack book) {
		this.book = book;
		for (String page : ((BookMeta) book.getItemMeta()).getPages())
			show("[book] " + page);
	}

	public ItemStack getOpenBook() {
		return book;
	}

	private void show(String line) {
		Consumer<String> out = screen;
		if (out != null)
			out.accept(name + ": " + ChatColor.stripColor(line));
	}

	// Host actions: what the player's client does.

	public boolean command(String line) {
		return Bukkit.dispatchCommand(this, line);
	}

	public BlockPlaceEvent place(Block block, Material type) {
		Material old = block.getType();
		block.setType(type);
		BlockPlaceEvent event = call(new BlockPlaceEvent(block, this));
		if (event.isCancelled())
			block.setType(old);
		return event;
	}

	public SignChangeEvent placeSign(Block block, String... lines) {
		Material old = block.getType();
		block.setType(Material.SIGN_POST);
		String[] four = Arrays.copyOf(lines, 4);
		for (int i = 0; i < 4; i++)
			four[i] = four[i] == null ? "" : four[i];
		SignChangeEvent event = call(new SignChangeEvent(block, this, four));
		if (event.isCancelled()) {
			block.setType(old);
			return event;
		}
		Sign sign = (Sign) block.getState();
		for (int i = 0; i < 4; i++)
			sign.setLine(i, event.getLine(i));
		sign.update();
		return event;
	}

	public BlockBreakEvent breakBlock(Block block) {
		BlockBreakEvent event = call(new BlockBreakEvent(block, this));
		if (!event.isCancelled())
			block.setType(Material.AIR);
		return event;
	}

	public PlayerInteractEvent click(Action action, Block block) {
		return call(new PlayerInteractEvent(this, action, block));
	}

	public PlayerInteractEntityEvent rightClick(Entity entity) {
		return call(entity instanceof ArmorStand ? new PlayerArmorStandManipulateEvent(this, (ArmorStand) entity)
				: new PlayerInteractEntityEvent(this, entity));
	}

	public InventoryClickEvent clickSlot(int slot) {
		return call(new InventoryClickEvent(this, getOpenInventory().getTopInventory(), slot));
	}

	public EntityDamageByEntityEvent hit(Entity entity, double damage) {
		EntityDamageByEntityEvent event = call(new EntityDamageByEntityEvent(this, entity, damage));
		if (!event.isCancelled())
			((CraftEntity) entity).damage(damage);
		return event;
	}

	/** A player left with no health dies, then respawns with full health at the main world's spawn. */
	@Override
	public void damage(double amount) {
		super.damage(amount);
		if (health > 0)
			return;
		// The inventory is kept and the respawn follows at once, while by default the real server
		// drops the items and keeps the player dead until the client asks to respawn.
		call(new PlayerDeathEvent(this));
		health = maxHealth;
		teleport(call(new PlayerRespawnEvent(this, Bukkit.getWorlds().get(0).getSpawnLocation())).getRespawnLocation());
	}

	public void quit() {
		call(new PlayerQuitEvent(this));
		Bukkit.quit(this);
	}
}
