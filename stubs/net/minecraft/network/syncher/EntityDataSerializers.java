// Stand-in for Minecraft's EntityDataSerializers, written from PillagerControl's calls.
package net.minecraft.network.syncher;

public final class EntityDataSerializers {
  public static final EntityDataSerializer<Integer> INT = new EntityDataSerializer<>() { };

  private EntityDataSerializers() { }
}
