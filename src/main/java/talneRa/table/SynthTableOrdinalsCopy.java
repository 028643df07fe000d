/*
 * Declares an empty package-private final class with no members.
 */
package talneRa.table;

final class SynthTableOrdinalsCopy
{
}
