// Stand-in for Minecraft's OverlayTexture, written from PillagerControl's calls.
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
  /** Packed overlay coordinates (u in the low 16 bits, v in the high): no hurt or flash tint. */
  public static final int NO_OVERLAY = 10 << 16;

  private OverlayTexture() { }
}
