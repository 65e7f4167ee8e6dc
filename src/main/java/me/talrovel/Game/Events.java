/*
 * Listener that enforces game rules for players inside arenas and connects the lobby NPCs, menus
 * and signs to the arena handler. Each handler reads shared state through Core.core: the arena
 * handler says whether and where a player is playing, the team handler gives team membership, and
 * the NPC holder identifies the protected creeper, armor stand and shop villagers. Custom
 * state-change, join and leave events reset tick counters and player state. Vanilla events are
 * filtered so arena maps change only through blocks that players placed themselves.
 */
package me.talrovel.Game;

import java.util.ArrayList;
import java.util.List;

import me.talrovel.Game.Arena.Arena;
import me.talrovel.Game.Arena.ArenaState;
import me.talrovel.Game.Custom.ArenaJoinEvent;
import me.talrovel.Game.Custom.ArenaLeaveEvent;
import me.talrovel.Game.Custom.GameStateChangeEvent;
import me.talrovel.Game.Team.Team;
import me.talrovel.Game.Util.Carea;
import me.talrovel.Game.Util.Cfile;
import me.talrovel.Game.Util.Chat;
import me.talrovel.Game.Util.Ctimer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Events implements Listener {
	
	@EventHandler
	public void onStateChange(GameStateChangeEvent e) {
		final Arena arena = e.getArena();
		ArenaState state = e.getNewState();
		// Each state restarts the arena's tick counter. WAITING and COUNTING read their lengths
		// from the config keys of the same name, START uses 600 and END 10. DISABLE stops the
		// arena's timer instead.
		if(state == ArenaState.WAITING) {
			arena.setTicks(Core.core.getConfig().getInt("waiting"));
		}
		if(state == ArenaState.COUNTING) {
			arena.setTicks(Core.core.getConfig().getInt("counting"));
		}
		if(state == ArenaState.START) {
			arena.setTicks(600);
		}
		if(state == ArenaState.END) {
			arena.setTicks(10);
		}
		if(state == ArenaState.DISABLE) {
			Ctimer.cancel(arena);
		}
	}
	
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent e) {
		Entity ent = e.getEntity();
		if(ent instanceof Player) {
			Player p = (Player)ent;
			if(Core.core.getArena().inArena(p)) {
				Arena arena = Core.core.getArena().getArena(p);
				// In team arenas the dead player's teammates are told and the player leaves the
				// team. In both modes the player is dropped from the alive list but still counts
				// as in the arena, so they are sent to its lobby.
				if(Core.core.getTeam().checkTeam(arena)) {
					Team t = Core.core.getTeam().getTeam(p, arena);
					for(Player in : t.getPlayers()) {
						Chat.send(in, "&6"+p.getName()+"&c被敌人杀死了!");
					}
					t.remove(p);
					arena.getAlivers().remove(p);
				}else {
					arena.getAlivers().remove(p);
				}
				p.teleport(arena.getArenaLobby());
			}
		}
	}
	
	@EventHandler
	public void onPlayerRespawn(PlayerRespawnEvent e) {
		Player p = e.getPlayer();
		if(Core.core.getArena().inArena(p)) {
			// Still inside the arena after death, so the player respawns in its lobby rather than
			// at the world spawn.
			e.setRespawnLocation(Core.core.getArena().getArena(p).getArenaLobby());
		}
	}
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		if(Core.core.getArena().inArena(p)) {
			Arena arena = Core.core.getArena().getArena(p);
			// Quitting goes through the normal leave path so the arena updates its player list and
			// fires its leave handling.
			Core.core.getArena().leave(p, arena);
		}
	}
	
	@EventHandler
	public void onArenaJoin(ArenaJoinEvent e) {
		Player p = e.getPlayer();
		Arena arena = e.getArena();
		// Resets game mode, food, saturation, health and max health and empties inventory and
		// armor, so nothing carries into the game.
		p.setGameMode(GameMode.SURVIVAL);
		p.setFoodLevel(20);
		p.setSaturation(20.0f);
		p.setMaxHealth(20.0D);
		p.setHealth(20.0D);
		p.getInventory().setArmorContents(null);
		p.getInventory().clear();
		p.teleport(arena.getArenaLobby());
		arena.tell("&a"+p.getName()+"&6 加入了游戏&7(&f"+arena.getSize()+" / "+arena.getLimit("max")+"&7)");
	}
	
	@EventHandler
	public void onArenaLeave(ArenaLeaveEvent e) {
		Player p = e.getPlayer();
		Arena arena = e.getArena();
		p.setGameMode(GameMode.SURVIVAL);
		p.setFoodLevel(20);
		p.setSaturation(20.0f);
		p.setMaxHealth(20.0D);
		p.setHealth(20.0D);
		p.getInventory().setArmorContents(null);
		p.getInventory().clear();
		// The player goes to the spawn of the first loaded world, not back to wherever they came
		// from.
		p.teleport(Bukkit.getWorlds().get(0).getSpawnLocation());
		arena.tell("&a"+p.getName()+"&6离开了游戏!&7(&f"+arena.getSize()+" / "+arena.getLimit("max")+"&7)");
		Chat.send(p, "&c你离开了游戏");
	}
	
	@EventHandler
	public void onInteractEntity(PlayerInteractEntityEvent e) {
		Player p = e.getPlayer();
		Entity ent = e.getRightClicked();
		if(ent instanceof Creeper) {
			Creeper c = (Creeper)ent;
			// The lobby creeper is matched by UUID and opens the arena menu for anyone. Shop
			// villagers react only to players who are in an arena.
			if(c.getUniqueId().equals(Core.core.getGameNpc().getCreeper().getUniqueId())) {
				Core.core.getGameNpc().openInv(p);
				e.setCancelled(true);
				return ;
			}
		}
		if(ent instanceof Villager) {
			if(!Core.core.getArena().inArena(p)) {
				return ;
			}
			Villager c = (Villager)ent;
			if(Core.core.getGameNpc().getVillager().contains(c)) {
				Core.core.getGameNpc().openShop(p);
				e.setCancelled(true);
			}
			return ;
		}
	}
	
	@EventHandler
	public void onInvClick(InventoryClickEvent e) {
		Player p = (Player)e.getWhoClicked();
		Inventory i = e.getInventory();
		ItemStack item = e.getCurrentItem();
		if(i == null) {
			return ;
		}
		// Menus are recognised by their colour-translated title. Every click inside them is
		// cancelled so items cannot be taken out.
		if(i.getName().equalsIgnoreCase(Chat.translate("&c选择竞技场"))) {
			e.setCancelled(true);
			if(item == null) {
				return ;
			}
			// The wool item's display name, with colours stripped, is the arena name to join.
			if(item.getType().equals(Material.WOOL)) {
				String name = item.getItemMeta().getDisplayName();
				Arena arena = Core.core.getArena().getArena(ChatColor.stripColor(name));
				Core.core.getArena().join(p, arena);
				p.closeInventory();
			}
			// Slot 49 of the arena menu is the random-join button.
			if(e.getSlot() == 49)
			{
				Core.core.getArena().autoJoin(p);
				p.closeInventory();
			}
		}
		if(i.getName().equalsIgnoreCase(Chat.translate("&9道具箱"))) {
			e.setCancelled(true);
			if(item == null){
				return;
			}
			// Clicking any item in the item box just closes it.
			p.closeInventory();
		}
		return ;
	}
	
	
	
	
	@EventHandler
	public void onEntityDamage(EntityDamageByEntityEvent e) {
		Entity damage = e.getDamager();
		Entity defend = e.getEntity();
		if(defend instanceof Creeper) {
			Creeper c = (Creeper)defend;
			// The NPC creeper can't be hurt, and the method ends for every creeper. Shop villagers
			// are protected, but the method carries on; a villager is not a Player, so the PvP
			// checks below don't apply to it.
			if(c.getUniqueId().equals(Core.core.getGameNpc().getCreeper().getUniqueId())) {
				e.setCancelled(true);
			}
			return ;
		}
		if(defend instanceof Villager) {
			Villager c = (Villager)defend;
			if(Core.core.getGameNpc().getVillager().contains(c)) {
				e.setCancelled(true);
			}	 							
		}
		if((damage instanceof Player) && (defend instanceof Player)) {
			Player pdamage = (Player)damage;
			Player pdefend = (Player)defend;
			// PvP rules apply only when both players are in arenas, and the defender's arena
			// decides them. Before START (WAITING or COUNTING) no player damage gets through.
			if(Core.core.getArena().inArena(pdefend) && Core.core.getArena().inArena(pdamage)) {
				Arena arena = Core.core.getArena().getArena(pdefend);
				if(arena.isState(ArenaState.WAITING) || arena.isState(ArenaState.COUNTING)) {
					e.setCancelled(true);
					return ;
				}
				// In non-team arenas, damage is cancelled whenever the defender is on the team
				// handler's single-player list for the arena.
				if(!Core.core.getTeam().checkTeam(arena) && Core.core.getTeam().getSinglePlayers(arena).contains(pdefend)) {
					e.setCancelled(true);
					return ;
				}
				// In team arenas, hits between members of the same team are cancelled.
				if(Core.core.getTeam().checkTeam(arena) && Core.core.getTeam().isSameTeam(Core.core.getTeam().getTeam(pdefend, arena),Core.core.getTeam().getTeam(pdamage, arena))) {
					e.setCancelled(true);
					return ;
				}
			} 
		}
	}
	
	@EventHandler
	public void onEntityTargetEvent(EntityTargetEvent e) { //防止生物攻击
		Entity ent = e.getEntity();
		// Only the NPC creeper targeting a player is stopped; other mobs target as usual.
		if(ent instanceof Creeper && e.getTarget() instanceof Player) {
			Creeper c = (Creeper)ent;
			if(c.getUniqueId().equals(Core.core.getGameNpc().getCreeper().getUniqueId())) {
				e.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	public void onArmorStandManipulate(PlayerArmorStandManipulateEvent e) {
		Entity ent = e.getRightClicked();
		// Only the NPC armor stand is locked; other armor stands can be changed as usual.
		if(ent.getUniqueId().equals(Core.core.getGameNpc().getAStand().getUniqueId())) {
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onBuild(BlockPlaceEvent e) {
		Player p = e.getPlayer();
		Block b = e.getBlock();
		if(Core.core.getArena().inArena(p)) {
			Arena arena = Core.core.getArena().getArena(p);
			// Placed blocks are recorded so onBlockBreak lets players break them normally.
			List<Block> build = arena.getBuild();
			build.add(b);
		}
	}
	
	@EventHandler
	public void onBlockBreak(BlockBreakEvent e) {
		Player p = e.getPlayer();
		Block b = e.getBlock();
		Location l = b.getLocation();
		if(Core.core.getArena().inArena(p)) {
			Arena arena = Core.core.getArena().getArena(p);
			// Breaking is blocked outside play. START and DISABLE fall through to the rules below.
			if(arena.isState(ArenaState.WAITING) || arena.isState(ArenaState.COUNTING) || arena.isState(ArenaState.END)) {
				e.setCancelled(true);
				return ;
			}
			// Player-placed blocks break as normal with their usual drops.
			if(arena.getBuild().contains(b)) {
				return ;
			}
			// Every other block is left in place by cancelling the break, and a substitute item
			// drops at the player's feet, not at the block. For example, stone gives cobblestone,
			// iron ore an iron ingot and leaves an apple. Grass gives nothing.
			if(b.getType() == Material.GRASS || b.getType() == Material.LONG_GRASS) {
				e.setCancelled(true);
				return ;
			}if(b.getType() == Material.STONE) {
				l.getWorld().dropItem(p.getLocation(), new ItemStack(Material.COBBLESTONE));
				e.setCancelled(true);
				return ;
			}if(b.getType() == Material.IRON_ORE) {
				l.getWorld().dropItem(p.getLocation(), new ItemStack(Material.IRON_INGOT));
				e.setCancelled(true);
				return ;
			}if(b.getType() == Material.GOLD_ORE) {
				l.getWorld().dropItem(p.getLocation(), new ItemStack(Material.GOLD_INGOT));
				e.setCancelled(true);
				return ;
			}if(b.getType() == Material.LEAVES || b.getType() == Material.LEAVES_2) {
				l.getWorld().dropItem(p.getLocation(), new ItemStack(Material.APPLE));
				e.setCancelled(true);
				return ;
			}if(b.getType() == Material.DIAMOND_ORE) {
				// Diamonds are held back during START while ticks exceed 300. Since START begins
				// at 600, they unlock once the count reaches 300 or lower.
				if(arena.isState(ArenaState.START) && arena.getTicks()>300) {
					Chat.send(p, "&c杀戮盛宴之前无法采集钻石");
					e.setCancelled(true);
					return ;
				}
				l.getWorld().dropItem(p.getLocation(), new ItemStack(Material.DIAMOND));
				e.setCancelled(true);
				return ;
			}if(b.getType() == Material.COAL_ORE) {
				l.getWorld().dropItem(p.getLocation(), new ItemStack(Material.COAL));
				e.setCancelled(true);
				return ;
			}
			// Any block type not listed drops one item of its own type.
			l.getWorld().dropItem(p.getLocation(), new ItemStack(b.getType()));
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onSignChange(SignChangeEvent e) {
		Player p = e.getPlayer();
		Block b = e.getBlock();
		// Only signs whose first line is exactly [deathwar] are handled. The second line picks the
		// kind: [leave] and [inv] must match exactly, [join] ignores case, and anything else is
		// taken as an arena name.
		if(e.getLine(0).equals("[deathwar]")) {
			// The sign's state is taken before its text is rewritten; only its location is stored
			// in the file below.
			Sign sign = (Sign)b.getState();
			if(e.getLine(1).equals("[leave]")) {
				e.setLine(0, Chat.translate("&f[&d生死战&f]"));
				e.setLine(1, Chat.translate("&6离开"));
				e.setLine(2, Chat.translate("&f点击继续"));
				return ;
			}
			if(e.getLine(1).equals("[inv]")) {
				e.setLine(0, Chat.translate("&f[&d生死战&f]"));
				e.setLine(1, Chat.translate("&e选择界面"));
				e.setLine(2, Chat.translate("&a点击进入"));
				return ;
			}if(e.getLine(1).equalsIgnoreCase("[join]")) {
				e.setLine(0, Chat.translate("&f[&d生死战&f]"));
				e.setLine(1, Chat.translate("&a随机加入"));
				e.setLine(2, Chat.translate("&6"+Core.core.getArena().getAllSize()+" &a人游戏中"));
				// Join signs go into the arena handler's total-sign list and are appended to
				// signs.total in the location file as world|x|y|z. For example, a sign at 10,64,-3
				// in world is stored as world|10.0|64.0|-3.0.
				Core.core.getArena().getTotalSigns().add(sign);
				if(Cfile.getConfig("location").get("signs.total") == null) {
					List<String> sa = new ArrayList<>();
					Cfile.setFile("location", "signs.total", sa);
				}
				List<String> s = Cfile.getConfig("location").getStringList("signs.total");
				Location l = sign.getLocation();
				String loc = "";
				loc += l.getWorld().getName()+"|";
				loc += l.getX()+"|";
				loc += l.getY()+"|";
				loc += l.getZ();
				s.add(loc);
				Cfile.setFile("location", "signs.total", s);
				return ;
			}
			Arena arena = Core.core.getArena().getArena(e.getLine(1));
			// An unknown arena name cancels the event, so the sign keeps the text the player
			// typed.
			if(arena==null) {
				Chat.send(p, "&c竞技场不存在!");
				e.setCancelled(true);
				return ;
			}
			// Arena signs show the team mode, the name in blue, players over the max limit, and
			// the state text. They are saved under signs.<arena name> in the same format as join
			// signs.
			e.setLine(0, Chat.translate("&f["+Core.core.getTeam().hasTeamToString(arena)+"&f]"));
			e.setLine(1, Chat.translate("&9"+arena.getArenaName()));
			e.setLine(2, Chat.translate("&6"+arena.getSize()+" / "+arena.getLimit("max")));
			e.setLine(3, Chat.translate(Core.core.getArena().toString(arena.getArenaState())));
			arena.getSigns().add(sign);
			if(Cfile.getConfig("location").get("signs."+arena.getArenaName()) == null) {
				List<String> sa = new ArrayList<>();
				Cfile.setFile("location", "signs."+arena.getArenaName(), sa);
			}
			List<String> s = Cfile.getConfig("location").getStringList("signs."+arena.getArenaName());
			Location l = sign.getLocation();
			String loc = "";
			loc += l.getWorld().getName()+"|";
			loc += l.getX()+"|";
			loc += l.getY()+"|";
			loc += l.getZ();
			s.add(loc);
			Cfile.setFile("location", "signs."+arena.getArenaName(), s);
		}
	}
	
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if(e.getClickedBlock()!= null) {
			// Players in wall mode never reach the sign handling below. They must hold a golden
			// axe with a display name and be in an arena to set wall corners.
			if(Core.core.getArena().getWallMode().contains(p)) {
				if((p.getItemInHand() != null && p.getItemInHand().getType() == Material.GOLD_AXE) && p.getItemInHand().getItemMeta().hasDisplayName()) {
					if(!Core.core.getArena().inArena(p)) {
						return ;
					}
					Arena arena = Core.core.getArena().getArena(p);
					if(e.getAction() == Action.LEFT_CLICK_BLOCK) {
						// Left click stores corner pos1 and right click stores pos2 under
						// arenas.<name>.wall in the data file. After either, hasWall reports when
						// both corners exist.
						Carea.createLocation("data","arenas."+arena.getArenaName()+".wall.pos1", e.getClickedBlock().getLocation());
						Chat.send(p, "&a成功设置墙点1,右键一个方块可以设置墙点2,总共需要2个墙点");
						e.setCancelled(true);
						if(Core.core.getArena().hasWall(arena)) {
							Chat.send(p, "&a战墙设置成功", "你设置了竞技场"+arena.getArenaName()+"的战墙");
						}
						return ;
					}if(e.getAction() == Action.RIGHT_CLICK_BLOCK) {
						Carea.createLocation("data","arenas."+arena.getArenaName()+".wall.pos2", e.getClickedBlock().getLocation());
						Chat.send(p, "&a成功设置墙点2,左键一个方块可以设置墙点1,总共需要2个墙点");
						e.setCancelled(true);
						if(Core.core.getArena().hasWall(arena)) {
							Chat.send(p, "&a战墙设置成功", "你设置了竞技场"+arena.getArenaName()+"的战墙");
						}
						return ;
					}
				}
			}else {
				Block b = e.getClickedBlock();
				BlockState bs = b.getState();
				if((bs instanceof Sign) && (e.getAction() == Action.RIGHT_CLICK_BLOCK)) {
					Sign sign = (Sign)bs;
					// Signs are recognised by the exact colour-translated second line written in
					// onSignChange. Editing those texts there breaks these matches.
					if(sign.getLine(1).equals(Chat.translate("&a随机加入"))){
						Core.core.getArena().autoJoin(p);
						return ;
					}if(sign.getLine(1).equals(Chat.translate("&e选择界面"))) {
						Core.core.getGameNpc().openInv(p);
						return ;
					}if(sign.getLine(1).equals(Chat.translate("&6离开"))) {
						if(Core.core.getArena().inArena(p)) {
							Arena arena = Core.core.getArena().getArena(p);
							Core.core.getArena().leave(p, arena);
							return ;
						}else{
							Chat.send(p, "&c你并没有在游戏中!");
							return ;
						}
					}
					Arena arena = Core.core.getArena().getArena(ChatColor.stripColor(sign.getLine(1)));
					if(arena == null) {
						return ;
					}
					Core.core.getArena().join(p, arena);
					return ;
				}
			}
		}
	}
	
	

}
