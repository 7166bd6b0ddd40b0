// Stand-in for DataFixerUpper's Type: the (unused) data-fixer type of a block entity type.
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
