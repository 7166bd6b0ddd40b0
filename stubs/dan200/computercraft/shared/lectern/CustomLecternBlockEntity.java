// Stand-in for CC: Tweaked's CustomLecternBlockEntity: a lectern holding one item (e.g. a computer).
package dan200.computercraft.shared.lectern;

import net.minecraft.*;

public class CustomLecternBlockEntity extends class_2586 {
    private class_1799 item = class_1799.field_8037;

    public CustomLecternBlockEntity(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    public class_1799 getItem() {
        return item;
    }
}
