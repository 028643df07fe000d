package common;

import common.synth.SynthNode;

/** A view told by its document of every change to the document's nodes. */
public interface SynthEditListener {

	void nodeAdded(SynthNode node);

	void nodesAdded(SynthNode[] nodes);

	void nodesReplaced(SynthNode start, SynthNode end);

	void nodesRemoved(SynthNode[] nodes);

	void nodesInserted(SynthNode[] nodes);

	void nodesMoved(SynthNode[] nodes);

	/** The whole document may have changed. */
	void update();
}
