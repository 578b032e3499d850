// Stands in for the host framework's polyglot.ast.ClassDecl: a class and its members.
package polyglot.ast;

import java.util.List;

import polyglot.types.ClassType;
import polyglot.util.Position;

public class ClassDecl extends Node {
    protected final ClassType type;
    protected final List<CodeDecl> members;

    public ClassDecl(Position pos, ClassType type, List<CodeDecl> members) {
        super(pos);
        this.type = type;
        this.members = members;
    }

    public ClassType type() {
        return type;
    }

    public List<CodeDecl> members() {
        return members;
    }

    @Override
    protected List<Node> children() {
        // The library keeps members in a ClassBody child instead.
        return nodes(members);
    }
}
