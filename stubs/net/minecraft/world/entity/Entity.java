// Stand-in for Minecraft's Entity, written from PillagerControl's calls.
package net.minecraft.world.entity;

import java.util.*;
import java.util.concurrent.atomic.*;
import java.util.function.*;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.syncher.*;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.attachment.*;
import net.neoforged.neoforge.registries.*;

import org.jetbrains.annotations.*;

public abstract class Entity {
  private static final AtomicInteger NEXT_ID = new AtomicInteger();

  private final EntityType<?> type;
  private final Level level;
  private final int id = NEXT_ID.incrementAndGet();
  private UUID uuid;
  private double x, y, z;
  public float yRot, xRot;
  public int tickCount;
  public boolean noPhysics;
  private boolean removed;
  private boolean invisible;
  private boolean shiftKeyDown;
  private final Set<String> tags = new HashSet<>();
  private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
  protected final SynchedEntityData entityData;

  public Entity(EntityType<?> type, Level level) {
    this.type = type;
    this.level = level;
    this.uuid = UUID.randomUUID();
    SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
    defineSynchedData(builder);
    this.entityData = builder.build();
  }

  protected void defineSynchedData(SynchedEntityData.Builder builder) { }

  protected void readAdditionalSaveData(CompoundTag tag) { }

  protected void addAdditionalSaveData(CompoundTag tag) { }

  public void tick() { tickCount++; }

  public EntityType<?> getType() { return type; }

  public Level level() { return level; }

  public int getId() { return id; }

  public UUID getUUID() { return uuid; }

  public boolean isAlive() { return !removed; }

  public boolean isRemoved() { return removed; }

  /**
   * Only the removed flag is set here; Minecraft's discard also takes the entity out of its level,
   * and NeoForge then posts EntityLeaveLevelEvent.
   */
  public void discard() { removed = true; }

  public boolean shouldBeSaved() { return !removed; }

  public double getX() { return x; }

  public double getY() { return y; }

  public double getZ() { return z; }

  public Vec3 position() { return new Vec3(x, y, z); }

  public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }

  public void setPos(double x, double y, double z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public void setPos(Vec3 pos) { setPos(pos.x, pos.y, pos.z); }

  public void moveTo(double x, double y, double z, float yRot, float xRot) {
    setPos(x, y, z);
    this.yRot = yRot;
    this.xRot = xRot;
  }

  public float getBbWidth() { return type.getWidth(); }

  public float getBbHeight() { return type.getHeight(); }

  public float getEyeHeight() { return getBbHeight() * 0.85F; }

  public double getEyeY() { return y + getEyeHeight(); }

  public AABB getBoundingBox() {
    double half = getBbWidth() / 2.0;
    return new AABB(x - half, y, z - half, x + half, y + getBbHeight(), z + half);
  }

  public double distanceToSqr(double px, double py, double pz) {
    double dx = x - px, dy = y - py, dz = z - pz;
    return dx * dx + dy * dy + dz * dz;
  }

  public double distanceToSqr(Entity other) { return distanceToSqr(other.x, other.y, other.z); }

  public double distanceToSqr(Vec3 pos) { return distanceToSqr(pos.x, pos.y, pos.z); }

  public Set<String> getTags() { return tags; }

  public boolean addTag(String tag) { return tags.add(tag); }

  public boolean removeTag(String tag) { return tags.remove(tag); }

  public boolean isInvisible() { return invisible; }

  public void setInvisible(boolean invisible) { this.invisible = invisible; }

  public boolean isShiftKeyDown() { return shiftKeyDown; }

  public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }

  public boolean isSpectator() { return false; }

  public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }

  /** Where a leash is tied, relative to the entity's position. */
  protected Vec3 getLeashOffset() { return new Vec3(0.0, getEyeHeight(), getBbWidth() * 0.4F); }

  /**
   * partialTick is ignored here and the offset is not turned with the yaw; Minecraft interpolates
   * the position and rotates the offset by the entity's yRot.
   */
  public Vec3 getRopeHoldPosition(float partialTick) { return position().add(getLeashOffset()); }

  @Nullable
  public ItemEntity spawnAtLocation(ItemStack stack) {
    if (stack.isEmpty()) return null;
    // The item appears at the feet with no pickup delay here; Minecraft sets its default pickup
    // delay, and NeoForge can capture the drop.
    ItemEntity item = new ItemEntity(level, x, y, z, stack);
    level.addFreshEntity(item);
    return item;
  }

  // NeoForge data attachments (IAttachmentHolder).

  public <T> boolean hasData(Supplier<AttachmentType<T>> type) { return attachments.containsKey(type.get()); }

  @SuppressWarnings("unchecked")
  public <T> T getData(Supplier<AttachmentType<T>> type) {
    return (T) attachments.computeIfAbsent(type.get(), t -> t.createDefault());
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public <T> T removeData(Supplier<AttachmentType<T>> type) { return (T) attachments.remove(type.get()); }

  // Saving, as the level's storage does it: position, id, tags, serializable attachments.

  public CompoundTag saveWithoutId(CompoundTag tag) {
    // Position goes under separate X, Y and Z keys here, while Minecraft writes a Pos list of
    // three doubles along with motion, rotation and much other state.
    tag.putDouble("X", x);
    tag.putDouble("Y", y);
    tag.putDouble("Z", z);
    tag.putUUID("UUID", uuid);
    ListTag tagList = new ListTag();
    tags.forEach(t -> tagList.add(StringTag.valueOf(t)));
    tag.put("Tags", tagList);
    CompoundTag saved = new CompoundTag();
    attachments.forEach((attachment, value) -> {
      ResourceLocation id = NeoForgeRegistries.ATTACHMENT_TYPES.getKey(attachment);
      Tag encoded = attachment.write(value);
      if (id != null && encoded != null) saved.put(id.toString(), encoded);
    });
    tag.put("neoforge:attachments", saved);
    addAdditionalSaveData(tag);
    return tag;
  }

  public void load(CompoundTag tag) {
    setPos(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"));
    if (tag.hasUUID("UUID")) uuid = tag.getUUID("UUID");
    tags.clear();
    for (Tag t : tag.getList("Tags", Tag.TAG_STRING)) tags.add(((StringTag) t).getAsString());
    CompoundTag saved = tag.getCompound("neoforge:attachments");
    for (String key : saved.getAllKeys()) {
      AttachmentType<?> attachment = NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.parse(key));
      if (attachment != null) attachments.put(attachment, attachment.read(saved.get(key)));
    }
    readAdditionalSaveData(tag);
  }

  @Override
  public String toString() { return getClass().getSimpleName() + "[" + id + " @ " + position() + "]"; }
}
