package accrue.analysis.ext;

import accrue.AccrueExtensionInfo;

import polyglot.ast.Node;

public class ExtConstructorDecl extends ExtTerm
{
  public ExtConstructorDecl(AccrueExtensionInfo extInfo) {
    super(extInfo);
  }

  /** The node the registrar binds to the constructor's "this": the declaration itself. */
  public Node getThisNode() {
    // Returns the declaration itself, so "this" is keyed by this constructor's node.
    return node;
  }
}
