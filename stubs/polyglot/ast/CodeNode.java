// Stands in for the host framework's polyglot.ast.CodeNode: a node holding a code body.
package polyglot.ast;

import polyglot.types.CodeInstance;
import polyglot.visit.NodeVisitor;

public interface CodeNode {
    Node visit(NodeVisitor v);

    CodeInstance codeInstance();
}
