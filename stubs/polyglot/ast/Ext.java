// Stands in for the host framework's polyglot.ast.Ext: the extension object that an extension attaches to
package polyglot.ast;

// each node.
public abstract class Ext {
    protected Node node;

    public void init(Node node) {
        // A second call rebinds here; the host throws when already initialized.
        this.node = node;
    }

    public Node node() {
        return node;
    }
}
