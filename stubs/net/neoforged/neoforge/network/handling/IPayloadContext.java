// Stand-in for NeoForge's IPayloadContext, written from PillagerControl's calls.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.*;

import net.minecraft.world.entity.player.*;

public interface IPayloadContext {
  /** The sending player for server-bound payloads, the receiving one for client-bound. */
  Player player();

  CompletableFuture<Void> enqueueWork(Runnable task);
}
