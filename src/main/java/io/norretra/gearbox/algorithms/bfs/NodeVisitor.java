package io.norretra.gearbox.algorithms.bfs;

/** Node visitor in the visitor pattern implementation. */
@FunctionalInterface
public interface NodeVisitor<T> {
  /**
   * Method for visiting a node.
   *
   * @param node node to visit
   */
  void visit(Node<T> node);
}
