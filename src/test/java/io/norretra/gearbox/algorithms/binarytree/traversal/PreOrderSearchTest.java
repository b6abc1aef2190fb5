/*
 * Checks that the search returns the actual matching node, and that one search object can be
 * applied to several trees.
 */
package io.norretra.gearbox.algorithms.binarytree.traversal;

import static io.norretra.gearbox.algorithms.binarytree.Trees.tree;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.norretra.gearbox.algorithms.binarytree.TreeNode;

import org.junit.jupiter.api.Test;

class PreOrderSearchTest {

    @Test
    void findsTheNodeWithTheValueOrNothing() {
        TreeNode<Integer> root = tree("1(2(4)(5))(3)");
        // The search returns the same node instance found in the tree, not a copy that happens to
        // equal it.
        assertSame(root.getLeft().getRight(), PreOrderSearch.forValue(5).apply(root).orElseThrow());
        assertTrue(PreOrderSearch.forValue(9).apply(root).isEmpty());

        // The same search runs on three trees in a row, so a match in one tree must not affect
        // later results.
        var searchForFive = PreOrderSearch.forValue(5);
        searchForFive.apply(root);
        TreeNode<Integer> other = tree("6(5)");
        assertSame(other.getLeft(), searchForFive.apply(other).orElseThrow());
        // A single node whose value is not 5 gives an empty result.
        assertTrue(searchForFive.apply(tree("7")).isEmpty());
    }
}
