// Stand-in for class_5250 (MutableText).
package net.minecraft;

import java.util.*;

public class class_5250 implements class_2561 {
    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    private final List<class_124> formattings = new ArrayList<>();

    class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    public class_5250 method_27692(class_124 formatting) {
        formattings.add(formatting);
        return this;
    }

    // No lang files are loaded: a translatable part renders as "key arg1 arg2".
    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder();
        if (literal != null) {
            sb.append(literal);
        } else {
            sb.append(key);
            for (Object arg : args) sb.append(' ').append(arg instanceof class_2561 t ? t.getString() : String.valueOf(arg));
        }
        for (class_2561 sibling : siblings) sb.append(sibling.getString());
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        // Formattings are compared as an ordered list, so the same formats added in another order
        // are unequal; the game compares the resulting style.
        return o instanceof class_5250 t && Objects.equals(literal, t.literal) && Objects.equals(key, t.key)
                && Arrays.equals(args, t.args) && siblings.equals(t.siblings) && formattings.equals(t.formattings);
    }

    @Override
    public int hashCode() { return Objects.hash(literal, key, Arrays.hashCode(args), siblings, formattings); }

    @Override
    public String toString() { return getString(); }
}
