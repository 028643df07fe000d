/*
 * Orders PatchBank nodes by the ordinal of their BankId, which is how PatchBankCollection sorts
 * its children. equals treats all instances as equal.
 */
package app.patch;

import java.util.Comparator;

//-------------------------------------
public final class PatchBankComparator
  implements Comparator
{
  @Override
  public final boolean equals(Object o)
  {
    if (o instanceof PatchBankComparator)
    {
      return true;
    }
    return false;
  }
  
  @Override
  public final int compare(Object o1, Object o2)
  {
    return ((PatchBank)o1).getBankId().ordinal() - ((PatchBank)o2).getBankId().ordinal();
  }
}

//eof
