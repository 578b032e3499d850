/*
 * Pairs a code body with the context it is analysed in, so the work queue can key inputs, results
 * and readers by the pair.
 */
package accrue.analysis.interprocanalysis;

import polyglot.ast.CodeNode;

/**
 * A code body in a context: what the work queue analyses.
 */
public class AnalysisUnit
{
  private final CodeNode codeNode;
  private final AnalysisContext context;

  public AnalysisUnit(CodeNode codeNode, AnalysisContext context) {
    this.codeNode = codeNode;
    this.context = context;
  }

  public CodeNode codeNode() {
    return codeNode;
  }

  public AnalysisContext context() {
    return context;
  }

  @Override
  public boolean equals(Object o) {
    // The code body is compared by identity and the context by equals, so two distinct but equal
    // node objects stay separate units.
    return o instanceof AnalysisUnit && ((AnalysisUnit) o).codeNode == codeNode
        && ((AnalysisUnit) o).context.equals(context);
  }

  @Override
  public int hashCode() {
    // Matches equals by hashing the node by identity and the context by its own hash.
    return System.identityHashCode(codeNode) * 31 + context.hashCode();
  }

  @Override
  public String toString() {
    return codeNode + " in " + context;
  }
}
