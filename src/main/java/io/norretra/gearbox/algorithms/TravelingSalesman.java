package io.norretra.gearbox.algorithms;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TravelingSalesman {

  /**
   * Represents the solution to the Traveling Salesman Problem.
   *
   * @param cost The total cost (distance) of the optimal tour.
   * @param path The sequence of city indices in the optimal tour, starting and ending at the source
   *     (city 0).
   */
  public record Tour(double cost, List<Integer> path) {}

  private final int numberOfCities;
  private final double[][] distanceMatrix;
  private final double[][] memo;
  private final int[][] path;
  private final int allVisitedMask;
  private final int startCity = 0; // We always start our tour from city 0

  /**
   * Constructs a TravelingSalesman solver.
   *
   * @param distanceMatrix A square matrix where distanceMatrix[i][j] is the distance from city i to
   *     city j.
   */
  public TravelingSalesman(final double[][] distanceMatrix) {
    // Only the first row's length is checked against the row count. The caller's array is kept,
    // not copied. memo and path each hold n × 2^n entries; 20 cities give about 21 million.
    if (distanceMatrix == null
        || distanceMatrix.length == 0
        || distanceMatrix.length != distanceMatrix[0].length) {
      throw new IllegalArgumentException("A valid, square distance matrix is required.");
    }
    this.numberOfCities = distanceMatrix.length;
    this.distanceMatrix = distanceMatrix;
    // The mask representing all cities have been visited. e.g., for 3 cities, it's 111.
    this.allVisitedMask = (1 << numberOfCities) - 1;
    // memo[city][mask] is the minimum cost to start at city 0, visit exactly the cities whose
    // bits are set in mask and end at city. Bit i (1 << i) set means city i is visited.
    this.memo = new double[numberOfCities][1 << numberOfCities];
    // maps who the previous city was to reconstruct the path.
    this.path = new int[numberOfCities][1 << numberOfCities];

    // -1 signifies an uncalculated state in the memoization table.
    for (int i = 0; i < numberOfCities; i++) {
      for (int j = 0; j < (1 << numberOfCities); j++) {
        memo[i][j] = -1.0;
      }
    }
  }

  /**
   * Solves the TSP using the Held-Karp algorithm.
   *
   * @return A Tour object containing the optimal cost and path.
   */
  public Tour solve() {
    // This case must be handled separately as the main logic requires visiting at least two cities.
    if (numberOfCities == 1) {
      // A single city tours to itself at zero cost.
      return new Tour(0.0, List.of(0, 0));
    }

    int initialMask;
    // Initialize paths from the start city (0) to all other cities.
    // These are the base cases for our dynamic programming.
    for (int i = 0; i < numberOfCities; i++) {
      if (i == startCity) {
        continue;
      }
      // The mask contains the start city and city i.
      initialMask = (1 << startCity) | (1 << i);
      // Base cases are the masks with exactly two bits: the start city and city i.
      memo[i][initialMask] = distanceMatrix[startCity][i];
      path[i][initialMask] = startCity;
    }

    // Iterate through subsets of cities by their size, from 3 to n.
    for (int subGraphSize = 3; subGraphSize <= numberOfCities; subGraphSize++) {
      // Masks are taken in order of size, so every prevMask, which has one bit fewer, is filled
      // before it is read.
      for (int mask = 0; mask < (1 << numberOfCities); mask++) {
        // Only consider masks with the current number of set bits.
        if (Integer.bitCount(mask) != subGraphSize) {
          continue;
        }
        // All subtours must include the start city (0).
        if ((mask & (1 << startCity)) == 0) {
          continue;
        }

        // Calculate the shortest path to each 'k' in the current subset.
        for (int k = 0; k < numberOfCities; k++) {
          // The endpoint 'k' must not be the start city and must be in the current set of cities.
          if (k == startCity || (mask & (1 << k)) == 0) {
            continue;
          }
          double minCost = Double.POSITIVE_INFINITY;
          int prevCity = -1;
          // Consider all previous cities 'j' in the set to travel from.
          int prevMask = mask ^ (1 << k); // The mask without city 'k'.
          for (int j = 0; j < numberOfCities; j++) {
            // memo only holds paths ending at a non-start city, so j skips the start city. For
            // size 3 or more, prevMask still holds at least one other city.
            if (j == k || j == startCity || (prevMask & (1 << j)) == 0) {
              continue;
            }
            double currentCost = memo[j][prevMask] + distanceMatrix[j][k];
            if (currentCost < minCost) {
              minCost = currentCost;
              prevCity = j;
            }
          }
          memo[k][mask] = minCost;
          path[k][mask] = prevCity;
        }
      }
    }
    // Find the minimum total tour cost by returning to the start city.
    double minTourCost = Double.POSITIVE_INFINITY;
    int lastCity = -1;
    for (int i = 0; i < numberOfCities; i++) {
      if (i == startCity) {
        continue;
      }
      // lastCity stays -1 when no tour cost is below infinity, and reconstructTour then returns an
      // empty list.
      double tourCost = memo[i][allVisitedMask] + distanceMatrix[i][startCity];
      if (tourCost < minTourCost) {
        minTourCost = tourCost;
        lastCity = i;
      }
    }
    // Reconstruct the optimal path.
    List<Integer> tourPath = reconstructTour(lastCity);
    return new Tour(minTourCost, tourPath);
  }

  /** Reconstructs the sequence of cities in the optimal tour. */
  private List<Integer> reconstructTour(final int lastCity) {
    if (lastCity == -1) {
      return Collections.emptyList();
    }
    List<Integer> tour = new ArrayList<>();
    int currentMask = allVisitedMask;
    int currentCity = lastCity;

    // Each city's bit is cleared after it is read, so each lookup uses the mask under which that
    // entry was stored. Example: for the tour 0→2→1→0, the loop yields [1, 2], the start city is
    // added, the list is reversed to [0, 2, 1], and 0 is appended.
    while (currentCity != startCity) {
      tour.add(currentCity);
      int prevCity = path[currentCity][currentMask];
      currentMask ^= (1 << currentCity); // Remove the current city from the mask.
      currentCity = prevCity;
    }
    tour.add(startCity);
    // The path is built backwards, so reverse it and add the start city to close the loop.
    Collections.reverse(tour);
    tour.add(startCity);
    return tour;
  }
}
