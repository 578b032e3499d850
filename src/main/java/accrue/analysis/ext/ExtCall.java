package accrue.analysis.ext;

import accrue.AccrueExtensionInfo;
import accrue.analysis.interprocanalysis.AnalysisContext;

import polyglot.ast.Call;
import polyglot.ast.New;
import polyglot.ast.Node;
import polyglot.ast.Special;
import polyglot.ast.TypeNode;

public class ExtCall extends ExtTerm
{
  public ExtCall(AccrueExtensionInfo extInfo) {
    super(extInfo);
  }

  /** this, super, a new object or a type (a static call) can't be null; any other target may. */
  public boolean targetMayBeNull(AnalysisContext context) {
    // The cast assumes this extension sits on a Call node.
    Node target = ((Call) node).target();
    // The answer depends only on the target's form, never on context or on points-to sets.
    return !(target instanceof Special || target instanceof New || target instanceof TypeNode);
  }
}
