// Stand-in for class_1836 (TooltipType): whether tooltips are advanced; BASIC is not.
package net.minecraft;

public interface class_1836 {
    class_1836 field_41070 = () -> false;

    boolean method_8035();
}
