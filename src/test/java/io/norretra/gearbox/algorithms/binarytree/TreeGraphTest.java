/*
 * Checks that a tree turned into an undirected graph maps each node to its children and, for every
 * node but the root, its parent as well.
 */
package io.norretra.gearbox.algorithms.binarytree;

import static io.norretra.gearbox.algorithms.binarytree.Trees.tree;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class TreeGraphTest {

    private static List<Integer> values(final List<TreeNode<Integer>> nodes) {
        return nodes.stream().map(TreeNode::getValue).collect(Collectors.toList());
    }

    @Test
    void neighboursAreTheChildrenAndTheParent() {
        TreeNode<Integer> root = tree("1(2(4)(5))(3)");
        TreeGraph<Integer> graph = TreeGraph.of(root);
        // All five nodes appear as keys.
        assertEquals(5, graph.keySet().size());
        assertEquals(List.of(2, 3), values(graph.get(root)));
        // For the inner node 2, its parent 1 is listed first, followed by its children 4 and 5.
        assertEquals(List.of(1, 4, 5), values(graph.get(root.getLeft())));
        // A leaf's only neighbour is its parent.
        assertEquals(List.of(2), values(graph.get(root.getLeft().getLeft())));
    }
}
