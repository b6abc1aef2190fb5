/*
 * Checks that the path visitor gathers every root-to-leaf path in left-to-right leaf order.
 */
package io.norretra.gearbox.algorithms.binarytree.pathvisitor;

import static io.norretra.gearbox.algorithms.binarytree.Trees.tree;
import static org.junit.jupiter.api.Assertions.assertEquals;

import io.norretra.gearbox.algorithms.binarytree.TreeNode;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class RootToLeafPathsMakerTest {

    @Test
    void makesEveryRootToLeafPathFromLeftToRight() {
        // Each path is turned from nodes into their values so it can be compared with plain lists.
        List<List<Integer>> paths = RootToLeafPathsMaker.constructFor(tree("1(2(4)(5))(3)")).getAllPaths().stream()
                .map(path -> path.view().stream().map(TreeNode::getValue).collect(Collectors.toList()))
                .collect(Collectors.toList());
        // Each path starts at the root, and the paths through 2 come before the path to 3.
        assertEquals(List.of(List.of(1, 2, 4), List.of(1, 2, 5), List.of(1, 3)), paths);
    }
}
