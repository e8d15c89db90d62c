/*
 * Non-final class with no members, left open for subclasses.
 */
package model;

public class SensorData {
}
