/*
 * Three constants, PRIMARY, SECONDARY and BOTH, in that declaration order.
 */
package common.synth.midi;

public enum PortRole {
    PRIMARY,
    SECONDARY,
    BOTH
}
