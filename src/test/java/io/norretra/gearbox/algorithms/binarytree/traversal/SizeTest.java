/*
 * Checks the node count of a tree.
 */
package io.norretra.gearbox.algorithms.binarytree.traversal;

import static io.norretra.gearbox.algorithms.binarytree.Trees.tree;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SizeTest {

    @Test
    void countsEveryNode() {
        // Every node is counted, leaves and inner nodes alike, and the count comes back as a long.
        assertEquals(5L, Size.of(tree("1(2(4)(5))(3)")));
    }
}
