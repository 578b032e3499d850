// Stands in for the host framework's polyglot.ast.Node: an AST node with its extension object. Nodes here are mutable and
package polyglot.ast;

// are visited in place.

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import polyglot.util.Position;
import polyglot.visit.NodeVisitor;

public abstract class Node {
    protected final Position position;
    protected Ext ext;

    protected Node(Position position) {
        this.position = position;
    }

    public Position position() {
        return position;
    }

    public Ext ext() {
        return ext;
    }

    public Node ext(Ext ext) {
        this.ext = ext;
        ext.init(this);
        return this;
    }

    public Node visit(NodeVisitor v) {
        return v.visitEdge(null, this);
    }

    public Node visitChildren(NodeVisitor v) {
        for (Node child : children()) {
            // The returned node is dropped, so a visitor cannot replace a child, unlike the host.
            v.visitEdge(this, child);
        }
        return this;
    }

    /** The children in evaluation order. */
    protected List<Node> children() {
        return nodes();
    }

    /** The nodes and lists of nodes given, in order, without nulls. */
    protected static List<Node> nodes(Object... parts) {
        List<Node> l = new ArrayList<Node>();
        for (Object part : parts) {
            if (part instanceof Node) {
                l.add((Node) part);
            }
            else if (part instanceof Collection) {
                l.addAll(nodes(((Collection<?>) part).toArray()));
            }
        }
        return l;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "@" + position;
    }
}
