/*
 * Starts the Spring Boot application, whose auto-configuration and component scanning begin from
 * this package.
 */
package io.norretra.gearbox;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class GearboxApplication {
  public static void main(final String[] args) {
    SpringApplication.run(GearboxApplication.class, args);
  }
}
