/*
 * Checks the three depth-first orders of the traverser on a tree that mixes both node kinds, so
 * each visit also shows which visit overload was dispatched.
 */
package io.norretra.gearbox.algorithms.binarytree;

import static io.norretra.gearbox.algorithms.binarytree.Trees.tree;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class TreeTraverserTest {

    /** Records "m" for a mutable node and "i" for an immutable one, followed by the value. */
    private static final class KindRecorder implements Visitor<Integer> {
        /**
         * Entries take the form "i4" or "m1": the node kind, then the value.
         */
        private final List<String> visited = new ArrayList<>();

        @Override
        public void visit(final ImmutableTreeNode<Integer> node) {
            visited.add("i" + node.getValue());
        }

        @Override
        public void visit(final MutableTreeNode<Integer> node) {
            visited.add("m" + node.getValue());
        }
    }

    /**
     * The root is mutable and its subtrees come from immutable factories, so only 1 should show
     * the "m" prefix.
     */
    private final TreeNode<Integer> root =
            MutableTreeNode.valueWithLeftAndRight(1, tree("2(4)(5)"), ImmutableTreeNode.value(3));
    private final TreeTraverser<Integer> traverser = new TreeTraverser<>();

    @Test
    void traversesInPreAndPostOrderDispatchingOnTheNodeKind() {
        KindRecorder in = new KindRecorder();
        // In-order visits the left subtree 4, 2, 5, then the root 1, then 3.
        traverser.traverseInOrder(root, in);
        assertEquals(List.of("i4", "i2", "i5", "m1", "i3"), in.visited);

        KindRecorder pre = new KindRecorder();
        // Pre-order visits the root first, then each subtree in the same order.
        traverser.traversePreOrder(root, pre);
        assertEquals(List.of("m1", "i2", "i4", "i5", "i3"), pre.visited);

        KindRecorder post = new KindRecorder();
        // Post-order visits both subtrees before the mutable root, which comes last.
        traverser.traversePostOrder(root, post);
        assertEquals(List.of("i4", "i5", "i2", "i3", "m1"), post.visited);
    }
}
