// Stands in for the host framework's polyglot.visit.NodeVisitor: for each node, override may take
// the node whole; otherwise enter, the children, then leave.
package polyglot.visit;

import polyglot.ast.JLang;
import polyglot.ast.Node;

public class NodeVisitor {
    public JLang lang() {
        return JLang.instance;
    }

    public Node visitEdge(Node parent, Node child) {
        Node n = override(parent, child);
        if (n != null) return n;
        NodeVisitor v = enter(parent, child);
        n = child.visitChildren(v);
        return leave(parent, child, n, v);
    }

    public Node override(Node parent, Node n) {
        return override(n);
    }

    public Node override(Node n) {
        return null;
    }

    public NodeVisitor enter(Node parent, Node n) {
        return enter(n);
    }

    public NodeVisitor enter(Node n) {
        return this;
    }

    public Node leave(Node parent, Node old, Node n, NodeVisitor v) {
        return leave(old, n, v);
    }

    public Node leave(Node old, Node n, NodeVisitor v) {
        return n;
    }
}
