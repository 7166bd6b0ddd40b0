// Stand-in for Minecraft's class_8710 (CustomPayload): a mod network payload, named by its Id.
package net.minecraft;

public interface class_8710 {
    /** getId */
    class_9154<? extends class_8710> method_56479();

    /** Id: the payload's identifier. */
    record class_9154<T extends class_8710>(class_2960 comp_2242) {
    }
}
