package util;

/**
 * Builds the data-binding mapper's error messages: the message text followed by the value it is about
 * (the string concatenation that the mapper's cases share).
 */
public final class ExceptionMessageFormatter {
  private ExceptionMessageFormatter() {}

  public static String format(Object value, String message) {
    return message + value;
  }
}
