/*
 * Pastes transferred data into whatever the table's selected row stands for, run as a synth task
 * with execute and finish steps. execute marks the synth as active and returns early if no row is
 * selected. Otherwise the table type picks the target: on the all-data table, the row's child
 * picks a patch or sequence bank collection; on the all-banks tables, the selected bank; on a
 * per-bank table, the patch or sequence at that row. Each paste gets the action code, the
 * transferable and the table's undo support, and the synth is then told its structure changed.
 * finish resets the shared synth state to this table and ends the activity.
 */
package talneRa.table;

import java.awt.datatransfer.Transferable;

import app.patch.BankId;
import app.patch.Patch;
import app.patch.PatchBank;
import app.patch.PatchBankCollection;
import app.sequence.BankSlot;
import app.sequence.Sequence;
import app.sequence.SequenceBank;
import app.sequence.SequenceBankCollection;
import app.edit.PasteActions;
import app.edit.PatchEdits;

final class TransferAction extends common.SynthTask
{
	private Transferable transferable;
	private BankTable table;
	/**
	 * An action code handed unchanged to every paste call.
	 */
	private int action;

	TransferAction (BankTable table, common.AppInfo appInfo, int action, Transferable transferable)
	{
		super (appInfo);

		this.table = table;
		this.action = action;
		this.transferable = transferable;
	}

	@Override
	public final void execute()
	{
		common.SynthActivity.begin (table.view.getSynth());

		int selectedRow = table.getSelectedRow();

		// With no selection nothing is pasted and the structure-change notice is skipped; the
		// activity begun above is ended only in finish.
		if (selectedRow == -1)
		{
			return;
		}

		switch (table.model.getTableType())
		{
		case ALL_DATA_TABLE :
        {
            // The all-data table lists the synth's children by row, so the row's node type decides
            // which collection receives the paste; any other node type pastes nothing.
            common.synth.SynthNode node = table.synth.getChild(selectedRow);

            if (node instanceof PatchBankCollection)
            {
                PatchBankCollection patches = table.synth.getPatches();
                PatchEdits.pastePatchBank(table.synth, action, transferable, patches, table.undoSupport);
            }
            else if (node instanceof SequenceBankCollection)
            {
                SequenceBankCollection sequences = table.synth.getSequences();
                PasteActions.pasteSequenceBank(table.synth, action, transferable, sequences, table.undoSupport);
            }

            break;
		}
		case PATCH_ALL_BANKS_TABLE :
        {
            PatchBankCollection patches = table.synth.getPatches();
            // On the all-banks tables the row number is the bank index, e.g. row 2 pastes into the
            // collection's bank 2.
            PatchBank bank = patches.getBank(selectedRow);
            PatchEdits.pasteBank(table.synth, action, transferable, bank, table.undoSupport);

            break;
		}
		case PATCH_BANK_1_TABLE :
		case PATCH_BANK_2_TABLE :
		case PATCH_BANK_3_TABLE :
		case PATCH_BANK_4_TABLE :
		case PATCH_BANK_5_TABLE :
		case PATCH_BANK_6_TABLE :
		case PATCH_BANK_7_TABLE :
		case PATCH_BANK_8_TABLE :
		case PATCH_BANK_9_TABLE :
		case PATCH_BANK_10_TABLE :
		case PATCH_BANK_11_TABLE :
		case PATCH_BANK_12_TABLE :
		case PATCH_BANK_13_TABLE :
		case PATCH_BANK_14_TABLE :
		case PATCH_BANK_15_TABLE :
		case PATCH_BANK_16_TABLE :
        {
            // The bank comes from the table type and the row indexes a patch within it, so row 5
            // of PATCH_BANK_2_TABLE pastes into patch 5 of that bank.
            BankId bankNum = BankId.fromTableType(table.model.getTableType());
            PatchBank bank = table.synth.getPatches().findBank(bankNum);
            Patch patch = bank.getPatch(selectedRow);

            PatchEdits.pastePatch(table.synth, action, transferable, patch, table.undoSupport);
            break;
		}
		case SEQUENCE_ALL_BANKS_TABLE :
        {
            SequenceBankCollection sequences = table.synth.getSequences();
            SequenceBank bank = sequences.getBank(selectedRow);
            PasteActions.pasteBank(table.synth, action, transferable, bank, table.undoSupport);
            break;
		}
		case SEQUENCE_BANK_1_TABLE :
		case SEQUENCE_BANK_2_TABLE :
		case SEQUENCE_BANK_3_TABLE :
		case SEQUENCE_BANK_4_TABLE :
		case SEQUENCE_BANK_5_TABLE :
		case SEQUENCE_BANK_6_TABLE :
		case SEQUENCE_BANK_7_TABLE :
		case SEQUENCE_BANK_8_TABLE :
		case SEQUENCE_BANK_9_TABLE :
		case SEQUENCE_BANK_10_TABLE :
		case SEQUENCE_BANK_11_TABLE :
		case SEQUENCE_BANK_12_TABLE :
		case SEQUENCE_BANK_13_TABLE :
		case SEQUENCE_BANK_14_TABLE :
		case SEQUENCE_BANK_15_TABLE :
		case SEQUENCE_BANK_16_TABLE :
        {
            // Same as the patch case, but the row picks a sequence from the slot's sequence bank.
            BankSlot bankSlot = BankSlot.fromTableType(table.model.getTableType());
            SequenceBank bank = table.synth.getSequences().findBank(bankSlot);
            Sequence sequence = bank.getSequence(selectedRow);

            PasteActions.pasteSequence(table.synth, action, transferable, sequence, table.undoSupport);
            break;
		}
		default :
			break;
		}

        // Sent after every branch, including those that pasted nothing.
        table.view.getSynth().notifyStructureChanged();
	}

	@Override
	public final void finish()
	{
		// The shared state is cleared first so only this table remains recorded in it.
		common.SynthState.clear();
		common.SynthState.setTable(table);

		common.SynthActivity.end (table.view.getSynth());
	}
}
