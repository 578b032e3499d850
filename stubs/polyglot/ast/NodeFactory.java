// Stands in for the host framework's polyglot.ast.NodeFactory: makes nodes and gives each the
// extension object that extFor chooses. The host's front end would make these nodes from source,
// with their types set.
package polyglot.ast;

import java.util.Arrays;
import java.util.List;

import polyglot.types.ClassType;
import polyglot.types.ConstructorInstance;
import polyglot.types.InitializerInstance;
import polyglot.types.LocalInstance;
import polyglot.types.MethodInstance;
import polyglot.types.Type;
import polyglot.util.Position;

public class NodeFactory {
    /** The extension object for a new node, or null for none. */
    protected Ext extFor(Node n) {
        return null;
    }

    protected <N extends Node> N init(N n) {
        Ext e = extFor(n);
        if (e != null) n.ext(e);
        return n;
    }

    public SourceFile SourceFile(Position pos, ClassDecl... decls) {
        return init(new SourceFile(pos, Arrays.asList(decls)));
    }

    public ClassDecl ClassDecl(Position pos, ClassType type, CodeDecl... members) {
        return init(new ClassDecl(pos, type, Arrays.asList(members)));
    }

    /**
     * The library's factory takes flags, a name and type nodes rather than a MethodInstance; its
     * type checker sets instances later.
     */
    public MethodDecl MethodDecl(Position pos, MethodInstance mi, List<Formal> formals, Block body) {
        return init(new MethodDecl(pos, mi, formals, body));
    }

    public ConstructorDecl ConstructorDecl(Position pos, ConstructorInstance ci,
            List<Formal> formals, Block body) {
        return init(new ConstructorDecl(pos, ci, formals, body));
    }

    public Initializer Initializer(Position pos, InitializerInstance ii, Block body) {
        return init(new Initializer(pos, ii, body));
    }

    public Formal Formal(Position pos, LocalInstance li) {
        return init(new Formal(pos, li));
    }

    public Block Block(Position pos, Stmt... statements) {
        return init(new Block(pos, Arrays.asList(statements)));
    }

    public LocalDecl LocalDecl(Position pos, LocalInstance li, Expr init) {
        return init(new LocalDecl(pos, li, init));
    }

    public Eval Eval(Position pos, Expr expr) {
        return init(new Eval(pos, expr));
    }

    public If If(Position pos, Expr cond, Stmt consequent, Stmt alternative) {
        return init(new If(pos, cond, consequent, alternative));
    }

    public While While(Position pos, Expr cond, Stmt body) {
        return init(new While(pos, cond, body));
    }

    public Return Return(Position pos, Expr expr) {
        return init(new Return(pos, expr));
    }

    public Throw Throw(Position pos, Expr expr) {
        return init(new Throw(pos, expr));
    }

    public Try Try(Position pos, Block tryBlock, List<Catch> catchBlocks, Block finallyBlock) {
        return init(new Try(pos, tryBlock, catchBlocks, finallyBlock));
    }

    public Catch Catch(Position pos, Formal formal, Block body) {
        return init(new Catch(pos, formal, body));
    }

    public ConstructorCall ConstructorCall(Position pos, ConstructorCall.Kind kind,
            ConstructorInstance ci, Expr... args) {
        return init(new ConstructorCall(pos, kind, ci, Arrays.asList(args)));
    }

    public Local Local(Position pos, LocalInstance li) {
        return init(new Local(pos, li));
    }

    /**
     * The library's Special takes an optional outer type node, not a ClassType.
     */
    public Special Special(Position pos, ConstructorCall.Kind kind, ClassType type) {
        return init(new Special(pos, kind, type));
    }

    /**
     * The library's Call takes the method's name, not a MethodInstance, and type checking finds
     * the method.
     */
    public Call Call(Position pos, Node target, MethodInstance mi, Expr... args) {
        return init(new Call(pos, target, mi, Arrays.asList(args)));
    }

    public New New(Position pos, ConstructorInstance ci, Expr... args) {
        return init(new New(pos, ci, Arrays.asList(args)));
    }

    public Assign Assign(Position pos, Expr left, Assign.Operator op, Expr right) {
        return init(new Assign(pos, left, op, right));
    }

    public Cast Cast(Position pos, TypeNode castType, Expr expr) {
        return init(new Cast(pos, castType, expr));
    }

    public TypeNode CanonicalTypeNode(Position pos, Type type) {
        return init(new TypeNode(pos, type));
    }

    public TypeNode TypeNodeFromQualifiedName(Position pos, String name) {
        // The type stays null here; in the library the name gives an ambiguous type node that
        // disambiguation resolves.
        return init(new TypeNode(pos, null, name));
    }

    public Field Field(Position pos, Expr target, String name) {
        return init(new Field(pos, target, name));
    }

    public Unary Unary(Position pos, Unary.Operator op, Expr expr) {
        return init(new Unary(pos, op, expr));
    }

    public Binary Binary(Position pos, Expr left, Binary.Operator op, Expr right) {
        return init(new Binary(pos, left, op, right));
    }

    public Conditional Conditional(Position pos, Expr cond, Expr consequent, Expr alternative) {
        return init(new Conditional(pos, cond, consequent, alternative));
    }

    public Instanceof Instanceof(Position pos, Expr expr, TypeNode compareType) {
        return init(new Instanceof(pos, expr, compareType));
    }

    public StringLit StringLit(Position pos, String value) {
        return init(new StringLit(pos, value));
    }
}
