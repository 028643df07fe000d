/*
 * Base for table actions that works out the node an action applies to from the kind of table
 * shown. getTargetNode maps the model's table type: the all-data table targets the synth itself,
 * the two all-banks tables target the patch or sequence collection, and each of the sixteen
 * per-bank tables targets its matching bank. Table types without a case give null. Subclasses
 * supply perform, and the lookup is final so they all share this mapping.
 */
package talneRa.table;

import app.patch.BankId;
import app.sequence.BankSlot;
import common.synth.SynthNode;
import common.synth.SynthTableType;

abstract class TableTargetAction extends common.synth.TableAction
{
	private BankTable table;

	public TableTargetAction (BankTable table)
	{
		super (table);

		this.table = table;
	}

	public TableTargetAction (BankTable table, String message)
	{
		super (table, message);

		this.table = table;
	}

	@Override
	protected final SynthNode getTargetNode()
	{
        SynthTableType type = table.model.getTableType();

		switch (type)
		{
        case ALL_DATA_TABLE :
        {
            return table.synth;
        }
        case PATCH_ALL_BANKS_TABLE :
        {
            return table.synth.getPatches();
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
            // For example, PATCH_BANK_3_TABLE is turned into its bank id, and findBank's result
            // for that id is returned unchanged.
            BankId bankId = BankId.fromTableType (type);
            return table.synth.getPatches().findBank (bankId);
        }
        case SEQUENCE_ALL_BANKS_TABLE :
        {
            return table.synth.getSequences();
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
            // Sequence tables use BankSlot rather than BankId, looked up in the sequence
            // collection.
            BankSlot bankSlot = BankSlot.fromTableType (type);
            return table.synth.getSequences().findBank (bankSlot);
        }
        }

		// Reached by any table type that has no case above, so the caller gets no target node.
		return null;
	}
}
