/*
 * Error that carries, beyond the code and message of PeretsError, which resource type was short
 * and the price of the item being paid for.
 */
package com.raldaren.orcania.perets.Results;

import com.raldaren.orcania.Enums.ResourcesEnum;

/**
 * Class represents missing resource error object.
 */
public class PeretsMissingResourceError extends PeretsError {

   /** Resource of missing type. */
   public ResourcesEnum resourceType;
   public Long          itemPriceToPay;

   public PeretsMissingResourceError(int errorCode, String errorMessage, ResourcesEnum resourceType, Long itemPriceToPay) {
      super(errorCode, errorMessage);
      this.resourceType   = resourceType;
      this.itemPriceToPay = itemPriceToPay;
   }
}
