package io.norretra.gearbox.controller;

import io.norretra.gearbox.algorithms.TravelingSalesman;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/tsp")
public class TravelingSalesmanController {

  public record TspResponse(double cost, List<String> path) {}

  public record Request(List<String> cities, double[][] distanceMatrix) {}

  /**
   * Solves the Traveling Salesman Problem.
   *
   * @param request A request body containing the distance matrix and city names.
   * @return A ResponseEntity containing the TspResponse with the tour details.
   */
  @PostMapping("/solve")
  public ResponseEntity<?> solveTsp(@RequestBody final Request request) {
    // An empty city list with an empty matrix passes both checks and reaches the solver.
    if (
        request.cities() == null ||
        request.distanceMatrix() == null ||
        request.cities().size() != request.distanceMatrix().length
    ) {
      // A plain string body is why the return type is ResponseEntity<?>.
      return ResponseEntity.badRequest().body("Number of cities must match the dimensions of the distance matrix.");
    }
    // Skipped for an empty matrix, which has no first row to read.
    if (
        request.distanceMatrix().length > 0 &&
        request.cities().size() != request.distanceMatrix()[0].length
    ) {
      return ResponseEntity.badRequest().body("Distance matrix must be square.");
    }

    // 1. Initialize and solve the problem.
    TravelingSalesman tsp = new TravelingSalesman(request.distanceMatrix());
    TravelingSalesman.Tour tourResult = tsp.solve();

    // 2. Translate the numeric path back to city names.
    List<String> namedPath = tourResult.path().stream()
        .map(request.cities()::get)
        .collect(Collectors.toList());

    // 3. Build the final response object.
    TspResponse response = new TspResponse(tourResult.cost(), namedPath);

    return ResponseEntity.ok(response);
  }
}
