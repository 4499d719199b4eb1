// Stand-in for Minecraft's NonNullList, written from PillagerControl's calls.
package net.minecraft.core;

import java.util.*;

public class NonNullList<E> extends AbstractList<E> {
  private final List<E> list;
  private final E defaultValue;

  private NonNullList(List<E> list, E defaultValue) {
    this.list = list;
    this.defaultValue = defaultValue;
  }

  @SafeVarargs
  public static <E> NonNullList<E> of(E defaultValue, E... elements) {
    // Both factories here build growable lists; Minecraft backs of and withSize with fixed-size
    // arrays, where add and remove throw.
    return new NonNullList<>(new ArrayList<>(Arrays.asList(elements)), defaultValue);
  }

  public static <E> NonNullList<E> withSize(int size, E defaultValue) {
    List<E> list = new ArrayList<>();
    for (int i = 0; i < size; i++) list.add(defaultValue);
    return new NonNullList<>(list, defaultValue);
  }

  @Override
  public E get(int index) { return list.get(index); }

  @Override
  public E set(int index, E element) { return list.set(index, Objects.requireNonNull(element)); }

  @Override
  public void add(int index, E element) { list.add(index, Objects.requireNonNull(element)); }

  @Override
  public E remove(int index) { return list.remove(index); }

  @Override
  public int size() { return list.size(); }

  @Override
  public void clear() {
    for (int i = 0; i < size(); i++) set(i, defaultValue);
  }
}
