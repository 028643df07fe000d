/*
 * Holds the sequence banks of a document as children kept sorted by slot. addChild re-sorts with
 * BankComparator and renumbers indices after each insert, and the query methods scan the children
 * to find a bank by slot or to list used and free slots. exportTo needs setPath called first,
 * since it makes a folder named by that path and exports every bank into it.
 */
package app.sequence;

import common.CollectionNode;
import common.synth.SynthDocument;
import common.synth.SynthNode;

import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Vector;

public class SequenceBankCollection extends CollectionNode
{
	public static final DataFlavor flavor = new DataFlavor(SequenceBankCollection.class, "Muse Sequence Bank Collection");

	// ---------------------------------------------------------------------------------------------------

	private Path path;

	public SequenceBankCollection(SynthDocument parent)
	{
		super(parent, 0);

		text = "Sequence Banks";
		textLength = text.length();
		flavors[0] = flavor;
	}

	@Override public Object clone()
	{
		SequenceBankCollection c = new SequenceBankCollection((SynthDocument)parent);
		super.copyTo(c);

		c.path = path;

		return c;
	}

	public final SequenceBank findBank(BankSlot slot)
	{
		SequenceBank temp;

		// Returns the first bank whose slot matches, or null when none does.
		for (int i = 0; i < getChildCount(); ++i)
		if ((temp = (SequenceBank)getChild(i)).getSlot() == slot)
			return temp;

		return null;
	}

	public final SequenceBank getBank(int i) { return (SequenceBank)super.getChild(i); }
	@Override public final String getTypeName() { return "Sequence Banks"; }
	@Override public final boolean isDocument() { return true; }

	public final boolean hasBank(BankSlot slot)
	{
		for (int i = 0; i < getChildCount(); ++i)
		if (((SequenceBank)getChild(i)).getSlot() == slot)
			return true;

		return false;
	}

	public final Vector getBankSlots()
	{
		Vector slots = new Vector();

		for (int i = 0; i < getChildCount(); ++i)
			slots.add(getBank(i).getSlot());

		return slots;
	}

	/**
	 * Unlike addChild, this also marks the collection dirty, and does nothing when no children
	 * list exists yet.
	 */
	public final void sortBanks()
	{
		if (children == null)
			return;

		Collections.sort(children, new BankComparator());
		refreshIndices();
		markDirty();
	}
	
	public final Vector getUnusedSlots()
	{
		// Starts from the sixteen numbered slots and removes each one a bank occupies, so EDIT is
		// never returned; e.g. banks in S01 and S03 leave S02 and S04 to S16.
		Vector slots = BankSlot.allSlots();
		BankSlot slot;
		
		for (int i = 0; i < getChildCount(); ++i)
		{
			slot = getBank(i).getSlot();
			
			for (int j = 0; j < slots.size(); ++j)
			if (((BankSlot)slots.get(j)).equals(slot))
				slots.remove(j);
		}
		
		return slots;
	}
	
	// Custom Node Stuff

	@Override public final int getLevel() { return 1; }

	@Override public final void addChild(SynthNode newChild)
	{
		super.addChild(newChild);
		Collections.sort(children, new BankComparator());
		refreshIndices();
	}
	
	public final void setPath(Path path) { this.path = path; }
	
	public final void exportTo(File dir)
	{
		File folder = new File(dir, path.toString());
		folder.mkdir();
		
		for (int i = 0; i < getChildCount(); ++i)
			getBank(i).exportTo(folder);
	}
}
