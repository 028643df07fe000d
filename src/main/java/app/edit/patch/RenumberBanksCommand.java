/*
 * Undoable edit that applies arrays of bank ids to whole PatchBankCollections, pairing entry i
 * with child i. Redo writes newIndices into newBanks. Undo does the same, then writes oldIndices
 * into oldBanks when that collection has a root. Each pass notifies the matching root node, and no
 * re-sort is done.
 */
package app.edit.patch;

import app.patch.BankId;
import app.patch.PatchBankCollection;

import common.undo.Edit;

import talneRa.MuseSynth;

public final class RenumberBanksCommand extends Edit
{
  private MuseSynth oldParent;
  private MuseSynth newParent;
  private PatchBankCollection oldBanks;
  private PatchBankCollection newBanks;
  private BankId oldIndices[];
  private BankId newIndices[];
  
  public RenumberBanksCommand(
    PatchBankCollection oldBanks,
    PatchBankCollection newBanks,
    BankId oldIndices[], 
    BankId newIndices[])
  {
    description = "Renumber Banks";
    // The root is cast to MuseSynth, and a null root stays null, which is the case undo tests
    // before touching oldBanks.
    oldParent = (MuseSynth)oldBanks.getRootNode();
    this.oldBanks = oldBanks;
    newParent = (MuseSynth)newBanks.getRootNode();
    this.newBanks = newBanks;
    // The arrays are stored by reference and must hold at least as many entries as the matching
    // collection has children.
    this.oldIndices = oldIndices;
    this.newIndices = newIndices;
  }
  
  @Override
  public final void undo()
  {
    for (int i=0; i<newBanks.getChildCount(); i++)
    {
      newBanks.getBank(i).setBankId(newIndices[i]);
    }
    newParent.notifyNodeAdded(newBanks);

    if (oldParent != null)
    {
      for (int i=0; i<oldBanks.getChildCount(); i++)
      {
        oldBanks.getBank(i).setBankId(oldIndices[i]);
      }
      oldParent.notifyNodeAdded(oldBanks);
    }
  }

  @Override
  public final void redo()
  {
    // renumber
    for (int i=0; i<newBanks.getChildCount(); i++)
    {
      newBanks.getBank(i).setBankId(newIndices[i]);
    }
    newParent.notifyNodeAdded(newBanks);
  }
}
