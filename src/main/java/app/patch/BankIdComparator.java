/*
 * Orders BankId values by declaration position: P01 through P16, then EDIT, then ERROR. Both
 * arguments must be BankId values.
 */
package app.patch;

import java.util.Comparator;

//-------------------------------------
public final class BankIdComparator
  implements Comparator
{
  @Override
  public final boolean equals(Object o)
  {
    if (o instanceof BankIdComparator)
    {
      return true;
    }
    return false;
  }
  
  @Override
  public final int compare(Object o1, Object o2)
  {
    BankId bankId1 = (BankId)o1;
    BankId bankId2 = (BankId)o2;
    
    // Ordinals stay between 0 and 17, so this subtraction cannot overflow.
    return bankId1.ordinal() - bankId2.ordinal();
  }
}

//eof
