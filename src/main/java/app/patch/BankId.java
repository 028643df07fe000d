/*
 * Enumerates sixteen numbered patch banks plus an edit buffer and an error marker, each with a
 * fixed int value. It converts between that value, a display string, a SynthTableType and an
 * export folder name. fromValue and fromTableType undo getValue and toTableType for every id
 * except ERROR, which has no table type. allBankIds gives only the numbered ids, the pool
 * PatchBankCollection draws free ids from.
 */
package app.patch;

import common.synth.SynthTableType;

import java.util.Vector;

public enum BankId
{
  /**
   * Values run from 0 to 15 in declaration order, so for these sixteen the value equals the
   * ordinal; for example, P05 has value 4 and ordinal 4.
   */
  P01(0),P02(1),P03(2),P04(3),
  P05(4),P06(5),P07(6),P08(7),
  P09(8),P10(9),P11(10),P12(11),
  P13(12),P14(13),P15(14),P16(15),
  /**
   * EDIT's value is 100 but its ordinal is 16, so the ordinal-based comparators place it after P16
   * and before ERROR.
   */
  EDIT(100),
  ERROR(-1);
  
  private int value;
  
  private BankId(int value)
  {
    this.value = value;
  }

  public final int getValue()
  {
    return value;
  }

  public static BankId fromValue(int value)
  {
    // Any int not listed, such as 16, falls through to ERROR, and so does ERROR's own value of -1.
    switch (value)
    {
      case 0: return P01;
      case 1: return P02;
      case 2: return P03;
      case 3: return P04;
      case 4: return P05;
      case 5: return P06;
      case 6: return P07;
      case 7: return P08;
      case 8: return P09;
      case 9: return P10;
      case 10: return P11;
      case 11: return P12;
      case 12: return P13;
      case 13: return P14;
      case 14: return P15;
      case 15: return P16;
      case 100: return EDIT;
    }
    return ERROR;
  }

  //-----------------------------------------
  @Override
  public final String toString()
  {
    // Numbered ids print as their constant names, EDIT prints a readable label, and the default
    // branch covers ERROR.
    switch(this)
    {
      case P01: return "P01";
      case P02: return "P02";
      case P03: return "P03";
      case P04: return "P04";
      case P05: return "P05";
      case P06: return "P06";
      case P07: return "P07";
      case P08: return "P08";
      case P09: return "P09";
      case P10: return "P10";
      case P11: return "P11";
      case P12: return "P12";
      case P13: return "P13";
      case P14: return "P14";
      case P15: return "P15";
      case P16: return "P16";
      case EDIT: return "Edit Buffer";
      default: return "** ERROR";
    }
  }
  
  public static SynthTableType toTableType(BankId bankId)
  {
    // ERROR has no table, so it yields null, and callers must check the result.
    switch(bankId)
    {
      case P01: return SynthTableType.PATCH_BANK_1_TABLE;
      case P02: return SynthTableType.PATCH_BANK_2_TABLE;
      case P03: return SynthTableType.PATCH_BANK_3_TABLE;
      case P04: return SynthTableType.PATCH_BANK_4_TABLE;
      case P05: return SynthTableType.PATCH_BANK_5_TABLE;
      case P06: return SynthTableType.PATCH_BANK_6_TABLE;
      case P07: return SynthTableType.PATCH_BANK_7_TABLE;
      case P08: return SynthTableType.PATCH_BANK_8_TABLE;
      case P09: return SynthTableType.PATCH_BANK_9_TABLE;
      case P10: return SynthTableType.PATCH_BANK_10_TABLE;
      case P11: return SynthTableType.PATCH_BANK_11_TABLE;
      case P12: return SynthTableType.PATCH_BANK_12_TABLE;
      case P13: return SynthTableType.PATCH_BANK_13_TABLE;
      case P14: return SynthTableType.PATCH_BANK_14_TABLE;
      case P15: return SynthTableType.PATCH_BANK_15_TABLE;
      case P16: return SynthTableType.PATCH_BANK_16_TABLE;
      case EDIT: return SynthTableType.PATCH_BANK_EDIT_TABLE;
      default: return null;
    }
  }

  //---------------------------------------
  public static BankId fromTableType(SynthTableType tableType)
  {
    // Table types outside these seventeen give null rather than ERROR, unlike fromValue.
    switch(tableType)
    {
      case PATCH_BANK_1_TABLE: return P01;
      case PATCH_BANK_2_TABLE: return P02;
      case PATCH_BANK_3_TABLE: return P03;
      case PATCH_BANK_4_TABLE: return P04;
      case PATCH_BANK_5_TABLE: return P05;
      case PATCH_BANK_6_TABLE: return P06;
      case PATCH_BANK_7_TABLE: return P07;
      case PATCH_BANK_8_TABLE: return P08;
      case PATCH_BANK_9_TABLE: return P09;
      case PATCH_BANK_10_TABLE: return P10;
      case PATCH_BANK_11_TABLE: return P11;
      case PATCH_BANK_12_TABLE: return P12;
      case PATCH_BANK_13_TABLE: return P13;
      case PATCH_BANK_14_TABLE: return P14;
      case PATCH_BANK_15_TABLE: return P15;
      case PATCH_BANK_16_TABLE: return P16;
      case PATCH_BANK_EDIT_TABLE: return EDIT;
    }
    return null;
  }
  
  public static Vector allBankIds()
  {
    // A new Vector is built on every call, so getUnusedBankIds can remove entries without changing
    // later results. EDIT and ERROR are left out.
    Vector v = new Vector();
    v.add(BankId.P01);
    v.add(BankId.P02);
    v.add(BankId.P03);
    v.add(BankId.P04);
    v.add(BankId.P05);
    v.add(BankId.P06);
    v.add(BankId.P07);
    v.add(BankId.P08);
    v.add(BankId.P09);
    v.add(BankId.P10);
    v.add(BankId.P11);
    v.add(BankId.P12);
    v.add(BankId.P13);
    v.add(BankId.P14);
    v.add(BankId.P15);
    v.add(BankId.P16);
    return v;
  }

  public static String getDirectoryName(BankId bankId)
  {
    // Names are zero-padded to two digits, so P07 gives bank07; ERROR gives null.
    switch(bankId)
    {
      case P01: return "bank01";
      case P02: return "bank02";
      case P03: return "bank03";
      case P04: return "bank04";
      case P05: return "bank05";
      case P06: return "bank06";
      case P07: return "bank07";
      case P08: return "bank08";
      case P09: return "bank09";
      case P10: return "bank10";
      case P11: return "bank11";
      case P12: return "bank12";
      case P13: return "bank13";
      case P14: return "bank14";
      case P15: return "bank15";
      case P16: return "bank16";
      case EDIT: return "EDIT";
      default: return null;
    }
  }}

//eof
