/*
 * Checks breadth-first traversal over a grid, where a predicate decides which cells are passable,
 * and checks that a ragged grid is refused when built.
 */
package io.norretra.gearbox.algorithms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class MatrixTest {

  @Test
  void traverseBfsVisitsTheConnectedCellsByDistance() {
    // Only the cells holding 1 are passable. Cells (0,2), (1,0) and (1,2) hold 0, so the walk
    // skips them.
    Matrix<Integer> grid = new Matrix<>(new Integer[][] {{1, 1, 0}, {0, 1, 0}, {1, 1, 1}});
    List<String> visited = new ArrayList<>();
    grid.traverseBfs(0, 0, (row, col) -> visited.add(row + "," + col), (row, col) -> grid.get(row, col) == 1);
    // The visit order follows distance from the start: (0,0) is 0 steps away, (0,1) is 1, (1,1) is
    // 2, (2,1) is 3, and (2,2) and (2,0) are both 4.
    assertEquals(List.of("0,0", "0,1", "1,1", "2,1", "2,2", "2,0"), visited);
  }

  @Test
  void refusesARaggedGrid() {
    // The rows have lengths 2 and 1, so construction throws.
    assertThrows(IllegalArgumentException.class, () -> new Matrix<>(new Integer[][] {{1, 1}, {1}}));
  }
}
