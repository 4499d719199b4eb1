// Stand-in for NeoForge's AttachmentType, written from PillagerControl's calls.
package net.neoforged.neoforge.attachment;

import com.mojang.serialization.*;

import java.util.function.*;

import net.minecraft.nbt.*;

import org.jetbrains.annotations.*;

public final class AttachmentType<T> {
  private final Supplier<T> defaultValue;
  @Nullable
  private final Codec<T> codec;

  private AttachmentType(Supplier<T> defaultValue, @Nullable Codec<T> codec) {
    this.defaultValue = defaultValue;
    this.codec = codec;
  }

  public static <T> Builder<T> builder(Supplier<T> defaultValue) { return new Builder<>(defaultValue); }

  public T createDefault() { return defaultValue.get(); }

  /** The saved form, or null when the attachment is not serializable. */
  @SuppressWarnings("unchecked")
  @Nullable
  public Tag write(Object value) { return codec == null ? null : codec.encode((T) value); }

  public T read(Tag tag) {
    if (codec == null) throw new IllegalStateException("Attachment is not serializable");
    return codec.decode(tag);
  }

  public static class Builder<T> {
    private final Supplier<T> defaultValue;
    @Nullable
    private Codec<T> codec;

    private Builder(Supplier<T> defaultValue) { this.defaultValue = defaultValue; }

    public Builder<T> serialize(Codec<T> codec) {
      this.codec = codec;
      return this;
    }

    public AttachmentType<T> build() { return new AttachmentType<>(defaultValue, codec); }
  }
}
