package io.norretra.gearbox.binarytree;

/**
 * An element that may be visited by a visitor.
 *
 * @param <T> The type of data element held in a visitable element.
 */
@FunctionalInterface
public interface Visitable<T> {
    /**
     * Allows a visitor to visit a (possibly immutable) element referenced by the given visitor argument.
     *
     * @param visitor The visitor to operate on.
     */
    void accept(Visitor<T> visitor);
}
