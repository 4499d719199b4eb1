// Stand-in for Minecraft's Level, written from PillagerControl's calls.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.*;
import net.neoforged.neoforge.event.tick.*;

import org.jetbrains.annotations.*;

public abstract class Level implements BlockGetter {
  public static final ResourceKey<Level> OVERWORLD =
      ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));

  public final boolean isClientSide;
  private final ResourceKey<Level> dimension;
  private final RandomSource random;
  private final Map<BlockPos, BlockState> blocks = new HashMap<>();
  private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
  private final Map<Integer, Entity> entities = new LinkedHashMap<>();
  private long gameTime;
  private long dayTime;
  /** Every sound played, by event. */
  public final List<SoundEvent> sounds = new ArrayList<>();

  protected Level(boolean isClientSide, ResourceKey<Level> dimension, RandomSource random) {
    this.isClientSide = isClientSide;
    this.dimension = dimension;
    this.random = random;
  }

  public boolean isClientSide() { return isClientSide; }

  public ResourceKey<Level> dimension() { return dimension; }

  public RandomSource getRandom() { return random; }

  public long getGameTime() { return gameTime; }

  public long getDayTime() { return dayTime; }

  public void setDayTime(long dayTime) { this.dayTime = dayTime; }

  /**
   * Always true here; Minecraft answers from the chunks actually loaded.
   */
  public boolean isLoaded(BlockPos pos) { return true; }

  // Blocks.

  @Override
  public BlockState getBlockState(BlockPos pos) {
    return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
  }

  /** Stores the new state, then runs the old state's onRemove, makes the block entity, then onPlace. */
  public boolean setBlock(BlockPos pos, BlockState state, int flags) {
    pos = pos.immutable();
    BlockState old = getBlockState(pos);
    if (old.equals(state)) return false;
    // Unlike Minecraft, the flags are ignored: no neighbour updates, client sync or lighting
    // follow the change.
    if (state.isAir()) blocks.remove(pos);
    else blocks.put(pos, state);
    old.onRemove(this, pos, state, false);
    if (state.getBlock() instanceof EntityBlock entityBlock && !blockEntities.containsKey(pos)) {
      BlockEntity blockEntity = entityBlock.newBlockEntity(pos, state);
      if (blockEntity != null) setBlockEntity(blockEntity);
    }
    state.onPlace(this, pos, old, false);
    return true;
  }

  public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
    return setBlock(pos, state, Block.UPDATE_ALL);
  }

  public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
    BlockState state = getBlockState(pos);
    if (state.isAir()) return false;
    if (dropBlock && this instanceof net.minecraft.server.level.ServerLevel server) {
      for (var stack : Block.getDrops(state, server, pos, getBlockEntity(pos))) {
        net.minecraft.world.Containers.dropItemStack(this, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack);
      }
    }
    // Always leaves air; Minecraft leaves the block's fluid, so a waterlogged block becomes water,
    // and it plays the break effect.
    return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
  }

  @Override
  @Nullable
  public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

  public void setBlockEntity(BlockEntity blockEntity) {
    BlockEntity old = blockEntities.put(blockEntity.getBlockPos(), blockEntity);
    if (old != null && old != blockEntity) old.setRemoved();
    blockEntity.setLevel(this);
    blockEntity.onLoad();
  }

  public void removeBlockEntity(BlockPos pos) {
    BlockEntity blockEntity = blockEntities.remove(pos);
    if (blockEntity != null) blockEntity.setRemoved();
  }

  /** Unloading: every block entity is removed from the world. */
  public void unload() {
    blockEntities.values().forEach(BlockEntity::setRemoved);
    blockEntities.clear();
  }

  // Entities.

  /** Adds the entity unless an EntityJoinLevelEvent listener cancels it. */
  public boolean addFreshEntity(Entity entity) {
    if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)).isCanceled()) return false;
    // Keyed by id, so this replaces any entity with the same id; Minecraft refuses an entity whose
    // UUID is already present.
    entities.put(entity.getId(), entity);
    return true;
  }

  @Nullable
  public Entity getEntity(int id) {
    Entity entity = entities.get(id);
    return entity == null || entity.isRemoved() ? null : entity;
  }

  public List<Entity> getAllEntities() {
    return entities.values().stream().filter(e -> !e.isRemoved()).toList();
  }

  public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) {
    return getEntitiesOfClass(type, area, e -> true);
  }

  public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter) {
    List<T> out = new ArrayList<>();
    for (Entity entity : entities.values()) {
      if (!entity.isRemoved() && type.isInstance(entity) && entity.getBoundingBox().intersects(area)
          && filter.test(type.cast(entity))) { out.add(type.cast(entity)); }
    }
    return out;
  }

  public abstract List<? extends Player> players();

  @Nullable
  public Player getPlayerByUUID(UUID uuid) {
    return players().stream().filter(p -> p.getUUID().equals(uuid)).findFirst().orElse(null);
  }

  public void playSound(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    // Only records the event; Minecraft also sends the sound to nearby players other than the one
    // passed.
    sounds.add(sound);
  }

  /** One tick: time advances, every entity ticks, followed by EntityTickEvent.Post. */
  public void tick() {
    gameTime++;
    // Day time always advances here; Minecraft advances it only while the daylight cycle rule is
    // on.
    dayTime++;
    for (Entity entity : new ArrayList<>(entities.values())) {
      if (entity.isRemoved()) continue;
      entity.tick();
      NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(entity));
    }
    entities.values().removeIf(Entity::isRemoved);
  }
}
