package io.norretra.gearbox.algorithms.bfs;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Stream;

/** Breadth-first search (bfs). */
public class Bfs {
  /**
   * Throwing here blocks instantiation, including through reflection.
   */
  private Bfs() {
    throw new AssertionError();
  }

  /**
   * Traverses the graph using Breadth-First Search (BFS) without level tracking.
   *
   * <p>This method performs a BFS traversal starting from a given node. It visits each node's
   * neighbors and processes them using the provided {@link NodeVisitor}. This version uses a
   * {@link HashSet} of node labels to keep track of visited nodes to prevent cycles and redundant
   * processing.
   *
   * @param <T> The type of the value held by each node.
   * @param startNode The node to start the traversal from. Must not be null.
   * @param visitor The visitor to apply to each visited node. Must not be null.
   */
  public static <T> void traverse(final Node<T> startNode, final NodeVisitor<T> visitor) {
    // Visited nodes are tracked by label, so distinct nodes with equal labels are treated as one,
    // and labels must not change during traversal. A node is marked when it is enqueued, so each
    // label is enqueued and visited at most once.
    Objects.requireNonNull(startNode);
    Objects.requireNonNull(visitor);

    Deque<Node<T>> queue = new ArrayDeque<>(Collections.singleton(startNode));
    Set<String> visited = new HashSet<>(Collections.singleton(startNode.getLabel()));

    while (!queue.isEmpty()) {
      // Remove from the front of the queue; neighbors are added to the back.
      Node<T> currentNode = queue.removeFirst();
      // Process the current node.
      currentNode.accept(visitor);

      for (Node<T> neighbor : currentNode.getNeighbors()) {
        // Only process neighbors that have not been visited yet.
        if (!visited.contains(neighbor.getLabel())) {
          visited.add(neighbor.getLabel());
          // Add the unvisited neighbor to the queue for later processing.
          queue.addLast(neighbor);
        }
      }
    }
  }

  /**
   * Traverses the graph using a level-by-level Breadth-First Search (BFS).
   *
   * <p>This method processes the graph in discrete steps or "levels." It visits all nodes at a
   * given distance from the start node before moving to the next level.
   *
   * @param <T> The type of the value held by each node.
   * @param startNode The node to start the traversal from. Must not be null.
   * @param visitor The visitor to apply to each visited node. Must not be null.
   */
  public static <T> void traverseLeveled(final Node<T> startNode, final NodeVisitor<T> visitor) {
    // The visit order matches traverse. Levels only shape the loop, and the visitor is never told
    // where a level ends.
    Objects.requireNonNull(startNode);
    Objects.requireNonNull(visitor);

    Deque<Node<T>> queue = new ArrayDeque<>(Collections.singleton(startNode));
    Set<String> visited = new HashSet<>(Collections.singleton(startNode.getLabel()));

    while (!queue.isEmpty()) {
      // Get the current level from the queue: the limit is the queue size before this level's
      // neighbors are added, so only the nodes of the current level are removed.
      Stream.generate(queue::removeFirst)
          // Process the nodes at the current level.
          .limit(queue.size())
          // Process the current node and add its neighbors to the queue.
          .forEach(
              currentNode -> {
                currentNode.accept(visitor);

                for (Node<T> neighbor : currentNode.getNeighbors()) {
                  if (!visited.contains(neighbor.getLabel())) {
                    visited.add(neighbor.getLabel());
                    queue.addLast(neighbor);
                  }
                }
              });
    }
  }
}
