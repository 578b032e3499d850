package accrue.analysis.interprocanalysis;

import polyglot.types.ClassType;

/**
 * An edge of the interprocedural control flow, by its kind and the node it comes from.
 */
public interface EdgeIdentifier
{
  /**
   * EdgeType has identity equality, so the shared constants below are the only return, init, true
   * and false keys; a new EdgeType with the same name is a different key.
   */
  class EdgeType
  {
    private final String name;

    public EdgeType(String name) {
      this.name = name;
    }

    @Override
    public String toString() {
      return name;
    }
  }

  /** The edge taken when a term throws an exception of a type. */
  class ExceptionEdge extends EdgeType
  {
    private final ClassType type;

    public ExceptionEdge(ClassType type) {
      super("exception");
      this.type = type;
    }

    public ClassType type() {
      return type;
    }

    @Override
    public boolean equals(Object o) {
      // Exception edges are equal by type, so all edges for one exception type share a key.
      return o instanceof ExceptionEdge && ((ExceptionEdge) o).type.equals(type);
    }

    @Override
    public int hashCode() {
      return type.hashCode();
    }

    @Override
    public String toString() {
      return "exception " + type;
    }
  }

  EdgeType EDGE_RETURN = new EdgeType("return");

  EdgeType EDGE_INIT = new EdgeType("init");

  /** The edges out of a branch, taken when its condition is true or false. */
  EdgeType EDGE_TRUE = new EdgeType("true");

  EdgeType EDGE_FALSE = new EdgeType("false");

  EdgeType getKey();

  NodeIdentifier getTarget();
}
