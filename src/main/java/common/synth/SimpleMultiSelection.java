/*
 * Adds nothing to MultiSelection; its implicit constructor leaves the label null.
 */
package common.synth;

public final class SimpleMultiSelection extends MultiSelection {
}
