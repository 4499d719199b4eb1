// Stand-in for Mojang DataFixerUpper's Type, written from PillagerControl's calls.
package com.mojang.datafixers.types;

/** Data-fixer type marker; only used as a parameter type (callers pass null). */
public abstract class Type<A> { }
