/*
 * Undoable edit that moves one sequence bank to another BankSlot. The bank's current slot is saved
 * when the command is built. Undo and redo each set a slot, re-sort the owning
 * SequenceBankCollection and notify the root node with that collection.
 */
package app.edit.sequence;

import app.sequence.BankSlot;
import app.sequence.SequenceBank;
import app.sequence.SequenceBankCollection;

import common.undo.Edit;

//--------------------------------------
public final class RenumberBankCommand extends Edit
{
  private SequenceBank bank;
  private BankSlot originalBankId;
  private BankSlot newBankId;
  
  public RenumberBankCommand(SequenceBank bank, BankSlot newBank)
  {
    this.bank = bank;
    this.newBankId = newBank;
    // This is read before any redo runs, so undo restores the slot the bank had when the command
    // was created.
    this.originalBankId = bank.getSlot();
    description = "renumber " + bank.getTypeName();
  }
  
  @Override
  public final void undo()
  {
    bank.setSlot(originalBankId);
    // The bank's parent must be a SequenceBankCollection, or this cast throws.
    SequenceBankCollection collection = (SequenceBankCollection)bank.getParent();
    collection.sortBanks();
    bank.getRootNode().notifyNodeAdded(collection);
  }

  @Override
  public final void redo()
  {
    bank.setSlot(newBankId);
    SequenceBankCollection collection = (SequenceBankCollection)bank.getParent();
    collection.sortBanks();
    bank.getRootNode().notifyNodeAdded(collection);
  }
}

//eof
