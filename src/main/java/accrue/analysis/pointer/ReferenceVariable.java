package accrue.analysis.pointer;

import polyglot.types.Type;

/**
 * A variable that holds references: a local, formal, this, return value, exception outlet or the
 * temporary value of an expression. Each is made once, so identity is equality.
 */
public class ReferenceVariable {
    /**
     * Only for printing: two variables with the same name stay distinct, since equals is not
     * overridden.
     */
    private final String name;
    private final Type type;

    public ReferenceVariable(String name, Type type) {
        this.name = name;
        this.type = type;
    }

    public Type type() {
        return type;
    }

    @Override
    public String toString() {
        return name;
    }
}
