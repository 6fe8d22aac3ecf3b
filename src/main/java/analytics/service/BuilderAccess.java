/*
 * Exposes a Configurable context and keyed adders for numbers, text, flags and labels.
 */
package analytics.service;

public interface BuilderAccess<U extends Configurable> {
  U context();

  void addNumber(String key, int value);

  void addText(String key, String value);

  void addFlag(String key, boolean value);

  void addLabel(String key, String value);
}
