// Stands in for the host framework's polyglot.ast.Term: a node that control flows through.
package polyglot.ast;

import polyglot.util.Position;

public abstract class Term extends Node {
    protected boolean reachable = true;

    protected Term(Position pos) {
        super(pos);
    }

    /** Whether the host's reachability pass found this term reachable. */
    public boolean reachable() {
        return reachable;
    }

    public Term reachable(boolean reachable) {
        this.reachable = reachable;
        return this;
    }
}
