package io.norretra.gearbox.algorithms.binarytree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.BiPredicate;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * A collection of algorithms for binary trees.
 */
public final class BinaryTree {

    /**
     * Throwing here keeps the utility class uninstantiable even through reflection.
     */
    private BinaryTree() {
        throw new AssertionError();
    }

    /**
     * Recover a binary tree where two nodes are swapped.
     *
     * @param root The root of the tree to be recovered.
     * @param comparator A {@code Comparator} that compares nodes.
     * @param <T> The type of the tree node.
     */
    public static <T> void recoverTree(final TreeNode<T> root, final Comparator<T> comparator) {
        if (root == null) {
            return;
        }
        // Slot 0 holds the first misplaced node, slot 1 the second misplaced node, and slot 2 the
        // previous node in in-order. Arrays.asList gives a fixed-size list that still allows set.
        List<TreeNode<T>> list = Arrays.asList(null, null, null);
        recoverTree(root, list, comparator);
        // The two nodes are fixed by swapping their values, not their links. Both nodes must
        // therefore be MutableTreeNode instances. Nothing changes when no out-of-order pair was
        // found.
        if (list.get(0) != null) {
            T temp = list.get(0).getValue();
            ((MutableTreeNode<T>) list.get(0)).setValue(list.get(1).getValue());
            ((MutableTreeNode<T>) list.get(1)).setValue(temp);
        }
    }

    private static <T> void recoverTree(final TreeNode<T> root,
                                        final List<TreeNode<T>> list,
                                        final Comparator<T> comparator) {
        if (root == null) {
            return;
        }
        recoverTree(root.getLeft(), list, comparator);
        // In-order traversal of a valid search tree is ascending, so each previous > current pair
        // is a violation. The first violation supplies node 0 and the last supplies node 1.
        // Example: 1,4,3,2,5 gives the pairs (4,3) and (3,2), so 4 and 2 are swapped back. With
        // adjacent nodes, 1,3,2,4 has one pair, and both nodes come from it.
        if (list.get(2) != null && comparator.compare(list.get(2).getValue(), root.getValue()) > 0) {
            if (list.get(0) == null) {
                list.set(0, list.get(2));
            }
            list.set(1, root);
        }
        list.set(2, root);
        recoverTree(root.getRight(), list, comparator);
    }

    /**
     * Inverts a binary tree.
     *
     * @param root The root of the tree to be inverted.
     * @param <T> The type of the tree node.
     * @return An {@code TreeNode<T>} representing the root of the inverted tree.
     */
    public static <T> TreeNode<T> invertTree(final TreeNode<T> root) {
        if (root == null) {
            return null;
        }
        TreeNode<T> left = invertTree(root.getLeft());
        TreeNode<T> right = invertTree(root.getRight());
        // The already inverted right subtree becomes the left child and vice versa. The result of
        // the with calls is returned rather than root itself.
        return root.withLeft(right).withRight(left);
    }

    /**
     * Flattens a binary tree into a linked list in place.
     *
     * @param root The root of the tree to be flattened.
     * @param <T> The type of the tree node.
     * @return A {@code MutableTreeNode<T>} representing the root of the flattened tree.
     */
    public static <T> MutableTreeNode<T> flatten(final MutableTreeNode<T> root) {
        if (root == null) {
            return null;
        }
        // flatten returns its argument, so leftWing is the left child after its own subtree has
        // been flattened into a right-linked chain.
        MutableTreeNode<T> leftWing = flatten((MutableTreeNode<T>) root.getLeft());
        flatten((MutableTreeNode<T>) root.getRight());

        // The left chain is spliced between root and the old right chain, which gives pre-order.
        // Example: 1(2(3,4),5) becomes 1-2-3-4-5 along right links. With no left child, the
        // already flattened right chain stays as it is.
        MutableTreeNode<T> leftTail = leftWing == null ? null : (MutableTreeNode<T>) getRightMostNode(leftWing);
        if (leftTail != null) {
            leftTail.setRight(root.getRight());
            root.setRight(root.getLeft());
            root.setLeft(null);
        }
        return root;
    }

    /**
     * Given the root node of a binary tree, turn the tree upside down and return the new root.
     *
     * @param root The root of the tree.
     * @param <T> The type of the tree node.
     * @return The new root of the upside down tree.
     */
    public static <T> MutableTreeNode<T> upsideDownBinaryTree(final MutableTreeNode<T> root) {
        if (root == null) {
            return null;
        }
        // A leaf is already upside down and is the base case of the recursion.
        if (root.isLeaf()) {
            return root;
        }
        // Both children are turned upside down first. The old left child then sits at the
        // right-most position of the new left subtree.
        root.setLeft(upsideDownBinaryTree((MutableTreeNode<T>) root.getLeft()));
        root.setRight(upsideDownBinaryTree((MutableTreeNode<T>) root.getRight()));
        // the left child becomes the new root; its right-most node takes the old right child
        // as its left child and the old root as its right child
        MutableTreeNode<T> rightMostNode = (MutableTreeNode<T>) getRightMostNode(root.getLeft());
        // Root's links are read and cleared before root is reattached as a leaf. Otherwise root
        // would still point at newRoot, its new ancestor, and form a cycle.
        MutableTreeNode<T> newRoot = (MutableTreeNode<T>) root.getLeft();
        root.setLeft(null);
        rightMostNode.setLeft(root.getRight());
        root.setRight(null);
        rightMostNode.setRight(root);
        return newRoot;
    }

    /**
     * Gets the right most node of a subtree.
     *
     * @param root The root of the tree.
     * @param <T> The type of the tree nodes.
     * @return A tree node that represents the right most node of the tree.
     */
    public static <T> TreeNode<T> getRightMostNode(final TreeNode<T> root) {
        // A null root is rejected with a NullPointerException. Only right links are followed.
        TreeNode<T> walker = Objects.requireNonNull(root, "root");
        while (walker.getRight() != null) {
            walker = walker.getRight();
        }
        return walker;
    }

    /**
     * Gets all duplicated subtrees in a tree.
     *
     * @param root The root of the tree.
     * @param serializer A {@code Function} that serializes a generic node into a string.
     * @param <T> The type of the tree nodes.
     * @return A {@code List<TreeNode<T>>} that contains roots of all the duplicated subtrees.
     */
    public static <T> List<TreeNode<T>> findDuplicateSubtrees(final TreeNode<T> root,
                                                              final Function<T, String> serializer) {
        // Entries are keyed by serialization, so each repeated shape is reported once, however
        // many times it occurs.
        Map<String, TreeNode<T>> duplicates = new HashMap<>();
        findDuplicateSubtrees(root, duplicates, new HashSet<>(), serializer);
        return new ArrayList<>(duplicates.values());
    }

    /**
     * Returns the serialization of the subtree, or an empty string for a missing child. "existing"
     * holds every serialization seen so far.
     */
    private static <T> String findDuplicateSubtrees(final TreeNode<T> root,
                                                     final Map<String, TreeNode<T>> duplicates,
                                                     final Set<String> existing,
                                                     final Function<T, String> serializer) {
        if (root == null) {
            return "";
        }
        StringBuilder serialization = new StringBuilder().append(serializer.apply(root.getValue()));

        String left = findDuplicateSubtrees(root.getLeft(), duplicates, existing, serializer);
        String right = findDuplicateSubtrees(root.getRight(), duplicates, existing, serializer);

        String id;
        // An empty "()" marks a missing left child, so left-only and right-only shapes differ.
        // Example: 1 with right leaf 2 is "1()(2)", and 1 with left leaf 2 is "1(2)".
        if (left.isEmpty() && right.isEmpty()) {
            id = serialization.toString();
        } else if (left.isEmpty()) {
            id = serialization.append("()").append('(').append(right).append(')').toString();
        } else if (right.isEmpty()) {
            id = serialization.append('(').append(left).append(')').toString();
        } else {
            id = serialization.append('(')
                              .append(left)
                              .append(')')
                              .append('(')
                              .append(right)
                              .append(')')
                              .toString();
        }

        // The first occurrence is only recorded. Every later occurrence overwrites the map entry,
        // so the reported root is the last one met in post-order.
        if (existing.contains(id)) {
            duplicates.put(id, root);
        } else {
            existing.add(id);
        }

        return id;
    }

    /**
     * Generates all structurally unique BST's (binary search trees) that store values 1...n.
     *
     * @param max Generates all BSTs that store values 1 to max(excluding 0)
     * @return A {@code List} that contains TreeNodes that are roots of the trees
     */
    public static List<TreeNode<Integer>> generateBst(final int max) {
        // A max of 0 gives an empty list. A negative max falls through to the empty-range case and
        // gives a list holding one null.
        return max == 0 ? new ArrayList<>() : generateBst(1, max);
    }

    private static List<TreeNode<Integer>> generateBst(final int min, final int max) {
        List<TreeNode<Integer>> trees = new ArrayList<>();
        // An empty range yields a single null tree, so the cross product below still produces one
        // tree for each tree on the other side.
        if (min > max) {
            trees.add(null);
            return trees;
        }
        // Each value i in turn is the root, paired with every left tree from [min, i-1] and every
        // right tree from [i+1, max]. Example: max 3 gives 5 trees. Subtree nodes are shared
        // between the generated trees, so changing one tree changes others.
        for (int i = min; i <= max; i++) {
            List<TreeNode<Integer>> lefts = generateBst(min, i - 1);
            List<TreeNode<Integer>> rights = generateBst(i + 1, max);
            for (TreeNode<Integer> left : lefts) {
                for (TreeNode<Integer> right : rights) {
                    trees.add(ImmutableTreeNode.valueWithLeftAndRight(i, left, right));
                }
            }
        }
        return trees;
    }

    /**
     * Gets the subtree that has all deepest nodes.
     * Note a subtree of a tree is a tree consisting of a node in that tree and
     * all of this node's descendants. The tree itself is also one of its subtrees.
     *
     * @param root The root of the tree.
     * @param <T> The type of the tree nodes.
     * @return The TreeNode representing the root of the subtree that contains all of the deepest nodes
     */
    public static <T> TreeNode<T> subtreeWithAllDeepest(final TreeNode<T> root) {
        return getSubtreeWithAllDeepestResult(root).deepestRoot;
    }

    /**
     * depth is the height of the subtree: 0 when empty, 1 for a leaf. deepestRoot is the lowest
     * node whose subtree holds all of the subtree's deepest nodes.
     */
    private static class SubtreeWithAllDeepestResult<T> {
        private final TreeNode<T> deepestRoot;
        private final int depth;

        SubtreeWithAllDeepestResult(final TreeNode<T> deepestRoot, final int depth) {
            this.deepestRoot = deepestRoot;
            this.depth = depth;
        }
    }

    private static <T> SubtreeWithAllDeepestResult<T> getSubtreeWithAllDeepestResult(final TreeNode<T> root) {
        if (root == null) {
            return new SubtreeWithAllDeepestResult<>(null, 0);
        }
        SubtreeWithAllDeepestResult<T> left = getSubtreeWithAllDeepestResult(root.getLeft());
        SubtreeWithAllDeepestResult<T> right = getSubtreeWithAllDeepestResult(root.getRight());

        if (left.deepestRoot == null && right.deepestRoot == null) {
            return new SubtreeWithAllDeepestResult<>(root, 1);
        }
        // This case gives the same result as the equal-depth case below.
        if (left.depth == 1 && right.depth == 1) {
            return new SubtreeWithAllDeepestResult<>(root, 2);
        }
        // With equal heights the deepest nodes lie on both sides, so only this node covers them
        // all. Otherwise the deeper side's answer is carried up with the height increased by one.
        if (left.depth == right.depth) {
            return new SubtreeWithAllDeepestResult<>(root, 1 + left.depth);
        }
        return left.depth < right.depth
                ? new SubtreeWithAllDeepestResult<>(right.deepestRoot, 1 + right.depth)
                : new SubtreeWithAllDeepestResult<>(left.deepestRoot, 1 + left.depth);
    }

    /**
     * Gets the longest consecutive parent-to-child path of the tree.
     * Assuming the following sample input:
     * <pre>
     *             1
     *              \
     *               3
     *              / \
     *             2   4
     *                  \
     *                   5
     * </pre>
     *
     * @param root The root of the tree.
     * @param isConsecutive Decides if the two nodes are considered consecutive.
     * @param <T>  The type of the tree nodes.
     * @return The length of the longest consecutive path (3-4-5 in the sample tree when each child is its parent plus one)
     */
    public static <T> int longestConsecutive(final TreeNode<T> root, final BiPredicate<T, T> isConsecutive) {
        return findLongestConsecutive(root, isConsecutive).globalLongest;
    }

    /**
     * globalLongest is the best path anywhere in the subtree. subTreeLongest is the longest path
     * that starts at this node and goes downward.
     */
    private static class LongestConsecutiveResult {
        private int globalLongest;
        private int subTreeLongest;

        LongestConsecutiveResult(final int globalLongest, final int subTreeLongest) {
            this.globalLongest = globalLongest;
            this.subTreeLongest = subTreeLongest;
        }
    }

    private static <T> LongestConsecutiveResult findLongestConsecutive(final TreeNode<T> root,
                                                                       final BiPredicate<T, T> isConsecutive) {
        if (root == null) {
            return new LongestConsecutiveResult(0, 0);
        }
        LongestConsecutiveResult left = findLongestConsecutive(root.getLeft(), isConsecutive);
        LongestConsecutiveResult right = findLongestConsecutive(root.getRight(), isConsecutive);

        // A non-null node is a path of length 1 on its own.
        LongestConsecutiveResult ret = new LongestConsecutiveResult(Math.max(1, Math.max(left.globalLongest,
                                                                                         right.globalLongest)), 1);
        // The predicate is asked as test(parent, child). Example for the sample tree: 5 gives 1, 4
        // gives 2 and 3 gives 3, so the result is 3.
        if (root.getLeft() != null && isConsecutive.test(root.getValue(), root.getLeft().getValue())) {
            ret.subTreeLongest = Math.max(ret.subTreeLongest, Math.max(2, left.subTreeLongest + 1));
        }
        if (root.getRight() != null && isConsecutive.test(root.getValue(), root.getRight().getValue())) {
            ret.subTreeLongest = Math.max(ret.subTreeLongest, Math.max(2, right.subTreeLongest + 1));
        }
        ret.globalLongest = Math.max(ret.globalLongest, ret.subTreeLongest);

        return ret;
    }

    /**
     * Gets the longest consecutive path of the tree from one node to another.
     * Assuming the following sample input:
     * <pre>
     *             1
     *              \
     *               3
     *              / \
     *             2   4
     *            / \   \
     *            1 0    5
     * </pre>
     *
     * @param root The root of the tree.
     * @param isConsecutive Decides if the two nodes are considered consecutive.
     * @param <T>  The type of the tree nodes.
     * @return The length of the longest consecutive path between two nodes (1-2-3-4-5 in the sample tree)
     */
    public static <T> int longestConsecutiveNodeToNode(final TreeNode<T> root,
                                                       final BiPredicate<T, T> isConsecutive) {
        return findLongestConsecutiveNodeToNode(root, isConsecutive).globalLongest;
    }

    /**
     * Dec holds the longest downward chain from this node where test(parent, child) holds. Inc
     * holds the chain where test(child, parent) holds.
     */
    private static class LongestConsecutiveNodeToNodeResult {
        private int globalLongest;
        private int subTreeLongestDec;
        private int subTreeLongestInc;

        LongestConsecutiveNodeToNodeResult(final int globalLongest,
                                           final int subTreeLongestDec,
                                           final int subTreeLongestInc) {
            this.globalLongest = globalLongest;
            this.subTreeLongestDec = subTreeLongestDec;
            this.subTreeLongestInc = subTreeLongestInc;
        }
    }

    private static <T> LongestConsecutiveNodeToNodeResult findLongestConsecutiveNodeToNode(final TreeNode<T> root,
                                                                                           final BiPredicate<T, T> isConsecutive) {
        if (root == null) {
            return new LongestConsecutiveNodeToNodeResult(0, 0, 0);
        }
        LongestConsecutiveNodeToNodeResult left = findLongestConsecutiveNodeToNode(root.getLeft(), isConsecutive);
        LongestConsecutiveNodeToNodeResult right = findLongestConsecutiveNodeToNode(root.getRight(), isConsecutive);

        LongestConsecutiveNodeToNodeResult ret = new LongestConsecutiveNodeToNodeResult(
                Math.max(1, Math.max(left.globalLongest, right.globalLongest)), 1, 1);

        // first check for decreasing order: 3,2,1,0
        if (root.getLeft() != null && isConsecutive.test(root.getValue(), root.getLeft().getValue())) {
            ret.subTreeLongestDec = Math.max(ret.subTreeLongestDec, Math.max(2, left.subTreeLongestDec + 1));
        }
        if (root.getRight() != null && isConsecutive.test(root.getValue(), root.getRight().getValue())) {
            ret.subTreeLongestDec = Math.max(ret.subTreeLongestDec, Math.max(2, right.subTreeLongestDec + 1));
        }
        ret.globalLongest = Math.max(ret.globalLongest, ret.subTreeLongestDec);

        // then check for increasing order: 1,2,3,4
        if (root.getLeft() != null && isConsecutive.test(root.getLeft().getValue(), root.getValue())) {
            ret.subTreeLongestInc = Math.max(ret.subTreeLongestInc, Math.max(2, left.subTreeLongestInc + 1));
        }
        if (root.getRight() != null && isConsecutive.test(root.getRight().getValue(), root.getValue())) {
            ret.subTreeLongestInc = Math.max(ret.subTreeLongestInc, Math.max(2, right.subTreeLongestInc + 1));
        }
        ret.globalLongest = Math.max(ret.globalLongest, ret.subTreeLongestInc);

        // then check for combined increasing order + decreasing order
        if (root.getLeft() != null && root.getRight() != null) {
            // A path through this node joins one chain of each kind and counts this node twice,
            // hence the - 1. Example: at 3 in the sample, the chains 3-2-1 and 3-4-5 give 3 + 3 -
            // 1 = 5.
            if (isConsecutive.test(root.getLeft().getValue(), root.getValue())
                    && isConsecutive.test(root.getValue(), root.getRight().getValue())) {
                ret.globalLongest = Math.max(ret.globalLongest,
                                             ret.subTreeLongestDec  + ret.subTreeLongestInc - 1);

            }
            if (isConsecutive.test(root.getValue(), root.getLeft().getValue())
                    && isConsecutive.test(root.getRight().getValue(), root.getValue())) {
                ret.globalLongest = Math.max(ret.globalLongest,
                                             ret.subTreeLongestDec + ret.subTreeLongestInc - 1);

            }
        }

        return ret;
    }

    /**
     * Gets the size of the largest BST(binary search tree) subtree inside an arbitrary binary tree.
     * A subtree includes any descendant nodes of that node.
     *
     * The following sample tree contains the largest BST subtree of size 3(5-1-8), whose size is the return value of this operation.
     *  10
     *  / \
     * 5  15
     * / \   \
     * 1  8   7
     *
     * @param comparator A {@code Comparator<T>} instance that helps compare two elements of type T.
     * @param root   The root of the tree.
     * @param <T>  The type of the tree nodes.
     * @return The number of nodes in the largest BST subtree
     */
    public static <T> int largestBstSubtree(final TreeNode<T> root, final Comparator<T> comparator) {
        if (root == null) {
            return 0;
        }
        return getLargestBstSubtreeResult(root, comparator).size;
    }

    /**
     * root is the root of the largest search tree found in the subtree, or null when empty. min
     * and max are the smallest and largest values of that search tree.
     */
    private static class LargestBstSubtreeResult<T> {
        private final TreeNode<T> root;
        private final int size;
        private final T min;
        private final T max;

        LargestBstSubtreeResult(final TreeNode<T> root, final int size, final T min, final T max) {
            this.root = root;
            this.size = size;
            this.min = min;
            this.max = max;
        }
    }

    private static <T> LargestBstSubtreeResult<T> getLargestBstSubtreeResult(final TreeNode<T> root,
                                                                             final Comparator<T> comparator) {
        // a missing child is an empty subtree
        if (root == null) {
            return new LargestBstSubtreeResult<>(null, 0, null, null);
        }
        // A leaf is a search tree of size 1 whose min and max are its own value.
        if (root.isLeaf()) {
            return new LargestBstSubtreeResult<>(root, 1, root.getValue(), root.getValue());
        }
        LargestBstSubtreeResult<T> left = getLargestBstSubtreeResult(root.getLeft(), comparator);
        LargestBstSubtreeResult<T> right = getLargestBstSubtreeResult(root.getRight(), comparator);

        // This node extends the tree only when each child's best result is the whole child
        // subtree, and its value lies strictly between left.max and right.min. Equal values
        // therefore never form a search tree. In the sample, 15-7 fails, so 10 cannot extend
        // either side and the result stays 3.
        if (root.getLeft() != null
                && root.getRight() != null
                && left.root == root.getLeft()
                && right.root == root.getRight()
                && comparator.compare(root.getValue(), left.max) > 0
                && comparator.compare(right.min, root.getValue()) > 0) {
            return new LargestBstSubtreeResult<>(root, left.size + 1 + right.size, left.min, right.max);
        }

        // A missing left child means the right child is present, because leaves were handled
        // above.
        if (root.getLeft() == null
                && root.getRight() == right.root
                && comparator.compare(right.min, root.getValue()) > 0) {
            return new LargestBstSubtreeResult<>(root, 1 + right.size, root.getValue(), right.max);
        }

        if (root.getRight() == null
                && root.getLeft() == left.root
                && comparator.compare(root.getValue(), left.max) > 0) {
            return new LargestBstSubtreeResult<>(root, 1 + left.size, left.min, root.getValue());
        }

        // the root does not form a BST with its children, keep the larger child result
        return left.size < right.size ? right : left;
    }

    /**
     * Merges two binary trees.
     *
     * Given two binary trees, merge them into a new binary tree.
     * The merge rule is that if two nodes overlap, then sum node values up as the new value of the merged node.
     * Otherwise, the NOT null node will be used as the node of the new tree.
     *
     *    Tree 1          Tree 2
     *       1              2
     *     /  \            / \
     *   3    2          1  3
     *  /                   \   \
     * 5                      4   7
     * Will be merged into
     *   3
     *  / \
     *  4   5
     * / \   \
     * 5   4   7
     *
     * @param first  The first binary tree.
     * @param second  The second binary tree.
     * @param valueAdder A {@code BiFunction} implementation the help add the value of two nodes that exist in both trees.
     * @param <T>   The type of the values of the tree node.
     * @return A TreeNode representing the root of the new tree
     */
    public static <T> TreeNode<T> mergeTrees(final TreeNode<T> first,
                                             final TreeNode<T> second,
                                             final BiFunction<T, T, T> valueAdder) {
        if (first == null && second == null) {
            return null;
        }
        // When only one side exists, that subtree is returned as it is, not copied. New nodes are
        // built only where both trees have a node.
        if (first == null || second == null) {
            return first == null ? second : first;
        }
        return ImmutableTreeNode.valueWithLeftAndRight(valueAdder.apply(first.getValue(), second.getValue()),
                                                       mergeTrees(first.getLeft(), second.getLeft(), valueAdder),
                                                       mergeTrees(first.getRight(), second.getRight(), valueAdder));
    }

    /**
     * Given a binary tree, return all root-to-leaf paths that satisfy a certain condition.
     *
     * NOTE: A leaf is a node with no children.
     *
     * @param root The root of the tree
     * @param condition A predicate that decides if a root-to-leaf path satisfies a certain condition
     * @param <T> The type of the values of the tree node.
     * @return A List that contains all paths that satisfy the given condition
     */
    public static <T> List<List<TreeNode<T>>> pathCondition(final TreeNode<T> root,
                                                 final Predicate<List<TreeNode<T>>> condition) {
        List<List<TreeNode<T>>> paths = new ArrayList<>();
        pathCondition(root, condition, paths, new LinkedList<>());
        return paths;
    }

    /**
     * "path" is one shared list used as a backtracking stack. It holds the nodes from the
     * top-level root down to the current node.
     */
    private static <T> void pathCondition(final TreeNode<T> root,
                                          final Predicate<List<TreeNode<T>>> condition,
                                          final List<List<TreeNode<T>>> paths,
                                          final LinkedList<TreeNode<T>> path) {
        if (root == null) {
            return;
        }
        path.addLast(root);
        // The predicate is tested only at leaves. A match is copied because "path" keeps changing
        // as the walk goes on.
        if (root.getLeft() == null && root.getRight() == null && condition.test(path)) {
            paths.add(new ArrayList<>(path));
        }
        pathCondition(root.getLeft(), condition, paths, path);
        pathCondition(root.getRight(), condition, paths, path);
        // Removing this node restores the path for the sibling subtree.
        path.removeLast();
    }

    /**
     * Check if a binary tree has the same properties between any two of its sub-trees.
     * @param root The root of the tree to be checked for.
     * @param computeProperty A {@code Function} that computes a certain property based on a tree.
     * @param <T> The type of the values of the tree node
     * @param <R> The return type of the computations decide the property
     * @return {@code true} if two sub-trees have the same property, or {@code false} if there isn't any.
     */
    public static <T, R> boolean checkEqualTree(final TreeNode<T> root,
                                                final Function<TreeNode<T>, R> computeProperty) {
        return checkEqualTree(root, root, computeProperty);
    }

    /**
     * Each edge below subRoot is cut in turn. The cut-off subtree's property is compared with the
     * property of the tree from root without it. Example with sums: for 5(10, 10(2,3)), cutting
     * 10(2,3) gives 15 against 15, so the result is true.
     */
    private static <T, R> boolean checkEqualTree(final TreeNode<T> root,
                                                 TreeNode<T> subRoot,
                                                 final Function<TreeNode<T>, R> computeProperty) {
        // A leaf has no edges to cut.
        if (subRoot == null || subRoot.isLeaf()) {
            return false;
        }
        if (subRoot.getLeft() != null) {
            TreeNode<T> leftTree = subRoot.getLeft();

            subRoot = subRoot.withLeft(null);

            R leftProperty = computeProperty.apply(leftTree);
            R rightProperty = computeProperty.apply(root);

            // The child is put back before any early return, so the links are restored either way.
            subRoot = subRoot.withLeft(leftTree);

            if (leftProperty.equals(rightProperty)) {
                return true;
            }
        }
        if (subRoot.getRight() != null) {
            TreeNode<T> rightTree = subRoot.getRight();

            subRoot = subRoot.withRight(null);

            R leftProperty = computeProperty.apply(root);
            R rightProperty = computeProperty.apply(rightTree);

            subRoot = subRoot.withRight(rightTree);

            if (leftProperty.equals(rightProperty)) {
                return true;
            }
        }
        return checkEqualTree(root, subRoot.getLeft(), computeProperty)
                || checkEqualTree(root, subRoot.getRight(), computeProperty);
    }
}
