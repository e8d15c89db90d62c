/*
 * Final class with no fields, methods or behaviour of its own.
 */
package menu;

public final class MenuViewHolder {
}
