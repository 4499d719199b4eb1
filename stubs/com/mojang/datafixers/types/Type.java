// Stand-in for Mojang DataFixerUpper's Type, written from PillagerControl's calls.
package com.mojang.datafixers.types;

/**
 * Has no members, unlike DataFixerUpper's Type.
 */
public abstract class Type<A> { }
