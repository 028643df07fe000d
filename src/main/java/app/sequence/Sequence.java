/*
 * Holds one sequence slot inside a bank: a name of up to 16 characters and the raw bytes of a
 * sequence file. importFile fills both from a file and flags the node as unvalidated,
 * markValidated empties them again, and exportTo writes the bytes back under a numbered folder.
 */
package app.sequence;

import common.Log;
import common.synth.SynthNode;

import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class Sequence extends SynthNode
{
	public static final DataFlavor flavor = new DataFlavor(Sequence.class, "Muse Sequence");

	// ---------------------------------------------------------------------------------------------------

	private byte [] data;

	public Sequence(SynthNode parent, int index)
	{
		super(parent, index);

		flavors[0] = flavor;
		markValidated();
		textLength = 16;
	}

	/**
	 * Clearing text and data here means a freshly built sequence starts empty, since the
	 * constructor calls this.
	 */
	@Override public final void markValidated()
	{
		super.markValidated();
		text = "";
		data = null;
		validated = true;
	}

	@Override public Object clone()
	{
		Sequence c = new Sequence(parent, index);
		super.copyTo(c);

		if (data != null)
			c.data = data.clone() ;
		
		else
			c.data = null;

		return c;
	}

	@Override public final String getTypeName() { return "Sequence"; }
	@Override public final boolean isSpecial() { return true; }
	@Override public String toString() { return getDisplayIndex() + ": " + getTrimmedText(); }

	@Override public boolean equals(Object obj)
	{
		if (!(super.equals(obj)))
			return false;

		return true;
	}

	/**
	 * Turns the zero-based index into a two-digit one-based label: index 0 gives 01, index 8 gives
	 * 09, index 9 gives 10.
	 */
	@Override public final String getDisplayIndex()
	{
		int num = getIndex();
		StringBuffer buf = new StringBuffer(50);

		if (num < 9)
			buf.append("0");

		buf.append(num + 1);
		return buf.toString();
	}

	// ---------------------------------------------------------------------------------------------------

	@Override public final boolean isDocument() { return true; }

	public final void importFile(Path file)
	{
		String temp = file.getFileName().toFile().getName();
		// Drops the last six characters, the length of the .mmseq extension exportTo writes, then
		// uppercases; a file name shorter than six characters throws here.
		text = temp.substring(0, temp.length() - 6).toUpperCase();

		if (text.length() > 16)
			text = text.substring(0, 16);

		try
		{
			data = Files.readAllBytes(file);
		}
		
		catch (IOException ioex)
		{
			Log.error("Error importing Sequences", ioex);
		}
			
		validated = false;
	}
	
	public final void exportTo(File dir)
	{
		// The folder, e.g. seq01, is created even when there is no data to write.
		File folder = new File(dir, "seq" + getDisplayIndex());
		folder.mkdir();
		
		if ((data == null) || (data.length == 0))
			return;
		
		File file = new File(folder, text.toLowerCase() + ".mmseq");
		
		try
		{
			Files.write(file.toPath(), data);
		}
		catch (IOException ioex)
		{
			Log.error("Error exporting Sequences", ioex);
		}
	}
}
