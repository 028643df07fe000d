package common.synth;

public abstract class GroupNode extends SynthNode {

	public GroupNode(SynthNode parent, int index) {
		super(parent, index);
	}

	/** Overriden: I am a group! */
	public final boolean isGroup() {
		return true;
	}
	
	/** A group is valid only when it has no children */
	public final boolean isValid() {
		if (getChildCount() == 0) {
			return true;
		} else {
			return false;
		}
	}
}
