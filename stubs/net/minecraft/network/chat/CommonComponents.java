// Stand-in for Minecraft's CommonComponents, written from PillagerControl's calls.
package net.minecraft.network.chat;

public final class CommonComponents {
  public static final Component OPTION_ON = Component.literal("ON");
  public static final Component OPTION_OFF = Component.literal("OFF");

  private CommonComponents() { }
}
