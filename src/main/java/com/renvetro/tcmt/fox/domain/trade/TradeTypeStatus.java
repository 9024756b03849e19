/*
 * Pairs a TradeType with a TypeStatus and an int block trade id, all set once in the constructor
 * and only read afterwards.
 */
package com.renvetro.tcmt.fox.domain.trade;

import java.io.Serializable;

public final class TradeTypeStatus implements Serializable
{
    

   private static final long serialVersionUID = 4634529527744014450L;

   private final TradeType tradeType_;
   private final TypeStatus typeStatus_;
   

    
   private final int blocktradeid_;
    
   /**
    * No argument is checked, so either type reference may be null.
    */
   public TradeTypeStatus
    (
        TradeType tradeType,
        TypeStatus typeStatus,
        int blocktradeid
    )
    {
        tradeType_ = tradeType;
        typeStatus_ = typeStatus;
        blocktradeid_ = blocktradeid;
       
    }

 
public TradeType getTradeType()
    {
        return tradeType_;
    }

    
    public TypeStatus getTypeStatus()
    {
        return typeStatus_;
    }

    public int getBlockTradeId()
    {
        return blocktradeid_;
    }
   
}
