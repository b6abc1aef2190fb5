package io.norretra.gearbox.algorithms.bfs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class BfsTest {

  /** The caller's node: a label and the neighbours it is given. */
  private static final class GraphNode implements Node<String> {
    private final String label;
    private final List<Node<String>> neighbors = new ArrayList<>();

    GraphNode(final String label) {
      this.label = label;
    }

    @Override
    public String getLabel() {
      return label;
    }

    @Override
    public String getValue() {
      return label;
    }

    @Override
    public List<Node<String>> getNeighbors() {
      return neighbors;
    }
  }

  /** A -> B, C; B -> D, A; C -> A; D -> B: breadth first is A B C D, depth first would be A B D C. */
  private static Node<String> graphWithCycles() {
    GraphNode a = new GraphNode("A");
    GraphNode b = new GraphNode("B");
    GraphNode c = new GraphNode("C");
    GraphNode d = new GraphNode("D");
    a.neighbors.addAll(List.of(b, c));
    b.neighbors.addAll(List.of(d, a));
    c.neighbors.add(a);
    d.neighbors.add(b);
    return a;
  }

  @Test
  void bothTraversalsVisitEachNodeOnceBreadthFirst() {
    List<String> plain = new ArrayList<>();
    // The edges back to A and B must not cause a revisit, or the list would grow past four.
    Bfs.traverse(graphWithCycles(), node -> plain.add(node.getLabel()));
    assertEquals(List.of("A", "B", "C", "D"), plain);

    List<String> leveled = new ArrayList<>();
    Bfs.traverseLeveled(graphWithCycles(), node -> leveled.add(node.getLabel()));
    assertEquals(List.of("A", "B", "C", "D"), leveled);
  }
}
