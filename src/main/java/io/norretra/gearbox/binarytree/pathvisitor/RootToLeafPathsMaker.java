package io.norretra.gearbox.binarytree.pathvisitor;

import io.norretra.gearbox.binarytree.TreeNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * A visitor that enumerates all root-to-leaf paths in a given binary tree.
 * 
 * @param <T> The type of elements stored in the tree nodes.
 */
public class RootToLeafPathsMaker<T> extends AbstractRootToLeafPathVisitor<T, List<Path<T>>> {
    private final List<Path<T>> paths = new ArrayList<>();

    /**
     * Creates and returns a root-to-leaf-path list constructor for the given {@code root}.
     * 
     * @param root The root of the target binary tree.
     * @return A root-to-leaf path list constructor.
     */
    public static <T> RootToLeafPathsMaker<T> constructFor(final TreeNode<T> root) {
        // The walk runs here, so the returned instance already holds every path.
        Objects.requireNonNull(root, "root");
        final RootToLeafPathsMaker<T> instance = new RootToLeafPathsMaker<>();
        instance.visit(root);
        return instance;
    }

    /**
     * Returns an unmodifiable view of the list of paths along the tree.
     * 
     * @return An unmodifiable view of the list of paths along the tree.
     */
    public List<Path<T>> getAllPaths() {
        return getVisitResult();
    }

    @Override
    public List<Path<T>> getVisitResult() {
        // A read-only view backed by the live list; the Path objects inside stay mutable.
        return Collections.unmodifiableList(getPaths());
    }

    /**
     * The copy is needed because the base visitor shortens and extends the same Path right after
     * this call. Without it, every stored entry would end up as the one shared object.
     */
    @Override
    protected void visitLeaf(final Path<T> path) {
        // Preserve path history
        getPaths().add(Path.deepCopyOf(path));
    }

    private List<Path<T>> getPaths() {
        return paths;
    }

    /**
     * Recursively collects all of the root-to-leaf paths of the tree starting at {@code root}.
     * <p>
     * Since root-to-leaf paths are of interest in many tree computation algorithms, this method can
     * be useful under a wide-range of circumstances. The paths are stored from left to right.
     * 
     * @param root The root of the subtree to collect paths from.
     * @param path The path leading to {@code root}.
     */
    @Deprecated
    protected void constructTreePaths(final TreeNode<T> root, final Path<T> path) {
        if (root == null) {
            return;
        }

        // Visit current node and extend the path
        path.addLast(root);

        // A node with only one child recurses into a null subtree, which returns immediately
        // without touching the path.
        if (root.isLeaf()) {
            // The path is ended and we can save this unrolled path to the collection
            getPaths().add(Path.deepCopyOf(path));
        } else {
            // Still much to do
            constructTreePaths(root.getLeft(), path);
            // The left subtree is walked first, so paths are stored from left to right.
            constructTreePaths(root.getRight(), path);
        }

        // Go back to parent and unroll the path accordingly
        path.removeLast();
    }
}
