/*
 * Gives static access to a single shared EventReporterImpl, which is created when the nested
 * holder class is first loaded.
 */
package com.didi.payment.base.report;

public class EventReporters {

  // Lazily initialized singleton holder
  private static class Holder {
    public static EventReporterImpl instance = new EventReporterImpl();
  }

  private EventReporters() {
    // Throws even if the constructor is reached by reflection, so no instance of this class can
    // exist.
    throw new RuntimeException(getClass().getSimpleName() + " should not be instantiated");
  }

  public static EventReporter getInstance() {
    return Holder.instance;
  }

}
