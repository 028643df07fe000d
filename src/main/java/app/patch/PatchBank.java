/*
 * Tree node for one patch bank: a group of 16 Patch children plus the raw bytes of a bank file and
 * the BankId that places it. The three-argument constructor builds an empty bank. The file
 * constructor runs it first, then reads the name and bytes, so the file's contents replace
 * markValidated's empty array. exportBank writes the bank file into a folder for its id, then has
 * each patch write itself inside that folder.
 */
package app.patch;

import common.Log;

import common.synth.GroupNode;
import common.synth.SynthNode;

import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class PatchBank extends GroupNode
{
  public final static DataFlavor flavor = new DataFlavor(PatchBank.class, "Muse Patch Bank");
  
  /**
   * This sets the bank's sort position in its collection, its display index, its program number
   * and its export folder. The renumber commands change it through setBankId.
   */
  private BankId bankId;
  private byte bankData[];

  //------------------------------------
  // reads the bank data from a file
  public PatchBank(SynthNode parent, int index, BankId bankId, Path file) throws IOException
  {
    this(parent, index, bankId);
    
  String s = file.getFileName().toFile().getName();
  // This drops the last five characters and caps the name at 9 to match textLength, so mybank.bank
  // becomes MYBANK.
  text = s.substring(0, (s.length() - 5)).toUpperCase();
  if (text.length() > 9) text = text.substring(0, 9);

    try
    {
      this.bankData = Files.readAllBytes(file);
    }
    catch (IOException ex)
    {
      Log.error("Error importing Patches", ex);
      // The exception is rethrown after logging, so construction fails instead of returning a bank
      // without the file's bytes.
      throw ex;
    }
  }
  
  public PatchBank(SynthNode parent, int index, BankId bankId)
  {
    super(parent, index);
    
    flavors[0] = flavor;
    
    textLength = 9;  // maximum
    this.bankId = bankId;
    // The default name uses the one-based value, so P03 (value 2) gives USER3.
    text = "USER" + (bankId.getValue() + 1);

    // This creates the sixteen patch slots, indexes 0 to 15, each starting empty.
    for (int i=0; i<16; i++)
    {
      super.addChild(new Patch(this, i));
    }
    markValidated();
    markClean();
  }

  @Override
  public final void markValidated()
  {
    super.markValidated();
    // This uses an empty array rather than null, so exportBank writes an empty file.
    bankData = new byte[0];
  }

  //------------------------------------
  @Override
  public Object clone()
  {
    PatchBank copy = new PatchBank(parent, index, bankId);
    super.copyTo(copy);

    copy.bankId = bankId;
    if (this.bankData != null)
    {
      copy.bankData = bankData.clone();
    }
    else
    {
      copy.bankData = null;
    }
    return copy;
  }

  //------------------------------------
  // methods implementing SynthNode
  //------------------------------------
  @Override
  public final String getTypeName()
  {
    return "Patch Bank";
  }

  //------------------------------------
  @Override
  public final boolean isSpecial()
  {
    return true;
  }

  public final Patch getPatch(int i)
  {
    return(Patch)getChild(i);
  }  
  //------------------------------------
  @Override
  public boolean equals(Object o)
  {
    if (!super.equals(o))
    {
      return false;
    }
    return true;
  }
  
  public final BankId getBankId() 
  {
    return bankId;
  }
  
  public final void setBankId(BankId bankId)
  {
    this.bankId = bankId;
  }

  
  public final int getProgramNumber()
  {
    // The program number is 140 plus the value, so P05 gives 144; EDIT and ERROR fall through to
    // -1.
    switch (bankId)
    {
      case P01: return 140;
      case P02: return 141;
      case P03: return 142;
      case P04: return 143;
      case P05: return 144;
      case P06: return 145;
      case P07: return 146;
      case P08: return 147;
      case P09: return 148;
      case P10: return 149;
      case P11: return 150;
      case P12: return 151;
      case P13: return 152;
      case P14: return 153;
      case P15: return 154;
      case P16: return 155;
    }
    return -1;
  }
  
  @Override
  public final String getDisplayIndex()
  {
    return bankId.toString();
  }

  @Override
  public String toString()
  {
    return "Bank " + bankId.toString() + ": " + text;
  }

  @Override
  public final boolean isDocument()
  {
    return true;
  }

  public final void exportBank(File folder)
  {
    // For EDIT the folder is named EDIT. The bank file goes in it under the lowercased name plus
    // .bank, and each patch then adds its own patchNN folder inside.
    File directory = new File(folder, BankId.getDirectoryName(bankId));
    directory.mkdir();
    
    File bank = new File(directory, text.toLowerCase() + ".bank");
    try
    {
      Files.write(bank.toPath(), bankData);
    }
    catch (IOException ex)
    {
      Log.error("Error exporting Patches", ex);
    }
    // now export each patch

    for (int i=0; i<getChildCount(); i++)
    {
      getPatch(i).exportPatch(directory);
    }
  }
}

//eof
