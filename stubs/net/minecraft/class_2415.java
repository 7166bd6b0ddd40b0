// Stand-in for class_2415 (BlockMirror): NONE, LEFT_RIGHT (flips north/south), FRONT_BACK (flips east/west).
package net.minecraft;

public enum class_2415 {
    field_11302, field_11300, field_11301;

    public class_2470 method_10345(class_2350 direction) {
        boolean flipped = switch (this) {
            case field_11302 -> false;
            case field_11300 -> direction == class_2350.field_11043 || direction == class_2350.field_11035;
            case field_11301 -> direction == class_2350.field_11034 || direction == class_2350.field_11039;
        };
        return flipped ? class_2470.field_11464 : class_2470.field_11467;
    }
}
