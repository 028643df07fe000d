/*
 * Presents one synth's data as a family of switchable table views for a Swing table: a
 * single-column table of every top-level child, and, for patches and sequences, an all-banks table
 * plus one table per bank. rebuildTables arranges these views into groups (all-data first, then
 * patches, then sequences, each kind only when the synth has those banks). currentTable picks the
 * view that every TableModel method answers from. setTableType changes it and fires a structure
 * change, and each structure or row-count notification rebuilds the groups so they follow the
 * data. Only the name column of patch and sequence views can be edited, and edits go through
 * setNodeText.
 */
package talneRa.table;

import app.patch.BankId;
import app.sequence.BankSlot;
import common.TextUtils;
import common.synth.SynthNode;
import common.synth.SynthTableModel;
import common.synth.SynthTableType;
import talneRa.MuseSynth;

import java.util.Vector;

import javax.swing.undo.UndoableEditSupport;

/* --------------------------------------------------------------------------------
 *	Variables
 * -------------------------------------------------------------------------------- */
public final class BankTableModel extends SynthTableModel
{
	/**
	 * Synth whose children, patches and sequences feed every view; it is also the source this
	 * model listens to.
	 */
	private MuseSynth							dataSource;
	/**
	 * Outer index is the group and inner index the table within it, with slot 0 of each group
	 * holding that group's overview table; null until rebuildTables first runs.
	 */
	private SynthTableType[][]					tableTypes;
	/**
	 * View that all row, column, value and edit lookups switch on; it starts as the all-data
	 * table.
	 */
	private SynthTableType						currentTable;

	/**
	 * Column sets per view kind; getColumnCount returns their lengths and getColumnName indexes
	 * them directly, so the views' column counts come from these arrays alone.
	 */
	private final String[] dataColumns =
		{
			"Data"
			};
	private final String[] patchAllColumns =
		{
			"Number", "Name"
			};
	private final String[] sequenceAllColumns =
		{
			"Number", "Name"
			};
	private final String[] patchBankColumns =
		{
			"Number", "Name"
			};
	private final String[] sequenceBankColumns =
		{
			"Number", "Name"
			};

	/* --------------------------------------------------------------------------------
	 *	Constructor
	 * -------------------------------------------------------------------------------- */
	public BankTableModel(MuseSynth dataSource, UndoableEditSupport us)
	{
		// The superclass must be set up with the synth and undo support before this model
		// registers as a listener.
		super(dataSource, us);

		this.dataSource = dataSource;
		// Registers this model as a table listener on the data source.
		dataSource.addTableListener(this);
		// Builds tableTypes before it is read on the next line; tableTypes[0][0] is always
		// ALL_DATA_TABLE, so the model opens on the all-data view.
		rebuildTables();
		this.currentTable = tableTypes[0][0];
	}//constructor

	/* --------------------------------------------------------------------------------
	 *	Notifications
	 * -------------------------------------------------------------------------------- */
	@Override
	public final void fireTableRowsInserted(int firstRow, int lastRow)
	{
		// Listeners are notified first, then the groups are rebuilt so new banks appear in later
		// getTableTypes results.
		super.fireTableRowsInserted(firstRow, lastRow);
		rebuildTables();
	}//fireTableRowsInserted

	@Override
	public final void fireTableRowsDeleted(int firstRow, int lastRow)
	{
		// Same order as for inserts: notify, then rebuild so removed banks drop out of the groups.
		super.fireTableRowsDeleted(firstRow, lastRow);
		rebuildTables();
	}//fireTableRowsDeleted

	@Override
	public final void fireTableStructureChanged()
	{
		// setTableType goes through here, so each view switch also rebuilds the groups.
		super.fireTableStructureChanged();
		rebuildTables();
	}//fireTableStructureChanged

	/* --------------------------------------------------------------------------------
	 *	Other methods
	 * -------------------------------------------------------------------------------- */
	private void rebuildTables()
	{
		// Example: with 3 patch bank ids and no sequence banks, group 0 is [ALL_DATA_TABLE] and
		// group 1 is [PATCH_ALL_BANKS_TABLE, then the table types of ids 0, 1 and 2], length 4.
		Vector<BankId>		bankIds;
		Vector<BankSlot>	bankSlots;
		int					bankNumber;
		int					group		= 0;

		// The outer array is sized from the synth's child count plus one rather than from the
		// number of groups built; slots with no group built are left null, and getGroupCount
		// reports this full length.
		tableTypes	= new SynthTableType[dataSource.getChildCount() + 1][];

		tableTypes[group]	= new SynthTableType[1];
		tableTypes[group][0]= SynthTableType.ALL_DATA_TABLE;

		// group advances only after a group is filled, so the sequence group lands at index 1 when
		// there are no patch banks and at index 2 otherwise.
		group++;

		if (dataSource.hasPatchBanks())
		{
			bankIds				= dataSource.getPatches().getBankIds();
			// One extra slot ahead of the banks holds the all-banks table, which shifts each bank
			// to bankNumber + 1.
			tableTypes[group]	= new SynthTableType[bankIds.size() + 1];
			tableTypes[group][0]= SynthTableType.PATCH_ALL_BANKS_TABLE;

			for (bankNumber = 0 ; bankNumber < bankIds.size() ; bankNumber++)
			{
				tableTypes[group][bankNumber + 1]	= BankId.toTableType(bankIds.get(bankNumber));
			}//for

			group++;
		}//if

		if (dataSource.hasSequenceBanks())
		{
			bankSlots			= dataSource.getSequences().getBankSlots();
			// Same layout as the patch group: the all-banks table at slot 0, then one slot per
			// bank slot in list order.
			tableTypes[group]	= new SynthTableType[bankSlots.size() + 1];
			tableTypes[group][0]= SynthTableType.SEQUENCE_ALL_BANKS_TABLE;

			for (bankNumber = 0 ; bankNumber < bankSlots.size() ; bankNumber++)
			{
				tableTypes[group][bankNumber + 1]	= BankSlot.toTableType(bankSlots.get(bankNumber));
			}//for

		}//if
	}//rebuildTables

	/* --------------------------------------------------------------------------------
	 *	TableModel methods
	 * -------------------------------------------------------------------------------- */
	@Override
	public final Class getColumnClass(int columnNumber)
	{
		// The class is read from the value in row 0, so it depends on the current view and column;
		// an empty view reports Object. getRowCount may itself switch the view back to all-data
		// before the value is read.
		return getRowCount() == 0 ? Object.class : getValueAt(0, columnNumber).getClass();
	}//getColumnClass

	@Override
	public final int getColumnCount()
	{
		// Data view has 1 column; every patch or sequence view has 2; any other table type yields
		// 0.
		switch (currentTable)
		{
			case ALL_DATA_TABLE:
			{
				return dataColumns.length;
			}//ALL_DATA_TABLE

			case PATCH_ALL_BANKS_TABLE:
			{
				return patchAllColumns.length;
			}//PATCH_ALL_BANKS_TABLE
			case PATCH_BANK_1_TABLE:
			case PATCH_BANK_2_TABLE:
			case PATCH_BANK_3_TABLE:
			case PATCH_BANK_4_TABLE:
			case PATCH_BANK_5_TABLE:
			case PATCH_BANK_6_TABLE:
			case PATCH_BANK_7_TABLE:
			case PATCH_BANK_8_TABLE:
			case PATCH_BANK_9_TABLE:
			case PATCH_BANK_10_TABLE:
			case PATCH_BANK_11_TABLE:
			case PATCH_BANK_12_TABLE:
			case PATCH_BANK_13_TABLE:
			case PATCH_BANK_14_TABLE:
			case PATCH_BANK_15_TABLE:
			case PATCH_BANK_16_TABLE:
			{
				return patchBankColumns.length;
			}//PATCH_BANK_1_TABLE

			case SEQUENCE_ALL_BANKS_TABLE:
			{
				return sequenceAllColumns.length;
			}//SEQUENCE_ALL_BANKS_TABLE

			case SEQUENCE_BANK_1_TABLE:
			case SEQUENCE_BANK_2_TABLE:
			case SEQUENCE_BANK_3_TABLE:
			case SEQUENCE_BANK_4_TABLE:
			case SEQUENCE_BANK_5_TABLE:
			case SEQUENCE_BANK_6_TABLE:
			case SEQUENCE_BANK_7_TABLE:
			case SEQUENCE_BANK_8_TABLE:
			case SEQUENCE_BANK_9_TABLE:
			case SEQUENCE_BANK_10_TABLE:
			case SEQUENCE_BANK_11_TABLE:
			case SEQUENCE_BANK_12_TABLE:
			case SEQUENCE_BANK_13_TABLE:
			case SEQUENCE_BANK_14_TABLE:
			case SEQUENCE_BANK_15_TABLE:
			case SEQUENCE_BANK_16_TABLE:
			{
				return sequenceBankColumns.length;
			}//SEQUENCE_BANK_1_TABLE
		}//switch

		return 0;
	}//getColumnCount

	@Override
	public final String getColumnName(int columnNumber)
	{
		// columnNumber indexes the chosen array with no range check, so a number outside 0 to
		// count-1 throws ArrayIndexOutOfBoundsException; types not listed return an error marker
		// string.
		switch (currentTable)
		{
			case ALL_DATA_TABLE:
			{
				return dataColumns[columnNumber];
			}//ALL_DATA_TABLE

			case PATCH_ALL_BANKS_TABLE:
			{
				return patchAllColumns[columnNumber];
			}//PATCH_ALL_BANKS_TABLE

			case PATCH_BANK_1_TABLE:
			case PATCH_BANK_2_TABLE:
			case PATCH_BANK_3_TABLE:
			case PATCH_BANK_4_TABLE:
			case PATCH_BANK_5_TABLE:
			case PATCH_BANK_6_TABLE:
			case PATCH_BANK_7_TABLE:
			case PATCH_BANK_8_TABLE:
			case PATCH_BANK_9_TABLE:
			case PATCH_BANK_10_TABLE:
			case PATCH_BANK_11_TABLE:
			case PATCH_BANK_12_TABLE:
			case PATCH_BANK_13_TABLE:
			case PATCH_BANK_14_TABLE:
			case PATCH_BANK_15_TABLE:
			case PATCH_BANK_16_TABLE:
			{
				return patchBankColumns[columnNumber];
			}//PATCH_BANK_1_TABLE

			case SEQUENCE_ALL_BANKS_TABLE:
			{
				return sequenceAllColumns[columnNumber];
			}//SEQUENCE_ALL_BANKS_TABLE

			case SEQUENCE_BANK_1_TABLE:
			case SEQUENCE_BANK_2_TABLE:
			case SEQUENCE_BANK_3_TABLE:
			case SEQUENCE_BANK_4_TABLE:
			case SEQUENCE_BANK_5_TABLE:
			case SEQUENCE_BANK_6_TABLE:
			case SEQUENCE_BANK_7_TABLE:
			case SEQUENCE_BANK_8_TABLE:
			case SEQUENCE_BANK_9_TABLE:
			case SEQUENCE_BANK_10_TABLE:
			case SEQUENCE_BANK_11_TABLE:
			case SEQUENCE_BANK_12_TABLE:
			case SEQUENCE_BANK_13_TABLE:
			case SEQUENCE_BANK_14_TABLE:
			case SEQUENCE_BANK_15_TABLE:
			case SEQUENCE_BANK_16_TABLE:
			{
				return sequenceBankColumns[columnNumber];
			}//SEQUENCE_BANK_1_TABLE
		}//switch

		return "** ERROR";
	}//getColumnName

	public final int getGroupCount()
	{
		// Counts the outer array, including any slots left null by rebuildTables.
		return tableTypes.length;
	}//getGroupCount

	public final int getTableCount(int groupNumber)
	{
		// Length of one group, all-banks slot included; throws on a null group slot.
		return tableTypes[groupNumber].length;
	}//getTableCount

	@Override
	public final int getRowCount()
	{
		// Any exception while counting, for example when the bank named by currentTable cannot be
		// reached, sends the model back to the all-data view instead of failing the table.
		try
		{
			switch (currentTable)
			{
				case ALL_DATA_TABLE:
				{
					return dataSource.getChildCount();
				}//ALL_DATA_TABLE

				case PATCH_ALL_BANKS_TABLE:
				{
					return dataSource.getPatches().getChildCount();
				}//PATCH_ALL_BANKS_TABLE

				case PATCH_BANK_1_TABLE:
				case PATCH_BANK_2_TABLE:
				case PATCH_BANK_3_TABLE:
				case PATCH_BANK_4_TABLE:
				case PATCH_BANK_5_TABLE:
				case PATCH_BANK_6_TABLE:
				case PATCH_BANK_7_TABLE:
				case PATCH_BANK_8_TABLE:
				case PATCH_BANK_9_TABLE:
				case PATCH_BANK_10_TABLE:
				case PATCH_BANK_11_TABLE:
				case PATCH_BANK_12_TABLE:
				case PATCH_BANK_13_TABLE:
				case PATCH_BANK_14_TABLE:
				case PATCH_BANK_15_TABLE:
				case PATCH_BANK_16_TABLE:
				{
					// The bank is looked up again on each call from the current table type, so row
					// counts follow bank contents without caching.
					return dataSource.getPatches().findBank(BankId.fromTableType(currentTable)).getChildCount();
				}//PATCH_BANK_1_TABLE

				case SEQUENCE_ALL_BANKS_TABLE:
				{
					return dataSource.getSequences().getChildCount();
				}//SEQUENCE_ALL_BANKS_TABLE

				case SEQUENCE_BANK_1_TABLE:
				case SEQUENCE_BANK_2_TABLE:
				case SEQUENCE_BANK_3_TABLE:
				case SEQUENCE_BANK_4_TABLE:
				case SEQUENCE_BANK_5_TABLE:
				case SEQUENCE_BANK_6_TABLE:
				case SEQUENCE_BANK_7_TABLE:
				case SEQUENCE_BANK_8_TABLE:
				case SEQUENCE_BANK_9_TABLE:
				case SEQUENCE_BANK_10_TABLE:
				case SEQUENCE_BANK_11_TABLE:
				case SEQUENCE_BANK_12_TABLE:
				case SEQUENCE_BANK_13_TABLE:
				case SEQUENCE_BANK_14_TABLE:
				case SEQUENCE_BANK_15_TABLE:
				case SEQUENCE_BANK_16_TABLE:
				{
					return dataSource.getSequences().findBank(BankSlot.fromTableType(currentTable)).getChildCount();
				}//SEQUENCE_BANK_1_TABLE
			}//switch

			return 0;
		}//try
		catch (Exception e)
		{
			// setTableType already fires a structure change and rebuild; the next line fires
			// another before the fallback count is returned.
			setTableType(SynthTableType.ALL_DATA_TABLE);
			fireTableStructureChanged();
			return dataSource.getChildCount();
		}//catch
	}//getRowCount

	@Override
	public final SynthTableType getTableType()
	{
		return currentTable;
	}//getTableType

	public final SynthTableType[][] getTableTypes()
	{
		// Rebuilds first so the caller sees current groups; the internal array itself is returned,
		// not a copy.
		rebuildTables();
		return tableTypes;
	}//getTableTypes

	@Override
	public final Object getValueAt(int rowNumber, int columnNumber)
	{
		SynthNode	bank;

		switch (currentTable)
		{
			case ALL_DATA_TABLE:
			{
				// The all-data view shows each child's toString in its single column and ignores
				// columnNumber.
				return dataSource.getChild(rowNumber).toString();
			}//ALL_DATA_TABLE

			case PATCH_ALL_BANKS_TABLE:
			{
				bank = dataSource.getPatches().getChild(rowNumber);

				switch (columnNumber)
				{
					case 0:
					{
						// Column 0 is the node's display index and column 1 its trimmed text, the
						// same pair used by every bank view below; any other column yields a
						// marker string.
						return bank.getDisplayIndex();
					}//0

					case 1:
					{
						return bank.getTrimmedText();
					}//1
				}//switch

				return "*** Invalid Column Number";
			}//PATCH_ALL_BANKS_TABLE

			case PATCH_BANK_1_TABLE:
			case PATCH_BANK_2_TABLE:
			case PATCH_BANK_3_TABLE:
			case PATCH_BANK_4_TABLE:
			case PATCH_BANK_5_TABLE:
			case PATCH_BANK_6_TABLE:
			case PATCH_BANK_7_TABLE:
			case PATCH_BANK_8_TABLE:
			case PATCH_BANK_9_TABLE:
			case PATCH_BANK_10_TABLE:
			case PATCH_BANK_11_TABLE:
			case PATCH_BANK_12_TABLE:
			case PATCH_BANK_13_TABLE:
			case PATCH_BANK_14_TABLE:
			case PATCH_BANK_15_TABLE:
			case PATCH_BANK_16_TABLE:
			{
				// The bank is found from the table type, then the row picks a node inside it, so
				// rows number from 0 within that one bank.
				bank = dataSource.getPatches().findBank(BankId.fromTableType(currentTable)).getChild(rowNumber);

				switch (columnNumber)
				{
					case 0:
					{
						return bank.getDisplayIndex();
					}//0

					case 1:
					{
						return bank.getTrimmedText();
					}//1
				}//switch

				return "*** Invalid Column Number";
			}//PATCH_BANK_1_TABLE

			case SEQUENCE_ALL_BANKS_TABLE:
			{
				bank = dataSource.getSequences().getChild(rowNumber);

				switch (columnNumber)
				{
					case 0:
					{
						return bank.getDisplayIndex();
					}//0

					case 1:
					{
						return bank.getTrimmedText();
					}//1
				}//switch

				return "*** Invalid Column Number";
			}//SEQUENCE_ALL_BANKS_TABLE

			case SEQUENCE_BANK_1_TABLE:
			case SEQUENCE_BANK_2_TABLE:
			case SEQUENCE_BANK_3_TABLE:
			case SEQUENCE_BANK_4_TABLE:
			case SEQUENCE_BANK_5_TABLE:
			case SEQUENCE_BANK_6_TABLE:
			case SEQUENCE_BANK_7_TABLE:
			case SEQUENCE_BANK_8_TABLE:
			case SEQUENCE_BANK_9_TABLE:
			case SEQUENCE_BANK_10_TABLE:
			case SEQUENCE_BANK_11_TABLE:
			case SEQUENCE_BANK_12_TABLE:
			case SEQUENCE_BANK_13_TABLE:
			case SEQUENCE_BANK_14_TABLE:
			case SEQUENCE_BANK_15_TABLE:
			case SEQUENCE_BANK_16_TABLE:
			{
				bank = dataSource.getSequences().findBank(BankSlot.fromTableType(currentTable)).getChild(rowNumber);

				switch (columnNumber)
				{
					case 0:
					{
						return bank.getDisplayIndex();
					}//0

					case 1:
					{
						return bank.getTrimmedText();
					}//1
				}//switch

				return "*** Invalid Column Number";
			}//SEQUENCE_BANK_1_TABLE
		}//switch

		// Reached only for table types the switch does not list.
		return 0;
	}//getValueAt

	/**
	 * Returns the node whose children make up the current view: the synth itself for all-data, or
	 * the one bank for a single-bank view. The two all-banks views are not listed and get null.
	 */
	public final SynthNode getCurrentBank()
	{
		switch (currentTable)
		{
			case ALL_DATA_TABLE:
			{
				return dataSource;
			}//ALL_DATA_TABLE

			case PATCH_BANK_1_TABLE:
			case PATCH_BANK_2_TABLE:
			case PATCH_BANK_3_TABLE:
			case PATCH_BANK_4_TABLE:
			case PATCH_BANK_5_TABLE:
			case PATCH_BANK_6_TABLE:
			case PATCH_BANK_7_TABLE:
			case PATCH_BANK_8_TABLE:
			case PATCH_BANK_9_TABLE:
			case PATCH_BANK_10_TABLE:
			case PATCH_BANK_11_TABLE:
			case PATCH_BANK_12_TABLE:
			case PATCH_BANK_13_TABLE:
			case PATCH_BANK_14_TABLE:
			case PATCH_BANK_15_TABLE:
			case PATCH_BANK_16_TABLE:
			{
				return dataSource.getPatches().findBank(BankId.fromTableType(currentTable));
			}//PATCH_BANK_1_TABLE

			case SEQUENCE_BANK_1_TABLE:
			case SEQUENCE_BANK_2_TABLE:
			case SEQUENCE_BANK_3_TABLE:
			case SEQUENCE_BANK_4_TABLE:
			case SEQUENCE_BANK_5_TABLE:
			case SEQUENCE_BANK_6_TABLE:
			case SEQUENCE_BANK_7_TABLE:
			case SEQUENCE_BANK_8_TABLE:
			case SEQUENCE_BANK_9_TABLE:
			case SEQUENCE_BANK_10_TABLE:
			case SEQUENCE_BANK_11_TABLE:
			case SEQUENCE_BANK_12_TABLE:
			case SEQUENCE_BANK_13_TABLE:
			case SEQUENCE_BANK_14_TABLE:
			case SEQUENCE_BANK_15_TABLE:
			case SEQUENCE_BANK_16_TABLE:
			{
				return dataSource.getSequences().findBank(BankSlot.fromTableType(currentTable));
			}//SEQUENCE_BANK_1_TABLE
		}//switch

		return null;
	}//getCurrentBank

	@Override
	public final boolean isCellEditable(int rowNumber, int columnNumber)
	{
		switch (currentTable)
		{
			case PATCH_ALL_BANKS_TABLE:
			case PATCH_BANK_1_TABLE:
			case PATCH_BANK_2_TABLE:
			case PATCH_BANK_3_TABLE:
			case PATCH_BANK_4_TABLE:
			case PATCH_BANK_5_TABLE:
			case PATCH_BANK_6_TABLE:
			case PATCH_BANK_7_TABLE:
			case PATCH_BANK_8_TABLE:
			case PATCH_BANK_9_TABLE:
			case PATCH_BANK_10_TABLE:
			case PATCH_BANK_11_TABLE:
			case PATCH_BANK_12_TABLE:
			case PATCH_BANK_13_TABLE:
			case PATCH_BANK_14_TABLE:
			case PATCH_BANK_15_TABLE:
			case PATCH_BANK_16_TABLE:
			case SEQUENCE_ALL_BANKS_TABLE:
			case SEQUENCE_BANK_1_TABLE:
			case SEQUENCE_BANK_2_TABLE:
			case SEQUENCE_BANK_3_TABLE:
			case SEQUENCE_BANK_4_TABLE:
			case SEQUENCE_BANK_5_TABLE:
			case SEQUENCE_BANK_6_TABLE:
			case SEQUENCE_BANK_7_TABLE:
			case SEQUENCE_BANK_8_TABLE:
			case SEQUENCE_BANK_9_TABLE:
			case SEQUENCE_BANK_10_TABLE:
			case SEQUENCE_BANK_11_TABLE:
			case SEQUENCE_BANK_12_TABLE:
			case SEQUENCE_BANK_13_TABLE:
			case SEQUENCE_BANK_14_TABLE:
			case SEQUENCE_BANK_15_TABLE:
			case SEQUENCE_BANK_16_TABLE:
			{
				// Only the name column is editable; the display-index column and the whole
				// all-data view are read-only.
				return columnNumber == 1 ? true : false;
			}//PATCH_ALL_BANKS_TABLE
		}//switch

		return false;
	}//isCellEditable

	/*
	 * Returns the index of the first row after the given one in the current
	 * bank whose text passes TextUtils.isBlank, or -1 if there is none.
	 */
	@Override
	public final int getColumnWidth(int columnNumber)
	{
		SynthNode	bank;
		SynthNode	node;
		
		// Only single-bank views have one bank to scan; all-data and the two all-banks views
		// return -1 at once.
		switch (currentTable)
		{
			case PATCH_BANK_1_TABLE:
			case PATCH_BANK_2_TABLE:
			case PATCH_BANK_3_TABLE:
			case PATCH_BANK_4_TABLE:
			case PATCH_BANK_5_TABLE:
			case PATCH_BANK_6_TABLE:
			case PATCH_BANK_7_TABLE:
			case PATCH_BANK_8_TABLE:
			case PATCH_BANK_9_TABLE:
			case PATCH_BANK_10_TABLE:
			case PATCH_BANK_11_TABLE:
			case PATCH_BANK_12_TABLE:
			case PATCH_BANK_13_TABLE:
			case PATCH_BANK_14_TABLE:
			case PATCH_BANK_15_TABLE:
			case PATCH_BANK_16_TABLE:
			{
				bank = dataSource.getPatches().findBank(BankId.fromTableType(currentTable));
				break;
			}//PATCH_BANK_1_TABLE

			case SEQUENCE_BANK_1_TABLE:
			case SEQUENCE_BANK_2_TABLE:
			case SEQUENCE_BANK_3_TABLE:
			case SEQUENCE_BANK_4_TABLE:
			case SEQUENCE_BANK_5_TABLE:
			case SEQUENCE_BANK_6_TABLE:
			case SEQUENCE_BANK_7_TABLE:
			case SEQUENCE_BANK_8_TABLE:
			case SEQUENCE_BANK_9_TABLE:
			case SEQUENCE_BANK_10_TABLE:
			case SEQUENCE_BANK_11_TABLE:
			case SEQUENCE_BANK_12_TABLE:
			case SEQUENCE_BANK_13_TABLE:
			case SEQUENCE_BANK_14_TABLE:
			case SEQUENCE_BANK_15_TABLE:
			case SEQUENCE_BANK_16_TABLE:
			{
				bank = dataSource.getSequences().findBank(BankSlot.fromTableType(currentTable));
				break;
			}//SEQUENCE_BANK_1_TABLE
			
			default:
				return -1;
		}//switch

		// Scanning starts one past the given index. Example: given 2 in a bank of 5 children where
		// only child 3 has blank text, f runs 3 and returns 3; if no later child is blank, -1.
		for (int f = columnNumber + 1; f < bank.getChildCount(); f++)
		{
			node	= bank.getChild(f);

			if (TextUtils.isBlank(node.getTrimmedText()))
			{
				return f;
			}//if
		}//for
			
		return -1;
	}//getColumnWidth

	@Override
	public final void setTableType(SynthTableType tableType)
	{
		// The view changes before the structure event, so listeners that re-query columns and rows
		// see the new view.
		currentTable = tableType;
		fireTableStructureChanged();
	}//setTableType

	@Override
	public final void setValueAt(Object value, int rowNumber, int columnNumber)
	{
		switch (currentTable)
		{
			case PATCH_ALL_BANKS_TABLE:
			case PATCH_BANK_1_TABLE:
			case PATCH_BANK_2_TABLE:
			case PATCH_BANK_3_TABLE:
			case PATCH_BANK_4_TABLE:
			case PATCH_BANK_5_TABLE:
			case PATCH_BANK_6_TABLE:
			case PATCH_BANK_7_TABLE:
			case PATCH_BANK_8_TABLE:
			case PATCH_BANK_9_TABLE:
			case PATCH_BANK_10_TABLE:
			case PATCH_BANK_11_TABLE:
			case PATCH_BANK_12_TABLE:
			case PATCH_BANK_13_TABLE:
			case PATCH_BANK_14_TABLE:
			case PATCH_BANK_15_TABLE:
			case PATCH_BANK_16_TABLE:
			case SEQUENCE_ALL_BANKS_TABLE:
			case SEQUENCE_BANK_1_TABLE:
			case SEQUENCE_BANK_2_TABLE:
			case SEQUENCE_BANK_3_TABLE:
			case SEQUENCE_BANK_4_TABLE:
			case SEQUENCE_BANK_5_TABLE:
			case SEQUENCE_BANK_6_TABLE:
			case SEQUENCE_BANK_7_TABLE:
			case SEQUENCE_BANK_8_TABLE:
			case SEQUENCE_BANK_9_TABLE:
			case SEQUENCE_BANK_10_TABLE:
			case SEQUENCE_BANK_11_TABLE:
			case SEQUENCE_BANK_12_TABLE:
			case SEQUENCE_BANK_13_TABLE:
			case SEQUENCE_BANK_14_TABLE:
			case SEQUENCE_BANK_15_TABLE:
			case SEQUENCE_BANK_16_TABLE:
			{
				// Only column 1 writes; other columns and the all-data view are silently ignored,
				// matching isCellEditable.
				if (columnNumber == 1)
				{
					// The value is cast to String, so a non-String value throws
					// ClassCastException; the row and text go to setNodeText.
					setNodeText(rowNumber, (String) value);
				}//if

				return;
			}//PATCH_ALL_BANKS_TABLE
		}//switch
	}//setValueAt

	@Override
	public final SynthNode getNodeAt(int rowNumber)
	{
		// Maps a row of the current view to its node with the same lookups getValueAt uses, so row
		// numbers match what the table shows.
		switch (currentTable)
		{
			case ALL_DATA_TABLE:
			{
				return dataSource.getChild(rowNumber);
			}//ALL_DATA_TABLE

			case PATCH_ALL_BANKS_TABLE:
			{
				return dataSource.getPatches().getChild(rowNumber);
			}//PATCH_ALL_BANKS_TABLE

			case PATCH_BANK_1_TABLE:
			case PATCH_BANK_2_TABLE:
			case PATCH_BANK_3_TABLE:
			case PATCH_BANK_4_TABLE:
			case PATCH_BANK_5_TABLE:
			case PATCH_BANK_6_TABLE:
			case PATCH_BANK_7_TABLE:
			case PATCH_BANK_8_TABLE:
			case PATCH_BANK_9_TABLE:
			case PATCH_BANK_10_TABLE:
			case PATCH_BANK_11_TABLE:
			case PATCH_BANK_12_TABLE:
			case PATCH_BANK_13_TABLE:
			case PATCH_BANK_14_TABLE:
			case PATCH_BANK_15_TABLE:
			case PATCH_BANK_16_TABLE:
			{
				return dataSource.getPatches().findBank(BankId.fromTableType(currentTable)).getChild(rowNumber);
			}//PATCH_BANK_1_TABLE

			case SEQUENCE_ALL_BANKS_TABLE:
			{
				return dataSource.getSequences().getChild(rowNumber);
			}//SEQUENCE_ALL_BANKS_TABLE

			case SEQUENCE_BANK_1_TABLE:
			case SEQUENCE_BANK_2_TABLE:
			case SEQUENCE_BANK_3_TABLE:
			case SEQUENCE_BANK_4_TABLE:
			case SEQUENCE_BANK_5_TABLE:
			case SEQUENCE_BANK_6_TABLE:
			case SEQUENCE_BANK_7_TABLE:
			case SEQUENCE_BANK_8_TABLE:
			case SEQUENCE_BANK_9_TABLE:
			case SEQUENCE_BANK_10_TABLE:
			case SEQUENCE_BANK_11_TABLE:
			case SEQUENCE_BANK_12_TABLE:
			case SEQUENCE_BANK_13_TABLE:
			case SEQUENCE_BANK_14_TABLE:
			case SEQUENCE_BANK_15_TABLE:
			case SEQUENCE_BANK_16_TABLE:
			{
				return dataSource.getSequences().findBank(BankSlot.fromTableType(currentTable)).getChild(rowNumber);
			}//SEQUENCE_BANK_1_TABLE
		}//switch

		// Reached only for table types the switch does not list.
		return null;
	}//getNodeAt
}//class BankTableModel
