// Stand-in for Minecraft's RegistryFriendlyByteBuf, written from PillagerControl's calls.
package net.minecraft.network;

import io.netty.buffer.*;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
  /**
   * Minecraft's constructor also takes a RegistryAccess; this one takes only the buffer.
   */
  public RegistryFriendlyByteBuf(ByteBuf source) { super(source); }
}
