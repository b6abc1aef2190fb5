/*
 * Checks the depth found by the path visitor.
 */
package io.norretra.gearbox.algorithms.binarytree.pathvisitor;

import static io.norretra.gearbox.algorithms.binarytree.Trees.tree;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class DepthCalculatorTest {

    @Test
    void depthIsTheLongestRootToLeafPath() {
        // The longest path, 1-2-4, has three nodes, so depth counts nodes, not edges.
        assertEquals(3, DepthCalculator.depthOf(tree("1(2(4)(5))(3)")).getDepth());
    }
}
