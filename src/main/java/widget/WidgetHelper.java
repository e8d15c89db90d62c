/*
 * Declares a final class with no fields or methods of its own.
 */
package widget;

public final class WidgetHelper {
}
