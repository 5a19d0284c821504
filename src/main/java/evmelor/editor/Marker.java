/*
 * Declares Marker, a final class with no fields or methods.
 */
package evmelor.editor;

public final class Marker {
}
