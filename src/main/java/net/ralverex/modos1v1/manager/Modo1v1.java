/*
 * Holds a 1v1 mode's kit and settings and equips players with it. Armour, an item list, the arena
 * list, a spawn location and soup-related stacks are plain fields that getters and setters read
 * and replace. give combines them into one inventory. The subclasses fill these fields in their
 * constructors and read them back when they start battles.
 */
package net.ralverex.modos1v1.manager;

import java.util.ArrayList;
import java.util.List;

import net.ralverex.api.setup.Mine;
import net.ralverex.api.setup.StorageAPI;
import net.ralverex.modos1v1.objetos.ModoArena;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Modo1v1 implements StorageAPI.Copyable {

	private ItemStack helmet;
	private ItemStack boots;
	private ItemStack chestplate;
	private ItemStack leggings;
	/**
	 * Extra kit items that give adds in list order after the armour. getItems hands out this list
	 * itself, so constructors add to it in place.
	 */
	private List<ItemStack> items = new ArrayList<>();
	/**
	 * Arenas that the subclasses pick a battle location from at random.
	 */
	private List<ModoArena> arenas = new ArrayList<>();

	/**
	 * Read from Mine.getSpawn() once, when the object is built. The random and custom modes
	 * override getSpawn, so this field has no effect on what they return.
	 */
	private Location spawn = Mine.getSpawn();

	/**
	 * When true, give places the empty bowls and both mushroom stacks in slots 15, 16 and 17.
	 */
	private boolean recraft;
	/**
	 * When true, give ends by passing the soup stack to Mine.fill, after the hotbar soup.
	 */
	private boolean fullSoup;
	private ItemStack emptySoup = new ItemStack(Material.BOWL, 64);

	private ItemStack redCogu = new ItemStack(Material.RED_MUSHROOM, 64);
	private ItemStack brownCogu = new ItemStack(Material.BROWN_MUSHROOM, 64);
	private ItemStack cocoa = new ItemStack(Material.getMaterial(351), 64, (short) 3);
	private ItemStack soup = new ItemStack(Material.MUSHROOM_SOUP);

	public Modo1v1() {
	}

	/**
	 * Does nothing here. Both subclasses override it and forward the player to the normal mode's
	 * jogar.
	 */
	public void jogar(Player p) {
	}

	public ItemStack getRedCogu() {
		return redCogu;
	}

	public void setRedCogu(ItemStack redCogu) {
		this.redCogu = redCogu;
	}

	/**
	 * Clears the inventory first, so the kit replaces what the player carried. Armour slots are
	 * set directly and items go through addItem. The recraft stacks are then set into fixed slots
	 * 15 to 17, so they take those slots whatever addItem put there.
	 */
	public void give(Player player) {
		Mine.clearInventory(player);

		PlayerInventory inv = player.getInventory();

		inv.setHelmet(helmet);
		inv.setChestplate(chestplate);
		inv.setLeggings(leggings);
		inv.setBoots(boots);

		items.forEach(item -> inv.addItem(item));

		if (recraft) {
			inv.setItem(15, emptySoup);
			inv.setItem(16, redCogu);
			inv.setItem(17, brownCogu);
		}

		// The hotbar soup is added whatever fullSoup holds. fill, when it is enabled, runs only
		// after every other item is placed.
		Mine.addHotBar(player, soup);

		if (fullSoup)
			Mine.fill(inv, soup);

	}

	/**
	 * @return the helmet
	 */
	public ItemStack getHelmet() {
		return helmet;
	}

	/**
	 * @param helmet the helmet to set
	 */
	public void setHelmet(ItemStack helmet) {
		this.helmet = helmet;
	}

	/**
	 * @return the boots
	 */
	public ItemStack getBoots() {
		return boots;
	}

	/**
	 * @param boots the boots to set
	 */
	public void setBoots(ItemStack boots) {
		this.boots = boots;
	}

	/**
	 * @return the chestplate
	 */
	public ItemStack getChestplate() {
		return chestplate;
	}

	/**
	 * @param chestplate the chestplate to set
	 */
	public void setChestplate(ItemStack chestplate) {
		this.chestplate = chestplate;
	}

	/**
	 * @return the leggings
	 */
	public ItemStack getLeggings() {
		return leggings;
	}

	/**
	 * @param leggings the leggings to set
	 */
	public void setLeggings(ItemStack leggings) {
		this.leggings = leggings;
	}

	public List<ItemStack> getItems() {
		return items;
	}

	public void setItems(List<ItemStack> items) {
		this.items = items;
	}

	public boolean isRecraft() {
		return recraft;
	}

	public void setRecraft(boolean recraft) {
		this.recraft = recraft;
	}

	public boolean isFullSoup() {
		return fullSoup;
	}

	public void setFullSoup(boolean fullSoup) {
		this.fullSoup = fullSoup;
	}

	public List<ModoArena> getArenas() {
		return arenas;
	}

	public void setArenas(List<ModoArena> arenas) {
		this.arenas = arenas;
	}

	public ItemStack getSoup() {
		return soup;
	}

	public void setSoup(ItemStack soup) {
		this.soup = soup;
	}

	public ItemStack getEmptySoup() {
		return emptySoup;
	}

	public void setEmptySoup(ItemStack emptySoup) {
		this.emptySoup = emptySoup;
	}

	public ItemStack getCocoa() {
		return cocoa;
	}

	public void setCocoa(ItemStack cocoa) {
		this.cocoa = cocoa;
	}

	public ItemStack getBrownCogu() {
		return brownCogu;
	}

	public void setBrownCogu(ItemStack brownCogu) {
		this.brownCogu = brownCogu;
	}

	public Location getSpawn() {
		return spawn;
	}

	public void setSpawn(Location spawn) {
		this.spawn = spawn;
	}

}
