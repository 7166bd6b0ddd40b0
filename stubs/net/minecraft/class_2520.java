// Stand-in for Minecraft's class_2520 (NbtElement): a node of saved NBT data, with its type id.
package net.minecraft;

public interface class_2520 {
    byte field_33251 = 1;   // BYTE_TYPE
    byte field_33253 = 3;   // INT_TYPE
    byte field_33254 = 4;   // LONG_TYPE
    byte field_33258 = 8;   // STRING_TYPE
    byte field_33259 = 9;   // LIST_TYPE
    byte field_33260 = 10;  // COMPOUND_TYPE
    byte field_33263 = 99;  // NUMBER_TYPE (any number, for contains/getList checks)

    /** getType */
    byte method_10711();

    /** copy: a deep copy */
    class_2520 method_10707();

    /** asString */
    default String method_10714() { return toString(); }
}
