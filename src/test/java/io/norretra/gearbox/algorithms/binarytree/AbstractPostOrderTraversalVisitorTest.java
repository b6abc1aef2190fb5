/*
 * Checks that a subclass which supplies only the per-node step gets its nodes in post-order. The
 * check runs on both node kinds built from the same tree text.
 */
package io.norretra.gearbox.algorithms.binarytree;

import static io.norretra.gearbox.algorithms.binarytree.Trees.mutableTree;
import static io.norretra.gearbox.algorithms.binarytree.Trees.tree;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class AbstractPostOrderTraversalVisitorTest {

    @Test
    void processesImmutableAndMutableTreesInPostOrder() {
        // The same shape is built once from immutable nodes and once from mutable copies, so both
        // kinds of accept must lead to the same order.
        for (TreeNode<Integer> root : List.of(tree("1(2(4)(5))(3)"), mutableTree("1(2(4)(5))(3)"))) {
            List<Integer> processed = new ArrayList<>();
            root.accept(new AbstractPostOrderTraversalVisitor<>() {
                @Override
                protected void processNode(final TreeNode<Integer> node) {
                    processed.add(node.getValue());
                }
            });
            // Children come before their parent: 4 and 5 before 2, and 2 and 3 before the root 1.
            assertEquals(List.of(4, 5, 2, 3, 1), processed);
        }
    }
}
