/*
 * Declares an empty final class with no fields or methods.
 */
package hk.teldato.swedawatch;

public final class ReservedHolder {}
