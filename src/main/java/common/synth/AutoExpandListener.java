/*
 * Handles an action event by expanding the tree path at SynthState's target when shouldExpand
 * approves the current path, and records the result in expandedFlag. A root-row or already
 * expanded target is left alone.
 */
package common.synth;

import common.SynthState;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AutoExpandListener implements ActionListener {
    
    private SynthTree tree;
    
    AutoExpandListener(SynthTree tree) {
	this.tree = tree;
    }
    
    public final void actionPerformed(ActionEvent e) {
	// A pending expand is used only once: the flag is reset, SynthState cleared and expandTimer
	// stopped before the target is checked.
	if (tree.pendingExpand) {
	    tree.pendingExpand = false;
	    SynthState.clear();
	    tree.expandTimer.stop();
	}
	
	if (SynthState.getTargetPath() == null)
	    return;
	
	if (tree.getRowForPath(SynthState.getTargetPath()) == 0) 
	    return;
	
	if (tree.isExpanded(SynthState.getTargetPath())) 
	    return;
	    
	if (tree.shouldExpand(SynthState.getCurrentPath())) {
	    tree.expandedFlag = true;
	    tree.expandPath(SynthState.getTargetPath());
	} else {
	    tree.expandedFlag = false;
	}
    }    
}
