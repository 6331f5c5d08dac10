/*
 * Writes four field names on a customer query writer in argument order, with one startField call
 * each.
 */
package app.bootstrap;

import graph.GraphWriter;

public final class FieldListUtil {
  public static void appendFields(
      GraphWriter.CustomerQuery writer, String f0, String f1, String f2, String f3) {
    writer.startField(f0);
    writer.startField(f1);
    writer.startField(f2);
    writer.startField(f3);
  }
}
