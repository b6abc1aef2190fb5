/*
 * Builds test trees from parenthesis text and writes them back to it. Mutable trees are made by
 * parsing an immutable tree and then copying it node by node.
 */
package io.norretra.gearbox.algorithms.binarytree;

/** Test helper: trees written as {@code BinaryTreeSerde.usingParenthesesDelimiter()} writes them. */
public final class Trees {
    /**
     * Shared by all three helpers, so a parsed tree and its written form use the same notation.
     */
    private static final BinaryTreeSerde<Integer> SERDE = BinaryTreeSerde.usingParenthesesDelimiter();

    private Trees() {
    }

    public static TreeNode<Integer> tree(final String string) {
        return SERDE.deserialize(string, Integer::valueOf);
    }

    /**
     * The cast holds for any non-empty text, because the copy always creates a mutable node for a
     * non-null root.
     */
    public static MutableTreeNode<Integer> mutableTree(final String string) {
        return (MutableTreeNode<Integer>) mutable(tree(string));
    }

    public static String string(final TreeNode<Integer> root) {
        return SERDE.serialize(root);
    }

    /**
     * Rebuilds the tree bottom-up with the same values and shape. A null child stays null.
     */
    private static TreeNode<Integer> mutable(final TreeNode<Integer> node) {
        return node == null
                ? null
                : MutableTreeNode.valueWithLeftAndRight(node.getValue(), mutable(node.getLeft()), mutable(node.getRight()));
    }
}
