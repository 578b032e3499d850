package accrue.analysis.ext;

import accrue.AccrueExtensionInfo;
import accrue.analysis.interprocanalysis.AnalysisContext;
import accrue.analysis.interprocanalysis.AnalysisUtil;
import accrue.analysis.pointer.HContext;
import accrue.analysis.preciseExceptions.ThrowableType;

import java.util.LinkedHashSet;
import java.util.Set;

import polyglot.ast.JLang;
import polyglot.ast.Throw;
import polyglot.types.Type;
import polyglot.types.TypeSystem;

/**
 * The extension object of a term, which knows what the term itself throws.
 */
public class ExtTerm extends AccrueExt_c
{
  protected final AccrueExtensionInfo extInfo;

  public ExtTerm(AccrueExtensionInfo extInfo) {
    this.extInfo = extInfo;
  }

  /**
   * A throw statement: one exact type per object its expression points to in context, or its
   * static type when it points to none. Other terms: the language's throw types.
   */
  public Set<ThrowableType> throwTypes(TypeSystem ts, AnalysisContext context) {
    Set<ThrowableType> s = new LinkedHashSet<ThrowableType>();
    // Points-to sets are read only for throw statements with a context; a null context uses the
    // static types.
    if (node instanceof Throw && context != null) {
      Set<HContext> objects = AnalysisUtil.pointsTo(((Throw) node).expr(), context, extInfo);
      if (objects != null) {
        for (HContext o : objects) {
          // Each abstract object gives its own type, marked exact with true.
          s.add(new ThrowableType(o.type(), true));
        }
      }
      // No variable or no objects yet leaves s empty, and the language's throw types below are
      // used instead.
      if (!s.isEmpty()) return s;
    }
    // These static types are marked not exact with false.
    for (Type t : JLang.instance.throwTypes(node, ts)) {
      s.add(new ThrowableType(t, false));
    }
    return s;
  }
}
