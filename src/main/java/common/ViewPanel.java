package common;

/** The panel holding the views of a workspace. */
public interface ViewPanel extends SynthView {

	SynthWorkspace getWorkspace();
}
