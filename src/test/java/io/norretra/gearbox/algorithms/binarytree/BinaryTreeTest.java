/*
 * Checks the binary tree algorithms against small trees written in parenthesis notation. Methods
 * that restructure in place get mutable copies, and the rest get immutable trees. Each result is
 * compared through its serialized string, or through a set of strings where order does not matter.
 */
package io.norretra.gearbox.algorithms.binarytree;

import static io.norretra.gearbox.algorithms.binarytree.Trees.mutableTree;
import static io.norretra.gearbox.algorithms.binarytree.Trees.string;
import static io.norretra.gearbox.algorithms.binarytree.Trees.tree;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.function.BiPredicate;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class BinaryTreeTest {

    /**
     * Holds when the second value is exactly one more than the first, as in a parent 3 with a
     * child 4.
     */
    private static final BiPredicate<Integer, Integer> PLUS_ONE = (a, b) -> b == a + 1;

    /**
     * Adds up every value in the subtree and returns 0 for a null node; it is handed to
     * checkEqualTree as its sum function.
     */
    private static int sum(final TreeNode<Integer> root) {
        return root == null ? 0 : root.getValue() + sum(root.getLeft()) + sum(root.getRight());
    }

    /**
     * Collecting into a set lets tests compare results without depending on the order the
     * algorithm returns them in.
     */
    private static Set<String> strings(final List<TreeNode<Integer>> roots) {
        return roots.stream().map(Trees::string).collect(Collectors.toSet());
    }

    @Test
    void recoverTreeSwapsTheTwoMisplacedValuesBack() {
        // The in-order sequence is 1, 3, 2, 4. Swapping the misplaced 3 and 2 back gives 1, 2, 3,
        // 4, and the nodes are changed in place.
        TreeNode<Integer> swappedApart = mutableTree("3(1)(4(2))");
        BinaryTree.recoverTree(swappedApart, Comparator.naturalOrder());
        assertEquals("2(1)(4(3))", string(swappedApart));

        // The in-order sequence is 3, 2, 1, so the swapped pair is the root 1 and the leaf 3.
        // Swapping them puts 3 at the root.
        TreeNode<Integer> rootAndLeaf = mutableTree("1(3()(2))");
        BinaryTree.recoverTree(rootAndLeaf, Comparator.naturalOrder());
        assertEquals("3(1()(2))", string(rootAndLeaf));
    }

    @Test
    void invertTreeMirrorsEveryLevel() {
        // Every left and right child trades places at each level, so 4 and 5 swap under 2, and 2
        // and 3 swap under 1.
        assertEquals("1(3)(2(5)(4))", string(BinaryTree.invertTree(tree("1(2(4)(5))(3)"))));
    }

    @Test
    void flattenMakesAPreOrderRightChain() {
        // The pre-order sequence 1, 2, 3, 4, 5, 6 becomes a chain of right children with every
        // left slot empty.
        assertEquals("1()(2()(3()(4()(5()(6)))))",
                string(BinaryTree.flatten(mutableTree("1(2(3)(4))(5()(6))"))));
    }

    @Test
    void upsideDownBinaryTreeMakesTheLeftMostLeafTheRoot() {
        // Leaf 4 becomes the root, its sibling 5 becomes its left child, and the old parent 2
        // moves to the right with the old right child 3 on its left and the old root 1 on its
        // right.
        assertEquals("4(5)(2(3)(1))", string(BinaryTree.upsideDownBinaryTree(mutableTree("1(2(4)(5))(3)"))));
    }

    @Test
    void findDuplicateSubtreesReturnsOneRootPerRepeatedShape() {
        // The subtree 2(4) appears twice and the leaf 4 appears three times. Each repeated shape
        // yields a single root, so there are two results.
        List<TreeNode<Integer>> duplicates =
                BinaryTree.findDuplicateSubtrees(tree("1(2(4))(3(2(4))(4))"), String::valueOf);
        assertEquals(2, duplicates.size());
        assertEquals(Set.of("2(4)", "4"), strings(duplicates));
    }

    @Test
    void generateBstMakesEveryBstOfOneToN() {
        // Three distinct keys give five BST shapes, one for each way of choosing the root and
        // splitting the rest.
        assertEquals(Set.of("1()(2()(3))", "1()(3(2))", "2(1)(3)", "3(1()(2))", "3(2(1))"),
                strings(BinaryTree.generateBst(3)));
    }

    @Test
    void subtreeWithAllDeepestFindsTheirLowestCommonRoot() {
        // The deepest leaves, 7 and 4, both sit at depth 4, and their lowest common ancestor is 2.
        assertEquals("2(7)(4)", string(BinaryTree.subtreeWithAllDeepest(tree("3(5(6)(2(7)(4)))(1(0)(8))"))));
    }

    @Test
    void longestConsecutiveCountsParentToChildAndNodeToNodePaths() {
        // The first count follows parent-to-child only, giving 3, 4, 5, which is 3 nodes. The
        // second lets a path pass through a node, giving 1, 2, 3, 4, 5 through 3, which is 5
        // nodes.
        assertEquals(3, BinaryTree.longestConsecutive(tree("1()(3(2)(4()(5)))"), PLUS_ONE));
        assertEquals(5, BinaryTree.longestConsecutiveNodeToNode(tree("1()(3(2(1)(0))(4()(5)))"), PLUS_ONE));
    }

    @Test
    void largestBstSubtreeCountsItsNodes() {
        // The subtree 5(1)(8) is a valid BST of 3 nodes. The whole tree is not one, because 7 sits
        // as the right child of 15.
        assertEquals(3, BinaryTree.largestBstSubtree(tree("10(5(1)(8))(15()(7))"), Comparator.naturalOrder()));
    }

    @Test
    void mergeTreesAddsOverlappingNodes() {
        // Overlapping positions are summed (1 + 2 = 3, 3 + 1 = 4, 2 + 3 = 5), and a node present
        // in only one tree is kept as it is (5, 4, 7).
        assertEquals("3(4(5)(4))(5()(7))",
                string(BinaryTree.mergeTrees(tree("1(3(5))(2)"), tree("2(1()(4))(3()(7))"), Integer::sum)));
    }

    @Test
    void pathConditionKeepsTheRootToLeafPathsThatMatch() {
        List<List<TreeNode<Integer>>> paths = BinaryTree.pathCondition(
                tree("5(4(11(7)(2)))(8(13)(4(5)(1)))"),
                path -> path.stream().mapToInt(TreeNode::getValue).sum() == 22);
        // Only two root-to-leaf paths sum to 22: 5 + 4 + 11 + 2 and 5 + 8 + 4 + 5. The path ending
        // in 7 sums to 27.
        assertEquals(List.of(List.of(5, 4, 11, 2), List.of(5, 8, 4, 5)),
                paths.stream()
                     .map(path -> path.stream().map(TreeNode::getValue).collect(Collectors.toList()))
                     .collect(Collectors.toList()));
    }

    @Test
    void checkEqualTreeFindsAnEdgeThatSplitsTheSumInHalf() {
        // The total is 30, and cutting the edge above 10(2)(3) leaves 15 on each side.
        TreeNode<Integer> cutAtRoot = mutableTree("5(10)(10(2)(3))");
        assertTrue(BinaryTree.checkEqualTree(cutAtRoot, BinaryTreeTest::sum));
        // Checking a cut must leave the tree as it was.
        assertEquals("5(10)(10(2)(3))", string(cutAtRoot));

        // The total is 16, and cutting off the leaf 8 leaves 8 on each side.
        assertTrue(BinaryTree.checkEqualTree(mutableTree("2(1(8)(2))(3)"), BinaryTreeTest::sum));
        // The total is 35, which is odd, so no cut can split it evenly.
        assertFalse(BinaryTree.checkEqualTree(mutableTree("1(2)(10(2)(20))"), BinaryTreeTest::sum));
    }
}
