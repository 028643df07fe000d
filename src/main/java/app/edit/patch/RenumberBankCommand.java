/*
 * Undoable edit that moves one patch bank to another BankId. The bank's current id is saved when
 * the command is built. Undo and redo each set an id, re-sort the owning PatchBankCollection and
 * notify the root node with that collection.
 */
package app.edit.patch;

import app.patch.BankId;
import app.patch.PatchBank;
import app.patch.PatchBankCollection;

import common.undo.Edit;

//--------------------------------------
public final class RenumberBankCommand extends Edit
{
  private PatchBank bank;
  private BankId originalBankId;
  private BankId newBankId;
  
  public RenumberBankCommand(PatchBank bank, BankId newBankId)
  {
    this.bank = bank;
    this.newBankId = newBankId;
    // This is read before any redo runs, so undo restores the id the bank had when the command was
    // created.
    this.originalBankId = bank.getBankId();
    description = "renumber " + bank.getTypeName();
  }
  
  @Override
  public final void undo()
  {
    bank.setBankId(originalBankId);
    // The bank's parent must be a PatchBankCollection, or this cast throws.
    PatchBankCollection collection = (PatchBankCollection)bank.getParent();
    collection.sortBanks();
    bank.getRootNode().notifyNodeAdded(collection);
  }

  @Override
  public final void redo()
  {
    bank.setBankId(newBankId);
    PatchBankCollection collection = (PatchBankCollection)bank.getParent();
    collection.sortBanks();
    bank.getRootNode().notifyNodeAdded(collection);
  }
}

//eof
