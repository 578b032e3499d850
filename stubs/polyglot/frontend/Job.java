// Stands in for the host framework's polyglot.frontend.Job: one source file's AST.
package polyglot.frontend;

import polyglot.ast.Node;

public class Job {
    private final Node ast;

    public Job(Node ast) {
        this.ast = ast;
    }

    public Node ast() {
        return ast;
    }
}
