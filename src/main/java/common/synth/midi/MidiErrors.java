/*
 * Static entry points for MIDI ports. The six on*Change and on*Error hooks have empty bodies, and
 * every open* method only constructs a MidiPortOpener and discards it. That constructor throws
 * MidiUnavailableException when no device of that name fits, so these calls act as existence
 * checks. showConnectionError logs a failure and can show a modal error dialog.
 */
package common.synth.midi;

import common.AppInfo;
import common.Log;

import javax.sound.midi.MidiUnavailableException;
import javax.swing.JOptionPane;

public class MidiErrors {
    public static void onPrimaryChange(int value) {
    }
    public static void onSecondaryChange(int value) {
    }
    public static void onBothChange(int value) {
    }
    public static void onPrimaryError(int value) {
    }
    public static void onSecondaryError(int value) {
    }
    public static void onBothError(int value) {
    }
    /**
     * Passing true makes the search require transmitters. Every other open* method uses the
     * one-argument constructor, which requires receivers.
     */
    public static void openInputPort(String deviceName) throws MidiUnavailableException {
        new MidiPortOpener(deviceName, true);
    }
    public static void openOutputPort(String deviceName) throws MidiUnavailableException {
        new MidiPortOpener(deviceName);
    }
    public static void openThruPort(String deviceName) throws MidiUnavailableException {
        new MidiPortOpener(deviceName);
    }
    public static void openSequencer(String deviceName) throws MidiUnavailableException {
        new MidiPortOpener(deviceName);
    }
    public static void openPrimaryDevice(String deviceName) throws MidiUnavailableException {
        new MidiPortOpener(deviceName);
    }
    public static void openSecondaryDevice(String deviceName) throws MidiUnavailableException {
        new MidiPortOpener(deviceName);
    }
    /**
     * The error is always logged. The dialog, parented on app and naming both the port label and
     * the device, appears only when showDialog is true.
     */
    public static void showConnectionError(AppInfo app,
            Exception e, String portLabel, String deviceName, boolean showDialog) {
        Log.error("MIDI Error on "+portLabel, e);
        if (showDialog)
            JOptionPane.showMessageDialog(app,
                    portLabel+": "+deviceName+" does not appear to be connected."+
                    "\nPlease check your MIDI port connections and "+AppInfo.getAppName()
                            +" MIDI preference settings before continuing.",
                    AppInfo.getAppName()+" Error", JOptionPane.ERROR_MESSAGE);
    }
}
