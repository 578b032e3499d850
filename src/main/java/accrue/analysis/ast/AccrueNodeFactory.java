/*
 * Serves as the node factory every node passes through. extFor picks a node's extension object by
 * its kind, testing in order: Call before Term, since a Call is also a Term and must get ExtCall.
 * ConstructorDecl gets its own extension, other terms get ExtTerm, and any remaining node gets the
 * plain AccrueExt_c. Suppress nodes are built here through init.
 */
package accrue.analysis.ast;

import accrue.AccrueExtensionInfo;
import accrue.analysis.ext.AccrueExt_c;
import accrue.analysis.ext.ExtCall;
import accrue.analysis.ext.ExtConstructorDecl;
import accrue.analysis.ext.ExtTerm;

import java.util.List;

import polyglot.ast.Call;
import polyglot.ast.ConstructorDecl;
import polyglot.ast.Expr;
import polyglot.ast.Ext;
import polyglot.ast.Node;
import polyglot.ast.NodeFactory;
import polyglot.ast.Term;
import polyglot.ast.TypeNode;
import polyglot.util.Position;

/**
 * Gives every node the extension's extension object, and makes Suppress nodes.
 */
public class AccrueNodeFactory extends NodeFactory
{
  private final AccrueExtensionInfo extInfo;

  public AccrueNodeFactory(AccrueExtensionInfo extInfo) {
    this.extInfo = extInfo;
  }

  @Override
  protected Ext extFor(Node n) {
    if (n instanceof Call) return new ExtCall(extInfo);
    if (n instanceof ConstructorDecl) return new ExtConstructorDecl(extInfo);
    if (n instanceof Term) return new ExtTerm(extInfo);
    return new AccrueExt_c();
  }

  public Suppress Suppress(Position pos, List<TypeNode> types, Expr expr) {
    return init(new Suppress(pos, types, expr));
  }
}
