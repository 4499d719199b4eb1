// Stand-in for Minecraft's SoundEvents, written from PillagerControl's calls.
package net.minecraft.sounds;

public final class SoundEvents {
  public static final SoundEvent SMITHING_TABLE_USE = new SoundEvent("block.smithing_table.use");
  public static final SoundEvent BOTTLE_FILL = new SoundEvent("item.bottle.fill");
  public static final SoundEvent BEEHIVE_SHEAR = new SoundEvent("block.beehive.shear");
  public static final SoundEvent ITEM_BREAK = new SoundEvent("entity.item.break");
  public static final SoundEvent FISHING_BOBBER_SPLASH = new SoundEvent("entity.fishing_bobber.splash");
  public static final SoundEvent GENERIC_EAT = new SoundEvent("entity.generic.eat");
  public static final SoundEvent PLAYER_BURP = new SoundEvent("entity.player.burp");

  private SoundEvents() { }
}
