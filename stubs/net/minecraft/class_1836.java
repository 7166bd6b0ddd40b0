// Stand-in for Minecraft's class_1836 (TooltipType): whether tooltips are advanced.
package net.minecraft;

public interface class_1836 {
    class_1837 field_41070 = new class_1837(false); // BASIC
    class_1837 field_41071 = new class_1837(true);  // ADVANCED

    /** isAdvanced */
    boolean method_8035();

    /** Default */
    record class_1837(boolean advanced) implements class_1836 {
        @Override
        public boolean method_8035() { return advanced; }
    }
}
