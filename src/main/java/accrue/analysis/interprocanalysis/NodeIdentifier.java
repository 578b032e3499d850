package accrue.analysis.interprocanalysis;

import polyglot.ast.Node;

/**
 * A node in a context, or code with no AST (native code) in a context.
 */
public interface NodeIdentifier
{
  AnalysisContext getContext();

  /** The node, or null for native code. */
  Node getNode();

  /**
   * In NodeIdentifier_c, true exactly when there is no node.
   */
  boolean isNative();
}
