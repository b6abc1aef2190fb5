/*
 * Checks the degenerate one-city case of the travelling salesman solver.
 */
package io.norretra.gearbox.algorithms;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class TravelingSalesmanTest {

  @Test
  void oneCityIsATourOfNoCost() {
    TravelingSalesman.Tour tour = new TravelingSalesman(new double[][] {{0}}).solve();
    assertEquals(0.0, tour.cost());
    // The tour starts and ends at city 0 and has no edges, so its cost is zero.
    assertEquals(List.of(0, 0), tour.path());
  }
}
