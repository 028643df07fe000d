/*
 * Tree node for one patch slot inside a bank, holding the raw bytes of a patch file. A new or
 * validated patch has empty text and no data. importPatch takes the name from a file name, reads
 * the file's bytes and marks the node unvalidated. exportPatch writes those bytes into a numbered
 * folder, and clone gives the copy its own data array.
 */
package app.patch;

import common.Log;

import common.synth.SynthNode;

import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

//--------------------------------------
public class Patch extends SynthNode
{
  public final static DataFlavor flavor = new DataFlavor(Patch.class, "Muse Patch");

  /**
   * This is null until importPatch reads a file, and markValidated sets it back to null.
   */
  private byte patchData[];

  public Patch(SynthNode parent, int index)
  {
    super(parent, index);

    flavors[0] = flavor;

    markValidated();

    // This matches the 16-character cap that importPatch puts on names.
    textLength = 16;
  }

  @Override
  public final void markValidated()
  {
    super.markValidated();
    // Clearing both name and data means a validated patch exports nothing.
    text = "";
    patchData = null;
    validated = true;  
  }

  @Override
  public Object clone()
  {
    Patch copy = new Patch(parent, index);
    super.copyTo(copy);

    if (patchData != null)
    {
      copy.patchData = patchData.clone();
    }
    else
    {
      copy.patchData = null;
    }
    return copy;
  }

  @Override
  public final String getTypeName()
  {
    return "Patch";
  }

  //-----------------------------------------
  @Override
  public final boolean isSpecial()
  {
    return true;
  }

  @Override
  public String toString()
  {
    return this.getDisplayIndex() + ": " + this.getTrimmedText();
    
  }

  @Override
  public boolean equals(Object o)
  {
    if (!super.equals(o))
    {
      return false;
    }
    return true;
  }

  @Override
  public final String getDisplayIndex()
  {
    // Indexes below 9 get a leading zero, giving a one-based two-digit label: index 0 gives 01 and
    // index 9 gives 10.
    int position = getIndex();
    StringBuffer buffer = new StringBuffer(50);
    if (position < (10 - 1)) { buffer.append("0"); }
    buffer.append(position + 1);
    return buffer.toString();
  }

  @Override
  public final boolean isDocument()
  {
    return true;
  }

  public final void importPatch(Path file)
  {
  // name is the file name without its four-character extension
  String s = file.getFileName().toFile().getName();
  // This drops the last four characters, so lead.mmp becomes LEAD. A name shorter than four
  // characters makes substring throw.
  text = s.substring(0, (s.length() - 4)).toUpperCase();
  if (text.length() > 16) text = text.substring(0, 16);

    try
    {
      // If reading fails, the error is logged and patchData keeps its previous value, but
      // validated is still set to false below.
      this.patchData = Files.readAllBytes(file);
    }
    catch (IOException ex)
    {
      Log.error("Error Importing Patches", ex);
    }

      validated = false;
  }

  //-------------------------------------
  public final void exportPatch(File folder)
  {
    // The folder is created even when there is no data; for example, index 2 creates patch03.
    File directory = new File(folder, "patch" + getDisplayIndex());
    directory.mkdir();
    
    // patch not populated
    if ((patchData == null) || (patchData.length == 0)) return;
  
    File patch = new File(directory, text.toLowerCase() + ".mmp");
    
    try
    {
      Files.write(patch.toPath(), patchData);
    }
    catch (IOException ex)
    {
      Log.error("Error exporting Patches", ex);
    }
  }
}

//eof
