/*
 * An edge identified by its kind and its source node; two edges are equal when both parts are
 * equal.
 */
package accrue.analysis.interprocanalysis;

public class EdgeIdentifier_c implements EdgeIdentifier
{
  private final EdgeType key;
  private final NodeIdentifier target;

  public EdgeIdentifier_c(EdgeType key, NodeIdentifier target) {
    this.key = key;
    this.target = target;
  }

  public EdgeType getKey() {
    return key;
  }

  public NodeIdentifier getTarget() {
    return target;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof EdgeIdentifier_c && ((EdgeIdentifier_c) o).key.equals(key)
        && ((EdgeIdentifier_c) o).target.equals(target);
  }

  @Override
  public int hashCode() {
    // Plain EdgeType keys keep Object's identity hash and equals, so each shared constant such as
    // EDGE_RETURN matches only itself, while ExceptionEdge keys match by type.
    return key.hashCode() * 31 + target.hashCode();
  }

  @Override
  public String toString() {
    return key + " from " + target;
  }
}
