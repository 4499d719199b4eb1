// Stand-in for Minecraft's Holder, written from PillagerControl's calls.
package net.minecraft.core;

public interface Holder<T> {
  T value();

  default boolean is(Holder<T> other) { return other.value() == value(); }

  /** A holder bound to a registry entry. */
  final class Reference<T> implements Holder<T> {
    private final T value;

    Reference(T value) { this.value = value; }

    @Override
    public T value() { return value; }
  }
}
