package common.synth;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;
import java.util.regex.Pattern;

/** Base class in the SynthNode hierarchy. Represents a node 
 *  which can contain many child SynthNodes.
 *  The default constructor SynthNode(null, 0) produces a "root" node with
 *  no children to which additional children can be added using
 *  the addChild(SynthNode) and insertChild(int, SynthNode) methods.
 */
public abstract class SynthNode implements Transferable, Cloneable {

	public SynthNode() {
		this(null, 0);
	}
	
	/**
	 * documentNode becomes the parent. Order, stamp and type code start at -1; text is empty with
	 * a length limit of 0; the node starts dirty and unvalidated.
	 */
	public SynthNode(SynthNode documentNode, int index) {
		this.parent = documentNode;
		this.index = index;
		this.order = -1;
		this.stamp = -1;
		this.dirty = true;
		this.text = "";
		// setText never changes this limit, so it stays 0 unless a subclass or copyTo sets it;
		// SynthTableModel cuts edits to this length.
		this.textLength = text.length();
		this.children = new Vector();
		// The single flavor slot starts null, so until a subclass fills it isDataFlavorSupported
		// returns false and getTransferData throws.
		this.flavors = new DataFlavor[1];
		this.validated = false;
		this.typeCode = -1;
	}
	
	/** SynthNode representing the (usually document) node above this SynthNode */
	protected SynthNode parent;
	
	/** Index of this node in its parent's children */
	protected int index;
	
	/** Order value of this node, used when sorting by category. */
	private int order;
	
	/** Stamp value associated with this node */
	private int stamp;
	
	private int typeCode;
	
	/** Any text associated with this SynthNode -
	 * Every SynthNode stores some kind of text to allow subclasses to store
	 * freehand text information or just to ensure that this class can be used 
	 * generically by displaying this text. */
	protected String text;
	
	/** Maximum length of the text associated with this SynthNode */
	protected int textLength;
	
	/** Indicates that this node has changed and may need to be refreshed.
	 * Set to true when the node is added to a parent, its text is set
	 * or its children are sorted. */
	protected boolean dirty;
	
	/** Mark this node and all its children as clean */
	public final void markClean() {
		dirty = false;
		for (SynthNode node : (Vector<SynthNode>)children) {
			if (node != null) {
				node.markClean();
			}
		}
	}
	
	/** Children of this SynthNode */
	protected Vector children;
	
	/** Indicate that this SynthNode has been validated as being error-free. */
	protected boolean validated;
	
	/** Flag copied along with this node; not otherwise used here. */
	private boolean cached;
	
	protected DataFlavor[] flavors;
	
	/** The default clone returns null. Override for support. */
	@Override
	public Object clone() {
		// copyTo clones children through this method, so a node with children needs child classes
		// that override it.
		return null;
	}

	/** Copy this node to the one given in a provided target argument. */
	public void copyTo(SynthNode target) {
		// The target keeps its own parent when this node has none. Children are cloned, not
		// shared, and re-parented to the target.
		target.textLength = textLength;
		if (parent != null) {
			target.parent = parent;
		}
		target.text = new String(text);
		target.index = index;
		target.order = order;
		target.stamp = stamp;
		target.typeCode = typeCode;
		target.dirty = true;
		target.validated = validated;
		target.cached = cached;
		target.children = new Vector();
		for (SynthNode child : (Vector<SynthNode>)children) {
			SynthNode clone = (SynthNode) child.clone();
			clone.parent = target;
			target.children.add(clone);
		}
	}
	
	/** Get the order value of this node */
	public final int getOrder() {
		return order;
	}
	
	/** Gets the child of this node at a given index */
	public final SynthNode getChild(int index) {
		// The assert fires only with assertions enabled. Otherwise -1 or an index past the end
		// gives null, and any other negative index throws from Vector.get.
		assert index < children.size();
		if (index != -1 &&  index < children.size()) {
			return (SynthNode)children.get(index);
		} else {
			return null;
		}
	}

	/** Returns the collection of children! */
	public final List getChildren() {
		// A live view over children: later adds or removes on children make the view unusable.
		return children.subList(0, children.size());
	}
	
	/** Finds the first child of this SynthNode, or null if it has none */
	public final SynthNode getFirstChild() {
		if (!children.isEmpty()) {
			return (SynthNode)children.get(0);
		} else {
			return null;
		}
	}

	/** Gets the index of the first child of this SynthNode */
	public final int getFirstIndex() {
		// Needs at least one child; with none getChild returns null and this throws, as does
		// getLastIndex.
		return getChild(0).index;
	}
	
	/** Finds the last child of this SynthNode, or null if it has none */
	public final SynthNode getLastChild() {
		if (!children.isEmpty()) {
			return (SynthNode)children.get(children.size() - 1);
		} else {
			return null;
		}
	}

	/** Gets the index of the last child of this SynthNode */
	public final int getLastIndex() {
		return getChild(children.size() - 1).index;
	}
	
	/** Get the length of the text of this node */ 
	public final int getTextLength() {
		return textLength;
	}
	
	/** Get the text of this node with trailing whitespace removed. */
	public final String getTrimmedText() {
		// Line breaks count as whitespace: "Pad 1 \n" becomes "Pad 1". Leading spaces stay.
		return Pattern.compile("\\s+$").matcher(text).replaceAll("");
	}
	
	/** Get the next sibling of this SynthNode */
	public final SynthNode getNextSibling() {
		if (parent != null) {
			if (index < parent.children.size() - 1) {
				return parent.getChild(index + 1);
			}
		}
		return null;
	}
	
	/** Get the index of this SynthNode in its parent */
	public final int getIndex() {
		return index;
	}
	
	/** Gets the number of children of this SynthNode */
	public final int getChildCount() {
		return children.size();
	}
	
	public String getDisplayIndex() {
		// One-based for display: index 0 shows as "1".
		return Integer.toString(index + 1);
	}

	/** Gets the parent of this SynthNode */
	public final SynthNode getParent() {
		return parent;
	}
	
	/** Must be implemented by subclasses to provide an indication of 
	 * the type of event represented by this node */
	public abstract String getTypeName();
	
	/** Get the root (SynthDocument) node of this tree! */
	public final SynthDocument getRootNode() {
		SynthNode node = this;
		while (true) {
			// A detached subtree whose top is not a SynthDocument gives null.
			if (node.parent == null) {
				if (node instanceof SynthDocument) {
					return (SynthDocument)node;
				} else {
					return null;
				}
			} else {
				node = node.parent;
			}
		}
	}
	
	/** Returns this node for the supported SynthNode flavor */
	public Object getTransferData(DataFlavor flavor) 
	throws UnsupportedFlavorException {
		if (flavor.equals(flavors[0])) {
			return this;
		} else {
			throw new UnsupportedFlavorException(flavor);
		}
	}

	/** Indicates this SynthNode always supports one 
	 * SynthNode-to-SynthNode DataFlavour */
	public DataFlavor[] getTransferDataFlavors() {
		return flavors;
	}

	public final int getTypeCode() {
		return typeCode;
	}
	
	/** Does this SynthNode have children? */
	public final boolean hasChildren() {
		if (children.size() != 0) {
			return true;
		} else {
			return false;
		}
	}
	
	/** Mark this node and all its children as having been validated */
	public void markValidated() {
		validated = true;
		for (SynthNode node : (Vector<SynthNode>)children) {
			if (node != null) {
				node.markValidated();
			}
		}
	}
	
	/** Does this SynthNode support SynthNode-to-SynthNode DataFlavours? */
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return flavor.equals(flavors[0]);
	}

	/** Is this node and all its children valid (override for any more
	 * detailed checking!) */
	public boolean isValid() {
		boolean valid = validated;
		for (int i = 0; i < this.getChildCount(); i++) {
			// Non-short-circuit &, so every child is still checked after one fails.
			valid = valid & getChild(i).isValid();
		}
		return valid;
	}
	
	/** Sets whether this SynthNode has been validated as being error-free */
	public final void setValidated(boolean validated) {
		this.validated = validated;
	}

	/** By default a node is not selectable */
	public boolean isSelectable() {
		return false;
	}
	
	/** no, I am not a group! */
	public boolean isGroup() {
		return false;
	}
	
	/** Get the refresh state of this node! */
	public final boolean needsRefresh() {
		for (SynthNode node : (Vector<SynthNode>)children) {
			if (node != null) {
				// Side effect: a dirty descendant makes this node dirty too, and it stays so until
				// markClean, even if the child is cleaned first.
				dirty |= node.needsRefresh();
			}
		}
		return dirty;
	}
	
	/** Is this a special node? */
    public boolean isSpecial() {
    	return false;
    }
	
    /** Is this a SynthDocument node?
     * Must be overridden by SynthDocument to return true instead. */
    public boolean isDocument() {
    	return false;
    }
    
    /** Rebuild the index of this node and all it's children to ensure that
     * the <code>index</code> property of each node correctly reflects its
     * position in the children Vector. */
    public final void refreshIndices() {
    	// Renumbers and re-parents the whole subtree, so every insert, add, remove and sort walks
    	// all of it.
    	if (children != null) {
            for (int i = 0; i < children.size(); i++) {
            	SynthNode node = (SynthNode) children.get(i);
            	if (node != null) {
            		node.parent = this;
            		node.index = i;
            		node.refreshIndices();
            	}
            }
    	}
    }
	
	/** Remove the child at the given index. Returns the child removed. */
	public SynthNode removeChild(int index)  {
		SynthNode removed = null;
		// Throws for an index outside the children; the removed node keeps its old index and
		// parent.
		removed = (SynthNode)children.remove(index);
		// Tell all siblings of the new indices needed
		refreshIndices();
		return removed;
    }
	
	/** Remove the given child. Returns whether it was removed.
	 * (References to subsequent sibling indices &amp; parents are updated!) */
	public boolean removeElement(Object obj)  {
		boolean removed = false;
		// Matching uses equals, which ignores text, so the first child equal in order, stamp, type
		// code and children is removed.
		removed = children.remove(obj);
		// Tell all siblings of the new indices needed
		refreshIndices();
		return removed;
    }
	
	/** Sets the provided child at the given index. 
	 * (Sets its dirty flag to true!) */
	public void setChild(SynthNode child, int index)  {
        // Other children are not renumbered, and a replaced child keeps its parent link; the index
        // must already exist.
        children.set(index, child);
		if (child != null) {
			child.index = index;
			child.parent = this;
			child.dirty = true;
		}
    }
	
	/** Mark this node as dirty. */
	public final void markDirty() {
		dirty = true;
	}
	
	/** Insert the given SynthNode into the <code>children</code> Vector at the given index.
	 * This automatically ensure that any indexing which takes place using the 
	 * <code>index</code> property of SynthNodes works correctly. */
	public void insertChild(int index, SynthNode child) {
		// child must be non-null; later siblings shift up one and refreshIndices renumbers them.
		children.add(index, child);
		child.dirty = true;
		child.parent = this;
		refreshIndices();
	}
	
	/** Add the given SynthNode to the end of the <code>children</code> Vector. 
	 * This automatically ensure that any indexing which takes place using the 
	 * <code>index</code> property of SynthNodes works correctly. */
	public void addChild(SynthNode child) {
		children.add(child);
		if (child != null) {
			child.index = children.size() - 1;
			child.parent = this;
			child.dirty = true;
		}
		refreshIndices();
	}
	
	/** Set the text of this node, replacing any previous text.
	 * Trailing whitespace is removed.
	 * @param text Text to replace previous text */
	public final void setText(String text) {
		// Length is not limited here; text must be non-null. New text clears validation.
		this.text = Pattern.compile("\\s+$").matcher(text).replaceAll("");
		this.dirty = true;
		this.validated = false;
	}
	
	/** Set the index of this node */
	public final void setIndex(int index) {
		this.index = index;
	}
	
	/** Set the parent of this node */
	public final void setParent(SynthNode parent) {
		this.parent = parent;
	}
	
	/** Sort all children of this node in the range fromIndex to toIndex
	 *  (toIndex not included) using the provided comparator */
	public final void sortChildren(int fromIndex, int toIndex, Comparator comp) {
		if (children != null) {
			// The range must lie within the children. Collections.sort is stable, so equal keys
			// keep their order; refreshIndices then renumbers moved nodes.
			Collections.sort(children.subList(fromIndex, toIndex), comp);
			
			// Reassign child indices and mark this node as changed
			refreshIndices();
			this.dirty = true;
			this.validated = false;
		}
	}
	
	/** Create a string representation of this node from the trimmed text
	 * associated with this node. */
	@Override
	public String toString() {
		return getTrimmedText();
	}
	
	/** Else test general equality! */
	@Override
	public boolean equals(Object obj) {
		// Text, index and parent are ignored and children compared recursively, so nodes differing
		// only in text are equal.
		if (obj == this) {
			return true;
		}
		if (obj == null || (getClass() != obj.getClass())) {
			return false;
		}
		SynthNode other = (SynthNode) obj;
		// Now compare properties:
		if (order != other.order)
			return false;
		if (stamp != other.stamp)
			return false;
		if (typeCode != other.typeCode)
			return false;
		if (children.size() != other.children.size()) {
			return false;
		} else {
			for (int i = 0; i < children.size(); i++) {
				if (!getChild(i).equals(other.getChild(i))) {
					return false;
				}
			}
		}
		return true;
	}
}
