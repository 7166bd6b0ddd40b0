// Stand-in for Minecraft's class_1269 (ActionResult): the outcome of a use/interaction.
package net.minecraft;

public enum class_1269 {
    field_5812,  // SUCCESS
    field_21466, // CONSUME
    field_33562, // CONSUME_PARTIAL
    field_5811,  // PASS
    field_5814;  // FAIL

    /** isAccepted: the action happened. */
    public boolean method_23665() {
        return this == field_5812 || this == field_21466 || this == field_33562;
    }

    /** success(swingHand): SUCCESS (client side, swings) or CONSUME. */
    public static class_1269 method_29236(boolean swingHand) {
        return swingHand ? field_5812 : field_21466;
    }
}
