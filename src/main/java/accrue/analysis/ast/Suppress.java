package accrue.analysis.ast;

import java.util.ArrayList;
import java.util.List;

import polyglot.ast.Expr;
import polyglot.ast.Node;
import polyglot.ast.TypeNode;
import polyglot.types.ClassType;
import polyglot.types.Type;
import polyglot.util.Position;

/**
 * suppress T1, ..., Tn (e): the value of e, with exceptions of the listed types and their subtypes
 * dropped from what it may throw.
 */
public class Suppress extends Expr
{
  protected final List<TypeNode> types;
  protected final Expr expr;

  public Suppress(Position pos, List<TypeNode> types, Expr expr) {
    super(pos);
    this.types = types;
    this.expr = expr;
  }

  public Expr expr() {
    return expr;
  }

  /**
   * Each listed type must be a class type. A new list is built on every call.
   */
  public List<ClassType> suppressExceptionTypes() {
    List<ClassType> l = new ArrayList<ClassType>();
    for (TypeNode tn : types) {
      l.add(tn.type().toClass());
    }
    return l;
  }

  @Override
  public Type type() {
    // The expression's type is the suppress expression's type.
    return expr.type();
  }

  @Override
  protected List<Node> children() {
    // Only the expression is a child, so tree walks see no type nodes and record nothing on them.
    return nodes(expr);
  }
}
