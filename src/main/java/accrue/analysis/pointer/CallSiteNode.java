/*
 * Identifies a call site by its node object: two sites are equal only when they wrap the very same
 * node, and the identity hash keeps hashCode consistent with that.
 */
package accrue.analysis.pointer;

import polyglot.ast.Node;

/**
 * A call site: the call, new or constructor call node.
 */
public class CallSiteNode {
    private final Node call;

    public CallSiteNode(Node call) {
        this.call = call;
    }

    public Node call() {
        return call;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CallSiteNode && ((CallSiteNode) o).call == call;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(call);
    }

    @Override
    public String toString() {
        return "call@" + call.position();
    }
}
