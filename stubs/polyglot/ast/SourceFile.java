// Stands in for the host framework's polyglot.ast.SourceFile: the AST of one job.
package polyglot.ast;

import java.util.List;

import polyglot.util.Position;

public class SourceFile extends Node {
    protected final List<ClassDecl> decls;

    public SourceFile(Position pos, List<ClassDecl> decls) {
        super(pos);
        this.decls = decls;
    }

    public List<ClassDecl> decls() {
        return decls;
    }

    @Override
    protected List<Node> children() {
        return nodes(decls);
    }
}
