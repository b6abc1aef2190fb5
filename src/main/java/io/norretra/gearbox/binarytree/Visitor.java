package io.norretra.gearbox.binarytree;

/**
 * A visitor that visits (possibly immutable) {@link TreeNode} elements.
 *
 * @param <T> The type of the underlying data element held in a tree node.
 */
public interface Visitor<T> {
    /**
     * Allows this visitor to visit an immutable tree node.
     * 
     * @param immutableTreeNode The immutable tree node to process.
     */
    void visit(ImmutableTreeNode<T> immutableTreeNode);

    /**
     * Allows this visitor to visit a mutable tree node.
     * 
     * @param mutableTreeNode The mutable tree node to process.
     */
    void visit(MutableTreeNode<T> mutableTreeNode);
}
