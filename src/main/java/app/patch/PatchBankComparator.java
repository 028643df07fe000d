package app.patch;

import common.synth.SynthNode;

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
    SynthNode sn1 = (SynthNode)o1;
    SynthNode sn2 = (SynthNode)o2;
    
    PatchBank node1 = (PatchBank)sn1;

    return node1.getBankId().ordinal() - ((PatchBank)sn2).getBankId().ordinal();
  }
}

//eof
