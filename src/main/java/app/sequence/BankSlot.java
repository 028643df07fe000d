/*
 * Names the sixteen numbered sequence bank slots plus an edit buffer and an ERROR marker, each
 * with an integer code, and maps each slot to and from its code, display label, synth table type
 * and export folder name. Slots S01 to S16 carry codes 0x00 to 0x0f, so a numbered slot's code
 * equals its ordinal; EDIT uses 0x64.
 */
package app.sequence;

import common.synth.SynthTableType;

import java.util.Vector;

public enum BankSlot {

	S01(0x00),
	S02(0x01),
	S03(0x02),
	S04(0x03),
	S05(0x04),
	S06(0x05),
	S07(0x06),
	S08(0x07),
	S09(0x08),
	S10(0x09),
	S11(0x0a),
	S12(0x0b),
	S13(0x0c),
	S14(0x0d),
	S15(0x0e),
	S16(0x0f),
	EDIT(0x64),
	/**
	 * ERROR is what fromCode returns for unknown codes; the table and folder mappings have no case
	 * for it.
	 */
	ERROR(-1);
	
	private int code;
	BankSlot(int code) { this.code = code; }
	/**
	 * The code is what fromCode matches on and what SequenceBank adds one to when naming a new
	 * bank.
	 */
	public final int getCode() { return code; }
	
	/**
	 * Any code outside 0x00 to 0x0f and other than 0x64 yields ERROR rather than null, e.g.
	 * fromCode(0x10) gives ERROR.
	 */
	public static BankSlot fromCode(int code) {
		
		switch (code) {

			case 0x00: return S01;
			case 0x01: return S02;
			case 0x02: return S03;
			case 0x03: return S04;
			case 0x04: return S05;
			case 0x05: return S06;
			case 0x06: return S07;
			case 0x07: return S08;
			case 0x08: return S09;
			case 0x09: return S10;
			case 0x0a: return S11;
			case 0x0b: return S12;
			case 0x0c: return S13;
			case 0x0d: return S14;
			case 0x0e: return S15;
			case 0x0f: return S16;
			case 0x64: return EDIT;
		}

		return ERROR;
	}
	
	@Override public final String toString() {
		
		switch(this) {

			case S01: return "S01";
			case S02: return "S02";
			case S03: return "S03";
			case S04: return "S04";
			case S05: return "S05";
			case S06: return "S06";
			case S07: return "S07";
			case S08: return "S08";
			case S09: return "S09";
			case S10: return "S10";
			case S11: return "S11";
			case S12: return "S12";
			case S13: return "S13";
			case S14: return "S14";
			case S15: return "S15";
			case S16: return "S16";
			case EDIT: return "Edit Buffer";
			// Only ERROR reaches the default branch.
			default: return "** ERROR";

		}
	}
	
	/**
	 * Returns null for ERROR, the one slot with no table case; a null slot argument throws when
	 * the switch reads it.
	 */
	public static SynthTableType toTableType(BankSlot slot) {
		
		switch(slot) {

			case S01: return SynthTableType.SEQUENCE_BANK_1_TABLE;
			case S02: return SynthTableType.SEQUENCE_BANK_2_TABLE;
			case S03: return SynthTableType.SEQUENCE_BANK_3_TABLE;
			case S04: return SynthTableType.SEQUENCE_BANK_4_TABLE;
			case S05: return SynthTableType.SEQUENCE_BANK_5_TABLE;
			case S06: return SynthTableType.SEQUENCE_BANK_6_TABLE;
			case S07: return SynthTableType.SEQUENCE_BANK_7_TABLE;
			case S08: return SynthTableType.SEQUENCE_BANK_8_TABLE;
			case S09: return SynthTableType.SEQUENCE_BANK_9_TABLE;
			case S10: return SynthTableType.SEQUENCE_BANK_10_TABLE;
			case S11: return SynthTableType.SEQUENCE_BANK_11_TABLE;
			case S12: return SynthTableType.SEQUENCE_BANK_12_TABLE;
			case S13: return SynthTableType.SEQUENCE_BANK_13_TABLE;
			case S14: return SynthTableType.SEQUENCE_BANK_14_TABLE;
			case S15: return SynthTableType.SEQUENCE_BANK_15_TABLE;
			case S16: return SynthTableType.SEQUENCE_BANK_16_TABLE;
			case EDIT: return SynthTableType.SEQUENCE_BANK_EDIT_TABLE;

		}
		
		return null;
		
	}

	/**
	 * Returns null for any table type that is not one of the sequence bank tables.
	 */
	public static BankSlot fromTableType(SynthTableType type) {
		
		switch(type) {

			case SEQUENCE_BANK_1_TABLE: return S01;
			case SEQUENCE_BANK_2_TABLE: return S02;
			case SEQUENCE_BANK_3_TABLE: return S03;
			case SEQUENCE_BANK_4_TABLE: return S04;
			case SEQUENCE_BANK_5_TABLE: return S05;
			case SEQUENCE_BANK_6_TABLE: return S06;
			case SEQUENCE_BANK_7_TABLE: return S07;
			case SEQUENCE_BANK_8_TABLE: return S08;
			case SEQUENCE_BANK_9_TABLE: return S09;
			case SEQUENCE_BANK_10_TABLE: return S10;
			case SEQUENCE_BANK_11_TABLE: return S11;
			case SEQUENCE_BANK_12_TABLE: return S12;
			case SEQUENCE_BANK_13_TABLE: return S13;
			case SEQUENCE_BANK_14_TABLE: return S14;
			case SEQUENCE_BANK_15_TABLE: return S15;
			case SEQUENCE_BANK_16_TABLE: return S16;
			case SEQUENCE_BANK_EDIT_TABLE: return EDIT;

		}
		
		return null;
	}
	
	/**
	 * Builds a new Vector on each call, holding S01 through S16 in order and leaving out EDIT and
	 * ERROR; callers may change it, as getUnusedSlots does by removing taken slots.
	 */
	public static Vector allSlots() {
		
		Vector vec = new Vector();
		
		vec.add(S01);
		vec.add(S02);
		vec.add(S03);
		vec.add(S04);
		vec.add(S05);
		vec.add(S06);
		vec.add(S07);
		vec.add(S08);
		vec.add(S09);
		vec.add(S10);
		vec.add(S11);
		vec.add(S12);
		vec.add(S13);
		vec.add(S14);
		vec.add(S15);
		vec.add(S16);
		
		return vec;
	}
	
	/**
	 * Gives the subfolder name SequenceBank.exportTo writes into, e.g. S03 gives bank03; ERROR
	 * gives null.
	 */
	public static String getFolderName(BankSlot slot)
	{
		
		switch(slot)
		{
			case S01: return "bank01";
			case S02: return "bank02";
			case S03: return "bank03";
			case S04: return "bank04";
			case S05: return "bank05";
			case S06: return "bank06";
			case S07: return "bank07";
			case S08: return "bank08";
			case S09: return "bank09";
			case S10: return "bank10";
			case S11: return "bank11";
			case S12: return "bank12";
			case S13: return "bank13";
			case S14: return "bank14";
			case S15: return "bank15";
			case S16: return "bank16";
			case EDIT: return "EDIT";
		}
		
		return null;
	}
}
