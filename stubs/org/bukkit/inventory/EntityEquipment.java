// Paper API stand-in.
package org.bukkit.inventory;

public class EntityEquipment {
    private ItemStack[] armor = new ItemStack[4];
    private ItemStack mainHand, offHand;

    public ItemStack[] getArmorContents() { return armor.clone(); }
    public void setArmorContents(ItemStack[] armor) { this.armor = armor.clone(); }
    /**
     * Stores references; Paper returns copies, air when empty.
     */
    public ItemStack getItemInMainHand() { return mainHand; }
    public void setItemInMainHand(ItemStack item) { mainHand = item; }
    public ItemStack getItemInOffHand() { return offHand; }
    public void setItemInOffHand(ItemStack item) { offHand = item; }
}
