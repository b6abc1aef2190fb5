package io.norretra.gearbox.algorithms;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.BiConsumer;
import java.util.function.BiPredicate;

/**
 * Matrix is a generic data structure that represents a 2D matrix and includes common matrix
 * operations.
 *
 * @param <T> the type of elements in this matrix.
 */
public class Matrix<T> {
  /**
   * ROW_OFFSETS and COL_OFFSETS are used to navigate the matrix in four directions: up, right,
   * down, left. e.g., ROW_OFFSETS[0] = -1 and COL_OFFSETS[0] = 0 represent the top neighbor.
   */
  private static final int[] ROW_OFFSETS = {-1, 0, 1, 0};

  private static final int[] COL_OFFSETS = {0, 1, 0, -1};
  private final T[][] matrix;
  private final int numRows;
  private final int numCols;

  /**
   * Rejects null, empty, zero-column or ragged input. Each row is cloned, so later writes to the
   * caller's row arrays do not reach this grid. The elements themselves are shared.
   */
  public Matrix(final T[][] matrix) {
    if (matrix == null || matrix.length == 0) {
      throw new IllegalArgumentException("Matrix cannot be null or empty.");
    }
    int rows = matrix.length;
    if (matrix[0] == null) {
      throw new IllegalArgumentException("Matrix cannot contain null rows.");
    }
    int columns = matrix[0].length;
    if (columns == 0) {
      throw new IllegalArgumentException("Matrix cannot have zero columns.");
    }
    // A generic array cannot be created directly, so an Object array is cast. The result stays in
    // this private field and is never handed out as T[][].
    @SuppressWarnings("unchecked")
    T[][] newMatrix = (T[][]) new Object[rows][];
    for (int i = 0; i < rows; i++) {
      if (matrix[i] == null || matrix[i].length != columns) {
        throw new IllegalArgumentException("Matrix must be rectangular and cannot contain null rows.");
      }
      // Clone the inner row to prevent external modification of the grid.
      newMatrix[i] = matrix[i].clone();
    }
    this.matrix = newMatrix;
    this.numRows = matrix.length;
    this.numCols = matrix[0].length;
  }

  public int getNumRows() {
    return numRows;
  }

  public int getNumCols() {
    return numCols;
  }

  public T get(final int row, final int col) {
    checkBounds(row, col);
    return matrix[row][col];
  }

  public void set(final int row, final int col, final T value) {
    checkBounds(row, col);
    matrix[row][col] = value;
  }

  /**
   * Performs a breadth-first search (BFS) traversal within the grid.
   *
   * @param startRow The row to start the traversal from.
   * @param startCol The column to start the traversal from.
   * @param processCurrentCell A consumer to execute on each visited cell.
   * @param shouldEnqueue A predicate to determine if a neighbor should be visited.
   */
  public void traverseBfs(
      final int startRow,
      final int startCol,
      final BiConsumer<Integer, Integer> processCurrentCell,
      final BiPredicate<Integer, Integer> shouldEnqueue) {
    // The start cell must be in bounds. If shouldEnqueue rejects it, nothing is processed. A cell
    // is marked visited when it is enqueued, not when it is processed, so each cell enters the
    // queue at most once.
    checkBounds(startRow, startCol);
    Deque<int[]> queue = new ArrayDeque<>();
    boolean[][] visited = new boolean[numRows][numCols];

    if (shouldEnqueue.test(startRow, startCol)) {
      queue.addLast(new int[] {startRow, startCol});
      visited[startRow][startCol] = true;
    }
    while (!queue.isEmpty()) {
      int[] current = queue.removeFirst();
      int currentRow = current[0];
      int currentCol = current[1];
      processCurrentCell.accept(currentRow, currentCol);
      // Neighbours are checked in the order up, right, down, left.
      for (int i = 0; i < ROW_OFFSETS.length; i++) {
        int nextRow = currentRow + ROW_OFFSETS[i];
        int nextCol = currentCol + COL_OFFSETS[i];
        if (nextRow >= 0
            && nextRow < numRows
            && nextCol >= 0
            && nextCol < numCols
            && !visited[nextRow][nextCol]
            && shouldEnqueue.test(nextRow, nextCol)) {
          visited[nextRow][nextCol] = true;
          queue.addLast(new int[] {nextRow, nextCol});
        }
      }
    }
  }

  private void checkBounds(final int row, final int col) {
    // Out-of-range coordinates raise IllegalArgumentException, never an array index exception.
    if (row < 0 || row >= numRows || col < 0 || col >= numCols) {
      throw new IllegalArgumentException("Coordinates are out of bounds.");
    }
  }
}
