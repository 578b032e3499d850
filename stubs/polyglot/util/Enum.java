// Stands in for the host framework's polyglot.util.Enum: a named constant, such as an operator.
package polyglot.util;

public class Enum {
    private final String name;

    protected Enum(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
