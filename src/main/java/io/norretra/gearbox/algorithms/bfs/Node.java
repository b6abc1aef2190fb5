package io.norretra.gearbox.algorithms.bfs;

import java.util.List;

public interface Node<T> {
  /**
   * Bfs treats nodes with equal labels as the same node.
   */
  String getLabel();

  T getValue();

  /**
   * Accept a visitor in the visitor pattern.
   *
   * @param visitor node visitor
   */
  default void accept(final NodeVisitor<T> visitor) {
    visitor.visit(this);
  }

  /**
   * Returns a list of this node's neighbors.
   *
   * @return a list of this node's neighbors
   */
  List<Node<T>> getNeighbors();
}
