/*
 * Container for a document's patch banks, kept sorted by BankId through PatchBankComparator.
 * addChild re-sorts on every insert and sortBanks re-sorts after ids change; both refresh child
 * indexes so position follows id order. The lookup methods scan children for an id, and
 * getUnusedBankIds reports which of P01 to P16 are free. exportBanks writes every bank under a
 * folder named by path.
 */
package app.patch;

import common.CollectionNode;

import common.synth.SynthDocument;
import common.synth.SynthNode;

import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Vector;

//--------------------------------------
public class PatchBankCollection extends CollectionNode
{
  public final static DataFlavor flavor = new DataFlavor(PatchBankCollection.class, "Muse Patch Bank Collection");
  
  /**
   * This names the export subfolder. setPath must be called before exportBanks, which calls
   * toString on it.
   */
  private Path path;

  public PatchBankCollection(SynthDocument parent)
  {
    super(parent, 0);
    this.text = "Patch Banks";
    this.textLength = text.length();
    flavors[0] = flavor;
  }

  @Override
  public Object clone()
  {
    PatchBankCollection copy = new PatchBankCollection((SynthDocument)parent);
    super.copyTo(copy);
    copy.path = path;
    return copy;
  }

  public final PatchBank findBank(BankId bankId)
  {
    // This returns the first bank with that id, or null when no bank has it.
    for (int i=0; i<getChildCount(); i++)
    {
      PatchBank patchBank = (PatchBank)getChild(i);
      if (patchBank.getBankId() == bankId)
      {
        return patchBank;
      }
    }
    return null;
  }

  public final PatchBank getBank(int i)
  {
    return (PatchBank)super.getChild(i);
  }

  @Override
  public final String getTypeName()
  {
    return "Patch Banks";
  }

  //-----------------------------------------
  @Override
  public final boolean isDocument()
  {
    return true;
  }  
  
  //-------------------------------------
  public final boolean containsBank(BankId bankId)
  {
    for (int i=0; i<getChildCount(); i++)
    {
      PatchBank patchBank = (PatchBank)getChild(i);

      if (patchBank.getBankId() == bankId)
      {
        return true;
      }
    }
    return false;
  }
  
  //------------------------------------------
  public final Vector getBankIds()
  {
    Vector v = new Vector();
    
    for (int i=0; i<getChildCount(); i++)
    {
      v.add(this.getBank(i).getBankId());
    }
    return v;
  }
  
  public final void sortBanks()
  {
    // With no children list there is nothing to sort, and the collection is not marked dirty.
    if (children != null)
    {
      Collections.sort(children, new PatchBankComparator());
      // Refreshing after the sort makes each bank's index equal its new position.
      refreshIndices();
      markDirty();
    }
  }

  public final Vector getUnusedBankIds()
  {
    // This starts from the sixteen numbered ids and removes each one a bank uses. With banks P01
    // and P03 the result is P02 and P04 to P16. EDIT is never in the list, so an EDIT bank removes
    // nothing.
    Vector unused = BankId.allBankIds();

    for (int i=0; i<getChildCount(); i++)
    {
      BankId bankId = this.getBank(i).getBankId();

      for (int j=0; j<unused.size(); j++)
      {
        if (((BankId)unused.get(j)).equals(bankId))
        {
          unused.remove(j);
        }
      }
    }
    return unused;
  }
  
  //-------------------------------------------
  @Override
  public final int getMaxChildren()
  {
    return 0;
  }

  @Override
  public final void addChild(SynthNode sn)
  {
    super.addChild(sn);

    // Sorting on every insert keeps banks in id order whatever order they are added in. Unlike
    // sortBanks, this does not mark the collection dirty.
    Collections.sort(children, new PatchBankComparator());
    refreshIndices();
  }

  public final void setPath(Path path)
  {
    this.path = path;
  }
  
  //-------------------------------------
  public final void exportBanks(File folder)
  {
    // path is resolved under folder, and each bank adds its own folder inside it.
    File directory = new File(folder, path.toString());
    directory.mkdir();
    
    for (int i=0; i<getChildCount(); i++)
    {
      this.getBank(i).exportBank(directory);
    }
  }
}

//eof
