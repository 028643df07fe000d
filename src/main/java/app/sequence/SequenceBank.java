/*
 * Represents one sequence bank assigned to a BankSlot, owning sixteen Sequence children plus its
 * own raw bank file bytes. One constructor builds an empty bank named from its slot; the other
 * also loads the name and bytes from a .bank file. exportTo writes the bank file into the slot's
 * folder and then has each child sequence export into that same folder.
 */
package app.sequence;

import common.Log;
import common.synth.GroupNode;
import common.synth.SynthNode;

import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class SequenceBank extends GroupNode
{
	public static final DataFlavor flavor = new DataFlavor(SequenceBank.class, "Muse Sequence Bank");

	// ---------------------------------------------------------------------------------------------------

	private BankSlot slot;

	private byte [] data;

	public SequenceBank(SynthNode parent, int index, BankSlot slot, Path file) throws IOException
	{
		this(parent, index, slot);

		String temp = file.getFileName().toFile().getName();
		// Strips five characters, the length of .bank, and keeps at most nine, e.g. myset.bank
		// becomes MYSET.
		text = temp.substring(0, temp.length() - 5).toUpperCase();

		if (text.length() > 9)
			text = text.substring(0, 9);

		try
		{
			data = Files.readAllBytes(file);
		}
		
		catch (IOException ioex)
		{
			Log.error("Error importing Sequences", ioex);
			// After logging, the exception is rethrown, so construction fails instead of leaving a
			// bank with a name but no bytes.
			throw ioex;
		}
	}

	public SequenceBank(SynthNode parent, int index, BankSlot slot)
	{
		super(parent, index);

		flavors[0] = flavor;
		textLength = 9;
		this.slot = slot;
		// Default name is USER plus the one-based slot code, e.g. S01 gives USER1 and EDIT, code
		// 0x64, gives USER101.
		text = "USER" + (slot.getCode() + 1);

		for (int i = 0; i < 16; ++i)
			super.addChild(new Sequence(this, i));

		markValidated();
		markClean();
	}

	@Override public final void markValidated()
	{
		super.markValidated();
		// An empty array rather than null, so exportTo writes an empty .bank file for a bank that
		// never loaded one.
		data = new byte[0];
	}

	@Override public Object clone()
	{
		SequenceBank c = new SequenceBank(parent, index, slot);
		super.copyTo(c);

		c.slot = slot;

		if (data != null)
			c.data = data.clone() ;
		
		else
			c.data = null;

		return c;
	}

	@Override public final String getTypeName() { return "Sequence Bank"; }
	@Override public final boolean isSpecial() { return true; }
	public final Sequence getSequence(int i) { return (Sequence) getChild(i); }

	@Override public boolean equals(Object obj)
	{
		if (!(super.equals(obj)))
			return false;

		return true;
	}

	public final BankSlot getSlot() { return slot; }
	public final void setSlot(BankSlot slot) { this.slot = slot; }

	/**
	 * Only S01 to S16 have a code, running 0x9c to 0xab in slot order; EDIT and ERROR give -1.
	 */
	public final int getBankCode()
	{
		switch (slot)
		{
			case S01:return 0x9c;
			case S02:return 0x9d;
			case S03:return 0x9e;
			case S04:return 0x9f;
			case S05:return 0xa0;
			case S06:return 0xa1;
			case S07:return 0xa2;
			case S08:return 0xa3;
			case S09:return 0xa4;
			case S10:return 0xa5;
			case S11:return 0xa6;
			case S12:return 0xa7;
			case S13:return 0xa8;
			case S14:return 0xa9;
			case S15:return 0xaa;
			case S16:return 0xab;
		}

		return -1;
	}

	@Override public final String getDisplayIndex() { return slot.toString(); }
	@Override public String toString() { return "Bank " + slot.toString() + ": " + text; }
	@Override public final boolean isDocument() { return true; }
	
	public final void exportTo(File dir)
	{
		File folder = new File(dir, BankSlot.getFolderName(slot));
		folder.mkdir();

		File file = new File(folder, text.toLowerCase() + ".bank");

		try
		{
			Files.write(file.toPath(), data);
		}
		catch (IOException ioex)
		{
			Log.error("Error exporting Sequences", ioex);
		}
		
		for (int i = 0; i < getChildCount(); ++i)
			getSequence(i).exportTo(folder);
	}
}
