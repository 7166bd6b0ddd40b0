// Stand-in for CC: Tweaked's CustomLecternBlockEntity: a lectern holding one item (e.g. a computer).
package dan200.computercraft.shared.lectern;

import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;

public class CustomLecternBlockEntity extends class_2586 {
    private class_1799 item = class_1799.field_8037;

    public CustomLecternBlockEntity(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    public class_1799 getItem() {
        return item;
    }

    public void setItem(class_1799 item) {
        this.item = item;
        method_5431();
    }
}
