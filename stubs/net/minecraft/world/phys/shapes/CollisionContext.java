// Stand-in for Minecraft's CollisionContext, written from PillagerControl's calls.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
  static CollisionContext empty() {
    return new CollisionContext() { };
  }
}
