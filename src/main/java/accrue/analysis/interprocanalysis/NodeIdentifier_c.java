/*
 * Names a point of the interprocedural graph: an AST node in a context, or a code instance with no
 * AST in a context. Equality compares node and code instance by identity and the context by
 * equals.
 */
package accrue.analysis.interprocanalysis;

import polyglot.ast.CodeNode;
import polyglot.ast.Node;
import polyglot.types.CodeInstance;

public class NodeIdentifier_c implements NodeIdentifier
{
  private final AnalysisContext context;
  private final Node node;
  private final CodeInstance nativeCode;

  public NodeIdentifier_c(AnalysisContext context, Node node) {
    this.context = context;
    this.node = node;
    this.nativeCode = null;
  }

  public NodeIdentifier_c(AnalysisContext context, CodeNode node) {
    // The cast picks the Node constructor; without it the call would resolve to this constructor
    // itself.
    this(context, (Node) node);
  }

  /** Code with no AST. */
  public NodeIdentifier_c(AnalysisContext context, CodeInstance nativeCode) {
    this.context = context;
    this.node = null;
    this.nativeCode = nativeCode;
  }

  public AnalysisContext getContext() {
    return context;
  }

  public Node getNode() {
    return node;
  }

  public boolean isNative() {
    // The Node constructor given a null node also counts as native here.
    return node == null;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof NodeIdentifier_c)) return false;
    NodeIdentifier_c that = (NodeIdentifier_c) o;
    return that.node == node && that.nativeCode == nativeCode && that.context.equals(context);
  }

  @Override
  public int hashCode() {
    // System.identityHashCode of null is 0, so the null one of node and nativeCode adds nothing.
    return System.identityHashCode(node) + System.identityHashCode(nativeCode) * 31
        + context.hashCode();
  }

  @Override
  public String toString() {
    return (node == null ? "native " + nativeCode : node.toString()) + " in " + context;
  }
}
