package common.synth;

/** The views that a synth table can show: the whole synth, all banks of
  * one kind, or the slots of one bank. The name is shown in the Show menus. */
public enum SynthTableType {
	ALL_DATA_TABLE("Synth"),
	PATCH_ALL_BANKS_TABLE("All Patch Banks"),
	PATCH_BANK_1_TABLE("P01"),
	PATCH_BANK_2_TABLE("P02"),
	PATCH_BANK_3_TABLE("P03"),
	PATCH_BANK_4_TABLE("P04"),
	PATCH_BANK_5_TABLE("P05"),
	PATCH_BANK_6_TABLE("P06"),
	PATCH_BANK_7_TABLE("P07"),
	PATCH_BANK_8_TABLE("P08"),
	PATCH_BANK_9_TABLE("P09"),
	PATCH_BANK_10_TABLE("P10"),
	PATCH_BANK_11_TABLE("P11"),
	PATCH_BANK_12_TABLE("P12"),
	PATCH_BANK_13_TABLE("P13"),
	PATCH_BANK_14_TABLE("P14"),
	PATCH_BANK_15_TABLE("P15"),
	PATCH_BANK_16_TABLE("P16"),
	PATCH_BANK_EDIT_TABLE("Patch Edit Buffer"),
	SEQUENCE_ALL_BANKS_TABLE("All Sequence Banks"),
	SEQUENCE_BANK_1_TABLE("S01"),
	SEQUENCE_BANK_2_TABLE("S02"),
	SEQUENCE_BANK_3_TABLE("S03"),
	SEQUENCE_BANK_4_TABLE("S04"),
	SEQUENCE_BANK_5_TABLE("S05"),
	SEQUENCE_BANK_6_TABLE("S06"),
	SEQUENCE_BANK_7_TABLE("S07"),
	SEQUENCE_BANK_8_TABLE("S08"),
	SEQUENCE_BANK_9_TABLE("S09"),
	SEQUENCE_BANK_10_TABLE("S10"),
	SEQUENCE_BANK_11_TABLE("S11"),
	SEQUENCE_BANK_12_TABLE("S12"),
	SEQUENCE_BANK_13_TABLE("S13"),
	SEQUENCE_BANK_14_TABLE("S14"),
	SEQUENCE_BANK_15_TABLE("S15"),
	SEQUENCE_BANK_16_TABLE("S16"),
	SEQUENCE_BANK_EDIT_TABLE("Sequence Edit Buffer");

	private String name;

	SynthTableType(String name) {
		this.name = name;
	}

	@Override
	public final String toString() {
		return name;
	}
}
