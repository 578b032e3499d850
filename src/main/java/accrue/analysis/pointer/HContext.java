/*
 * An abstract object keyed by allocation site and type; the site is compared by identity and the
 * type by equals, so one site can give several objects of different types.
 */
package accrue.analysis.pointer;

import polyglot.ast.Node;
import polyglot.types.Type;

/**
 * An abstract object: the objects of one type allocated at one site.
 */
public class HContext {
    private final Node site;
    private final Type type;

    public HContext(Node site, Type type) {
        this.site = site;
        this.type = type;
    }

    public Node site() {
        return site;
    }

    public Type type() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof HContext && ((HContext) o).site == site
                && ((HContext) o).type.equals(type);
    }

    @Override
    public int hashCode() {
        // Hashes the site by identity to match the identity comparison in equals.
        return System.identityHashCode(site) * 31 + type.hashCode();
    }

    @Override
    public String toString() {
        return type + "@" + site.position();
    }
}
