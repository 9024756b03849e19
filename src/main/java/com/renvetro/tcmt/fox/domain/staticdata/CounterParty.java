package com.renvetro.tcmt.fox.domain.staticdata;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

/**
 * Mutable bean for a counterparty record. Every String setter except setMnemonic stores the text
 * "null", in any case, as an empty string; a real null is kept as null. toPending and fromPending
 * carry only some of the fields, in a fixed order.
 */
public class CounterParty implements Serializable
{
	private long key;
	private int legalVehicleId_;
	private String legalVehicleName;
        private long cosmosId_;        
	private String mnemonic ;        
	private long gFCId_;                
    private boolean  fxSettlement_;                
    private String b2bPortfolioName_;
	private String counterpartyName_;
	private String contraName;
	private int contraType;	                
	private String addressLine1;
	private String addressLine2;
	private String addressLine3;
	private String addressLine4;
	private String addressLine5;
	private String addressLine6;        
	private String contactName;
	private String contactPhone;
	private String contactFax;
	private boolean activeFlag;
	private Date lastModified;       
	private long noSpread;
	private long partyTypeKey;
	private long countryKey;
	private String countryName;
	private long auditKey;
	private int gecosCustomer;         
	private String swiftCode;         
	private String telexAddress;         
	private String gcn;         
	private String confirmationMethod;         
	private long confirmationLanguage;         
	private int optionLiquidationFlag;         
	private int fxNetFlag;         
	private int premiumNetFlag;         
	private String reuterCode;         
	private long b2bPortfolioKey;
	private String customerAccount;         
	private int autoUpdate;        
	private int optionsOnlineFlag;         
	private String counterpartyFlag;        
	private int businessUnit;        
	private String partyTypeDesc;
        private String language;
	private String businessUnitDesc;        
        
        
        /** Getter for property businessUnit  .
         * @return Value of property businessUnit.
         */
        public int getBusinessUnit() {
                return businessUnit;
        }
        
        /** setter for property fxSettlement.
         * @param fxSettlement_ takes a boolean*/
        public void setFxSettlement(boolean fxSettlement_){
          this.fxSettlement_ = fxSettlement_;
        }   
        
        /** getter for property fxSettlement.
         * @return Value of property fxSettlement.
         */
        public boolean isFxSettlement() {
                return this.fxSettlement_;
        }
        

        
        /** Setter for property businessUnit.
         * @param businessUnit New value of property businessUnit. */
        public void setBusinessUnit(int businessUnit) {
                this.businessUnit = businessUnit;
        }

        /** Getter for property countryName.
         * @return Value of property countryName.
         */
        public String getCountryName() {
                return countryName;
        }
        
        /** Setter for property countryName.
         * @param countryName New value of property countryName.
         */
        public void setCountryName(String countryName) {
                // A value spelled "null" in any case becomes "", so the getter never returns that
                // word. A real null passes through unchanged. countryName is not part of the
                // pending string.
                if (countryName != null && countryName.equalsIgnoreCase("null")){
                                countryName = "";
                            }
                this.countryName = countryName;
        }
        
        /** getter for lvName
         * 
         * @return legalVehicleName
         */

        
        public String getLegalVehicleName(){
		return this.legalVehicleName;
	};

        /** Setter for property lvName.
         * @param legalVehicleName New value of property LvName.
         */
        public void setLegalVehicleName(String legalVehicleName){
            // Same "null" to "" rule. legalVehicleName is not part of the pending string.
            if (legalVehicleName != null && legalVehicleName.equalsIgnoreCase("null")){
                            legalVehicleName = "";
                        }
		this.legalVehicleName = legalVehicleName;
	};

        /** Getter for property b2bPortfolioKey.
         * @return Value of property b2bPortfolioKey.
         */
        public long getB2bPortfolioKey() {
                return b2bPortfolioKey;
        }    

      /** Setter for property b2bPortfolioKey.
         * @param portfolioKey New value of property b2bPortfolioKey.
         */
        public void setB2bPortfolioKey(long portfolioKey) {
                b2bPortfolioKey = portfolioKey;
        }
        
        /** Getter for property cosmosId.
         * @return Value of property cosmosId.
         */
        public long getCosmosId() {
            return cosmosId_;
        }
        
        /** Setter for property cosmosId.
         * @param cosmosId New value of property cosmosId.
         */
        public void setCosmosId(long cosmosId) {
            cosmosId_ = cosmosId;
        }

        /** Getter for property gFCId.
         * @return Value of property gFCId.
         */
        public long getGFCId() {
            return gFCId_;
        }
        
        /** Setter for property gFCId.
         * @param gFCId New value of property gFCId.
         */
        public void setGFCId(long gFCId) {
            gFCId_ = gFCId;
        }

        public int getLegalVehicleId(){
		return legalVehicleId_;
	}

        public void setLegalVehicleId(int legalVehicleId_){
		this.legalVehicleId_ = legalVehicleId_;
	}

	public String getB2bPortfolioName() {
                return b2bPortfolioName_;
        }
    
        public void setB2bPortfolioName(String b2bPortfolioName) {
                // Same "null" to "" rule. Neither toPending nor fromPending carries this field.
                if (b2bPortfolioName != null && b2bPortfolioName.equalsIgnoreCase("null")){
                                b2bPortfolioName = "";
                            }
                b2bPortfolioName_ = b2bPortfolioName;
	}

        /**
    * Getter for property counterpartyName.
    *
    * @return Value of property counterpartyName.
    */
        public String getCounterpartyName() {
                return counterpartyName_;
        }

    /**
    * Setter for property counterpartyName.
    *
    * @param counterpartyName on new value for counterpartyName.
    */
        public void setCounterpartyName(String counterpartyName) {
                // Same "null" to "" rule. counterpartyName is also left out of the pending string.
                if (counterpartyName != null && counterpartyName.equalsIgnoreCase("null")){
                                counterpartyName = "";
                            }
                counterpartyName_ = counterpartyName;
	}



	/** Getter for property activeFlag.
	* @return Value of property activeFlag.
	*/

	public boolean getActiveFlag(){
		return this.activeFlag;
	}

	/** Setter for property activeFlag.
	* @param activeFlag New value of property activeFlag.
	*/

	public void setActiveFlag(boolean activeFlag){
		this.activeFlag = activeFlag;
	}

	/** Getter for property addressLine1.
	* @return Value of property addressLine1.
	*/

	public String getAddressLine1(){
		return addressLine1;
	}

	/** Setter for property addressLine1.
	* @param addrLine1 New value of property addressLine1.
	*/

	public void setAddressLine1(String addrLine1){
		// Same "null" to "" rule. All six address lines travel in the pending string.
		if (addrLine1 != null && addrLine1.equalsIgnoreCase("null")){
                                addrLine1 = "";
                            }
		addressLine1 = addrLine1;
	}

	/** Getter for property addressLine2.
	* @return Value of property addressLine2.
	*/

	public String getAddressLine2(){
		return addressLine2;
	}

	/** Setter for property addressLine2.
	* @param addrLine2 New value of property addressLine2.
	*/

	public void setAddressLine2(String addrLine2){
		// Same "null" to "" rule as addressLine1.
		if (addrLine2 != null && addrLine2.equalsIgnoreCase("null")){
                                addrLine2 = "";
                            }
		addressLine2 = addrLine2;
	}

	/** Getter for property addressLine3.
	* @return Value of property addressLine3.
	*/

	public String getAddressLine3(){
		return addressLine3;
	}

	/** Setter for property addressLine3.
	* @param addrLine3 New value of property addressLine3.
	*/

	public void setAddressLine3(String addrLine3){
                // Same "null" to "" rule as addressLine1.
                if (addrLine3 != null && addrLine3.equalsIgnoreCase("null")){
                                addrLine3 = "";
                            }
		addressLine3 = addrLine3;
	}

	/** Getter for property addressLine4.
	* @return Value of property addressLine4.
	*/

	public String getAddressLine4(){
		return addressLine4;
	}

        /** Setter for property addressLine4.
         * @param addressLine4 New value of property addressLine4.
         */

        public void setAddressLine4(String addressLine4){
                // Same "null" to "" rule as addressLine1.
                if (addressLine4 != null && addressLine4.equalsIgnoreCase("null")){
                                addressLine4 = "";
                            }
                this.addressLine4 = addressLine4;
        }

        /** Getter for property addressLine5.
	* @return Value of property addressLine5.
	*/

	public String getAddressLine5(){
		return addressLine5;
	}

        /** Setter for property addressLine5.
         * @param addressLine5 New value of property addressLine5.
         */

        public void setAddressLine5(String addressLine5){
                // Same "null" to "" rule as addressLine1.
                if (addressLine5 != null && addressLine5.equalsIgnoreCase("null")){
                                addressLine5 = "";
                            }
                this.addressLine5 = addressLine5;
        }
        
        /** Getter for property addressLine6.
	* @return Value of property addressLine6.
	*/

	public String getAddressLine6(){
		return addressLine6;
	}

        /** Setter for property addressLine6.
         * @param addressLine6 New value of property addressLine6.
         */

        public void setAddressLine6(String addressLine6){
                // Same "null" to "" rule as addressLine1.
                if (addressLine6 != null && addressLine6.equalsIgnoreCase("null")){
                                addressLine6 = "";
                            }
                this.addressLine6 = addressLine6;
        }                

         
    /**
      * Getter for property auditKey.
      *
      * @return the value for property auditKey.
      */
        public long getAuditKey() {
            return auditKey;
        }

     /**
      * Setter for property auditKey.
      *
      * @param auditKey takes new of property auditKey.
      */
        public void setAuditKey(long auditKey){
            this.auditKey = auditKey;
        }
        
	/** Getter for property contactName.
	* @return Value of property contactName.
	*/

	public String getContactName(){
		return contactName;
	}

   /** Setter for property contactName.
    * @param val String value of property contactName
    */

   public void setContactName(String val){
              // Same "null" to "" rule as the other String setters.
              if (val != null && val.equalsIgnoreCase("null")){
                                val = "";
                            }
		this.contactName = val;
    }        

	/** Getter for property contactPhone.
	* @return Value of property contactPhone.
	*/

	public String getContactPhone(){
		return contactPhone;
	}

    /** Setter for property contactPhone.
     * @param val String value of property contactPhone
     */

    public void setContactPhone(String val){
                // Same "null" to "" rule as the other String setters.
                if (val != null && val.equalsIgnoreCase("null")){
                                val = "";
                            }
		this.contactPhone = val;
    }




	/** Getter for property contactFax.
	* @return Value of property contactFax.
	*/

	public String getContactFax(){
		return contactFax;
	}

    /** Setter for property contactFax.
     * @param val String property contactFax.
     */

    public void setContactFax(String val){
                // Same "null" to "" rule as the other String setters.
                if (val != null && val.equalsIgnoreCase("null")){
                                val = "";
                            }
		this.contactFax = val;
    }


	/** Getter for property contraType.
	* @return Value of property contraType.
	*/

	public int getContraType(){
		return contraType;
	}

	/** Setter for property contraType.
	* @param contraType New value of property contraType.
	*/

	public void setContraType(int contraType){
		this.contraType = contraType;
	}


	/** Getter for property counterpartyKey.
	* @return Value of property counterpartyKey.
	*/

	public long getCounterparty_key(){
		// The counterparty key is held in the field key. It is not part of the pending string, so
		// fromPending leaves it as it was.
		return this.key;
	}

	/** Setter for property counterpartyKey.
	* @param counterparty_key New value of property counterpartyKey.
	*/

	public void setCounterparty_key(long counterparty_key){
		this.key = counterparty_key;
	}


	/** Getter for property lastModified.
	* @return Value of property lastModified.
	*/

	public Date getModTime(){
		return lastModified;
	}

	/** Setter for property lastModified.
	* @param modTime New value of property modTime.
	*/

	public void setModTime(Date modTime){
		this.lastModified = modTime;
	}


	/** Getter for property noSpread.
	* @return Value of property noSpread.
	*/

	public long getNoSpread(){
		return noSpread;
	}

	/** Setter for property noSpread.
	* @param noSpread New value of property noSpread.
	*/

	public void setNoSpread(long noSpread){
		this.noSpread = noSpread;
	}

         /** Getter for property mnemonic.
         * @return Value of property mnemonic.
         */
        public String getMnemonic() {
                return mnemonic;
        }
        
        /** Setter for property mnemonic.
         * @param mnemonic New value of property mnemonic.
         */
        public void setMnemonic(String mnemonic) {
                // Unlike the other String setters, this stores the text "null" as given.
                this.mnemonic = mnemonic;
        }
        

        /** Getter for property autoUpdate.
         * @return Value of property autoUpdate.
         */
        public int getAutoUpdate() {
                return autoUpdate;
        }
        
        /** Setter for property autoUpdate.
         * @param autoUpdate New value of property autoUpdate.
         */
        public void setAutoUpdate(int autoUpdate) {
                this.autoUpdate = autoUpdate;
        }
        

        /** Getter for property confirmationLanguage.
         * @return Value of property confirmationLanguage.
         */
        public long getConfirmationLanguage() {
                return confirmationLanguage;
        }
        
        /** Setter for property confirmationLanguage.
         * @param confirmationLanguage New value of property confirmationLanguage.
         */
        public void setConfirmationLanguage(long confirmationLanguage) {
                this.confirmationLanguage = confirmationLanguage;
        }
        

        /** Getter for property confirmationMethod.
         * @return Value of property confirmationMethod.
         */
        public String getConfirmationMethod() {
                return confirmationMethod;
        }
        
        /** Setter for property confirmationMethod.
         * @param confirmationMethod New value of property confirmationMethod.
         */
        public void setConfirmationMethod(String confirmationMethod) {
                // Same "null" to "" rule as the other String setters.
                if (confirmationMethod != null && confirmationMethod.equalsIgnoreCase("null")){
                                confirmationMethod = "";
                            }
                this.confirmationMethod = confirmationMethod;
        }
        

        /** Getter for property counterpartyFlag.
         * @return Value of property counterpartyFlag.
         */
        public String getCounterpartyFlag() {
                return counterpartyFlag;
        }
        
        /** Setter for property counterpartyFlag.
         * @param counterpartyFlag New value of property counterpartyFlag.
         */
        public void setCounterpartyFlag(String counterpartyFlag) {
                // Same "null" to "" rule. counterpartyFlag is not part of the pending string.
                if (counterpartyFlag != null && counterpartyFlag.equalsIgnoreCase("null")){
                                counterpartyFlag = "";
                            }
                this.counterpartyFlag = counterpartyFlag;
        }
        

        /** Getter for property customerAccount.
         * @return Value of property customerAccount.
         */
        public String getCustomerAccount() {
                return customerAccount;
        }
        
        /** Setter for property customerAccount.
         * @param customerAccount New value of property customerAccount.
         */
        public void setCustomerAccount(String customerAccount) {
                // Same "null" to "" rule. customerAccount is the last entry in the pending string.
                if (customerAccount != null && customerAccount.equalsIgnoreCase("null")){
                                customerAccount = "";
                            }
                this.customerAccount = customerAccount;
        }
        

        /** Getter for property fxNetFlag.
         * @return Value of property fxNetFlag.
         */
        public int getFxNetFlag() {
                return fxNetFlag;
        }
        
        /** Setter for property fxNetFlag.
         * @param fxNetFlag New value of property fxNetFlag.
         */
        public void setFxNetFlag(int fxNetFlag) {
                this.fxNetFlag = fxNetFlag;
        }
        

        /** Getter for property gcn.
         * @return Value of property gcn.
         */
        public String getGcn() {
                return gcn;
        }
        
        /** Setter for property gcn.
         * @param gcn New value of property gcn.
         */
        public void setGcn(String gcn) {
                // Same "null" to "" rule as the other String setters.
                if (gcn != null && gcn.equalsIgnoreCase("null")){
                                gcn = "";
                            }
                this.gcn = gcn;
        }
        

        /** Getter for property optionLiquidationFlag.
         * @return Value of property optionLiquidationFlag.
         */
        public int getOptionLiquidationFlag() {
                return optionLiquidationFlag;
        }
        
        /** Setter for property optionLiquidationFlag.
         * @param optionLiquidationFlag New value of property optionLiquidationFlag.
         */
        public void setOptionLiquidationFlag(int optionLiquidationFlag) {
                this.optionLiquidationFlag = optionLiquidationFlag;
        }
        

        /** Getter for property optionsOnlineFlag.
         * @return Value of property optionsOnlineFlag.
         */
        public int getOptionsOnlineFlag() {
                return optionsOnlineFlag;
        }
        
        /** Setter for property optionsOnlineFlag.
         * @param optionsOnlineFlag New value of property optionsOnlineFlag.
         */
        public void setOptionsOnlineFlag(int optionsOnlineFlag) {
                this.optionsOnlineFlag = optionsOnlineFlag;
        }
        

        /** Getter for property premiumNetFlag.
         * @return Value of property premiumNetFlag.
         */
        public int getPremiumNetFlag() {
                return premiumNetFlag;
        }
        
        /** Setter for property premiumNetFlag.
         * @param premiumNetFlag New value of property premiumNetFlag.
         */
        public void setPremiumNetFlag(int premiumNetFlag) {
                this.premiumNetFlag = premiumNetFlag;
        }
        

        /** Getter for property reuterCode.
         * @return Value of property reuterCode.
         */
        public String getReuterCode() {
                return reuterCode;
        }
        

        /** Setter for property reuterCode.
         * @param reuterCode New value of property reuterCode.
         */
        public void setReuterCode(String reuterCode) {
                // Same "null" to "" rule as the other String setters.
                if (reuterCode != null && reuterCode.equalsIgnoreCase("null")){
                                reuterCode = "";
                            }
                this.reuterCode = reuterCode;
        }
        

        /** Getter for property swiftCode.
         * @return Value of property swiftCode.
         */
        public String getSwiftCode() {
                return swiftCode;
        }
        
        /** Setter for property swiftCode.
         * @param swiftCode New value of property swiftCode.
         */
        public void setSwiftCode(String swiftCode) {
                // Same "null" to "" rule as the other String setters.
                if (swiftCode != null && swiftCode.equalsIgnoreCase("null")){
                                swiftCode = "";
                            }
                this.swiftCode = swiftCode;
        }
        

        /** Getter for property telexAddress.
         * @return Value of property telexAddress.
         */
        public String getTelexAddress() {
                return telexAddress;
        }
        
        /** Setter for property telexAddress.
         * @param telexAddress New value of property telexAddress.
         */
        public void setTelexAddress(String telexAddress) {
                // Same "null" to "" rule as the other String setters.
                if (telexAddress != null && telexAddress.equalsIgnoreCase("null")){
                                telexAddress = "";
                            }
                this.telexAddress = telexAddress;
        }
        

       /** Getter for property contraName.
        * @return Value of property contraName.
        */
        public String getContraName() {
                return contraName;
        }
        
       /** Setter for property contraName.
        * @param contraName New value of property contraName.
        */
        public void setContraName(String contraName) {
                // Same "null" to "" rule as the other String setters.
                if (contraName != null && contraName.equalsIgnoreCase("null")){
                                contraName = "";
                            }
                this.contraName = contraName;
        }
        

        /** Getter for property countryKey.
         * @return Value of property countryKey.
         */
        public long getCountryKey() {
                return countryKey;
        }
        
        /** Setter for property countryKey.
         * @param countryKey New value of property countryKey.
         */
        public void setCountryKey(long countryKey) {
                this.countryKey = countryKey;
        }
        

        /** Getter for property partyTypeKey.
         * @return Value of property partyTypeKey.
         */
        public long getPartyTypeKey() {
                return partyTypeKey;
        }
        
        /** Setter for property partyTypeKey.
         * @param partyTypeKey New value of property partyTypeKey.
         */
        public void setPartyTypeKey(long partyTypeKey) {
                this.partyTypeKey = partyTypeKey;
        }
        

        /** Getter for property gecosCustomer.
         * @return Value of property gecosCustomer.
         */
        public int getGecosCustomer() {
                return gecosCustomer;
        }
        
        /** Setter for property gecosCustomer.
         * @param gecosNumber New value of property gecosCustomer.
         */
        public void setGecosCustomer(int gecosNumber) {
                this.gecosCustomer = gecosNumber;
        }
        /**
         * @param partyTypeDesc is the new partyTypeDesc
         */
        public void setPartyTypeDesc(String partyTypeDesc) {
            // Same "null" to "" rule. partyTypeDesc is not part of the pending string.
            if (partyTypeDesc != null && partyTypeDesc.equalsIgnoreCase("null")){
                            partyTypeDesc = "";
                        }
            this.partyTypeDesc = partyTypeDesc;
        }

        /**
         * @return Returns the partyTypeDesc.
         */
        public String getPartyTypeDesc() {
            return partyTypeDesc;
        }

        /**
         * @return Returns the Language.
         */
        public String getLanguage() {                
            return language;
        }
        /**
        * @param language is the new language 
        */
        public void setLanguage(String language) {
            // Same "null" to "" rule. language is not part of the pending string.
            if (language != null && language.equalsIgnoreCase("null")){
                            language = "";
                        }
                            this.language = language;
        }
        
        /**
         * @return Returns the businessUnitDesc.
         */
        public String getBusinessUnitDesc() {
            return businessUnitDesc;
        }
        /**
        * @param businessUnitDesc is the new businessUnitDesc
        */
        public void setBusinessUnitDesc(String businessUnitDesc) {
            // Same "null" to "" rule. businessUnitDesc is not part of the pending string.
            if (businessUnitDesc != null && businessUnitDesc.equalsIgnoreCase("null")){
                            businessUnitDesc = "";
                        }
                            this.businessUnitDesc = businessUnitDesc;
        }
        

        /**
         * @param pending is the string that holds data for a pending message
         */
        public void fromPending(String pending) {
          // Reads back what toPending wrote, one object at a time and in the same order. Any field
          // added or removed must change in both methods at the same position, or every later
          // field is read into the wrong place.
          try {
        	  // ISO-8859-1 maps each byte 0 to 255 to exactly one char and back. That is why the
        	  // binary stream written by toPending survives the trip through a String; another
        	  // charset would change the bytes.
        	  byte[] barray = pending.getBytes("ISO-8859-1");
        	  ByteArrayInputStream in = new ByteArrayInputStream(barray);
            ObjectInputStream os = new ObjectInputStream(in);
            this.mnemonic = (String)os.readObject();
            // toPending writes ints as decimal text. A non-numeric value throws
            // NumberFormatException, which ends the read at the outer catch.
            this.legalVehicleId_ = Integer.parseInt((String)os.readObject());
            this.contraName = (String)os.readObject();
            this.contraType = Integer.parseInt((String)os.readObject());
            this.addressLine1 = (String)os.readObject();
            this.addressLine2 = (String)os.readObject();
            this.addressLine3 = (String)os.readObject();
            this.addressLine4 = (String)os.readObject();
            this.addressLine5 = (String)os.readObject();
            this.addressLine6 = (String)os.readObject();
            this.contactName = (String)os.readObject();
            this.contactPhone = (String)os.readObject();
            this.contactFax = (String)os.readObject();
            String tmpCosmosId = (String)os.readObject();
            // For this field, noSpread and gFCId, both a null entry and the text "null" give 0.
            // The inner catch covers only null; a non-numeric value still reaches the outer catch.
            try{
              if(!tmpCosmosId.equalsIgnoreCase("null")){
                this.cosmosId_ = Long.parseLong(tmpCosmosId);
              }else{
                this.cosmosId_ = 0;                
              }
              
            }catch (NullPointerException npe){
              this.cosmosId_ = 0;              
            }
              String tmpFxSettlement = (String)os.readObject();
              // A missing value, or any value other than "true" (case and surrounding spaces
              // ignored), gives false.
              if (tmpFxSettlement != null){
                tmpFxSettlement = tmpFxSettlement.trim();
              }else{
                tmpFxSettlement = "false";                
              }              
              if(tmpFxSettlement.equalsIgnoreCase("true")){
                this.fxSettlement_ = true;
              }else{
                this.fxSettlement_ = false;                
              }              

            String tmpNoSpread = (String)os.readObject();
            
            try{  
              if(!tmpNoSpread.equalsIgnoreCase("null")){
                this.noSpread = Long.parseLong(tmpNoSpread);
              }else{
                this.noSpread = 0;
              }                        
            }catch (NullPointerException npe){
              this.noSpread = 0;              
            }  
            String tmpPartyTypeKey = (String)os.readObject();
            // Unlike cosmosId, a null entry here throws NullPointerException into the outer catch
            // and ends the read. Only the text "null" gives 0.
            if (!tmpPartyTypeKey.equalsIgnoreCase("null")) {
              this.partyTypeKey = Long.parseLong(tmpPartyTypeKey);
            } else {
              this.partyTypeKey = 0;
            }
            String tmpCountryKey = (String)os.readObject();
            if (!tmpCountryKey.equalsIgnoreCase("null")) {
              this.countryKey = Long.parseLong(tmpCountryKey);
            } else {
              this.countryKey = 0;
            }  
            String tempB2bPortfolioKey = (String)os.readObject();
            if (!tempB2bPortfolioKey.equalsIgnoreCase("null")) {
              this.b2bPortfolioKey = Long.parseLong(tempB2bPortfolioKey);
            } else {
              this.b2bPortfolioKey = 0;
            }              
            String tmpGFCId = (String)os.readObject();
            try{  
              if(!tmpGFCId.equalsIgnoreCase("null")){
                this.gFCId_ = Long.parseLong(tmpGFCId);
              }else{
                this.gFCId_ = 0;
              }                        
            }catch (NullPointerException npe){
              this.gFCId_ = 0;              
            }              
            String tempGecosCustomer = (String)os.readObject();
            if (!tempGecosCustomer.equalsIgnoreCase("null")) {
              // Parsed as int, so a value outside the int range throws and ends the read.
              this.gecosCustomer = Integer.parseInt(tempGecosCustomer);
            } else {
              this.gecosCustomer = 0;
            }               
            this.swiftCode = (String)os.readObject();
            this.telexAddress = (String)os.readObject();
            this.gcn = (String)os.readObject();
            this.confirmationMethod = (String)os.readObject();
            String tempConfirmationLanguage = (String)os.readObject();
            if (!tempConfirmationLanguage.equalsIgnoreCase("null")) {
              this.confirmationLanguage = Long.parseLong(tempConfirmationLanguage);
            } else {
              this.confirmationLanguage = 0;
            }              
            String tempOptionLiquidationFlag = (String)os.readObject();
            if (!tempOptionLiquidationFlag.equalsIgnoreCase("null")) {
              this.optionLiquidationFlag = Integer.parseInt(tempOptionLiquidationFlag);
            } else {
              this.optionLiquidationFlag = 0;
            } 
            String tempFxNetFlag = (String)os.readObject();
            if (!tempFxNetFlag.equalsIgnoreCase("null")) {
              this.fxNetFlag = Integer.parseInt(tempFxNetFlag);
            } else {
              this.fxNetFlag = 0;
            }
            String tempPremiumNetFlag = (String)os.readObject();
            if (!tempPremiumNetFlag.equalsIgnoreCase("null")) {
              this.premiumNetFlag = Integer.parseInt(tempPremiumNetFlag);
            } else {
              this.premiumNetFlag = 0;
            }
            this.reuterCode = (String)os.readObject();
            String tempBusinessUnit = (String)os.readObject();
            if (!tempBusinessUnit.equalsIgnoreCase("null")) {
              this.businessUnit = Integer.parseInt(tempBusinessUnit);
            } else {
              this.businessUnit = 0;
            }
            String tempOptionsOnlineFlag = (String)os.readObject();
            if (!tempOptionsOnlineFlag.equalsIgnoreCase("null")) {
              this.optionsOnlineFlag = Integer.parseInt(tempOptionsOnlineFlag);
            } else {
              this.optionsOnlineFlag = 0;
            }
            
            // A stream that ends before this final entry keeps every field read so far and leaves
            // customerAccount unchanged.
            try{  
              this.customerAccount = (String)os.readObject();
            }catch (EOFException e){
              e.printStackTrace();
            }

         }catch (IOException e) {
            // Errors are printed and swallowed, and the method returns normally. Fields read
            // before the failure hold their new values; the rest keep their old ones. key,
            // legalVehicleName, b2bPortfolioName, counterpartyName, activeFlag, lastModified,
            // auditKey, autoUpdate, countryName, partyTypeDesc, language, businessUnitDesc and
            // counterpartyFlag are never touched.
            e.printStackTrace();
          } catch (ClassNotFoundException cnfe){
            cnfe.printStackTrace();
          } catch (Exception e) {
          e.printStackTrace();
        }
       }

	/**
	 *  returns a string of the serialized counterparty values, intended for
	 *  the pending datastore.
	 *  @return string of serialized values
	 */
 public String toPending() {
   // Stays null if writing fails, so callers can receive null.
   String retval = null;
    try {
      // 200 is only the starting buffer size; the buffer grows as needed.
      ByteArrayOutputStream out = new ByteArrayOutputStream(200);
      ObjectOutputStream os = new ObjectOutputStream(out);
      // The order here is the read order in fromPending. String fields are written as they are, so
      // a null comes back as null. Numeric fields always go out as digits.
      os.writeObject(this.mnemonic);
      os.writeObject(new Integer(this.legalVehicleId_).toString());
      os.writeObject(this.contraName);
      os.writeObject(new Integer(this.contraType).toString());
      os.writeObject(this.addressLine1);
      os.writeObject(this.addressLine2);
      os.writeObject(this.addressLine3);
      os.writeObject(this.addressLine4);
      os.writeObject(this.addressLine5);
      os.writeObject(this.addressLine6);
      os.writeObject(this.contactName);
      os.writeObject(this.contactPhone);
      os.writeObject(this.contactFax);
      // Written as decimal text so fromPending can parse it back with Long.parseLong.
      os.writeObject(String.valueOf(this.cosmosId_));
      // Always "true" or "false", which fromPending reads back exactly.
      if(this.fxSettlement_){
        os.writeObject(new String("true"));              
      }else{
        os.writeObject(new String("false"));              
      }
      os.writeObject(String.valueOf(this.noSpread));
      os.writeObject(String.valueOf(this.partyTypeKey));
      os.writeObject(String.valueOf(this.countryKey));
      os.writeObject(String.valueOf(this.b2bPortfolioKey));
      os.writeObject(String.valueOf(this.gFCId_));
      // Goes through the getter, which returns the same field value.
      os.writeObject(new Integer(this.getGecosCustomer()).toString());
      os.writeObject(this.swiftCode);
      os.writeObject(this.telexAddress);
      os.writeObject(this.gcn);
      os.writeObject(this.confirmationMethod);
      os.writeObject(String.valueOf(this.confirmationLanguage));
      os.writeObject(new Integer(this.optionLiquidationFlag).toString());
      os.writeObject(new Integer(this.fxNetFlag).toString());
      os.writeObject(new Integer(this.premiumNetFlag).toString());
      os.writeObject(this.reuterCode);
      os.writeObject(new Integer(this.businessUnit).toString());
      os.writeObject(new Integer(this.optionsOnlineFlag).toString());
      os.writeObject(this.customerAccount);
      // Closing flushes the stream's buffered data into out. Converting out before this point
      // would drop the tail.
      os.close();
      // Same charset fromPending uses, so the bytes convert back exactly.
      retval = out.toString("ISO-8859-1");
    } catch (IOException e) {
      e.printStackTrace();
    }
    return retval;
}

 public String toString() {
    // Uses the platform line separator, so the text differs between platforms.
    String newLine = System.getProperty( "line.separator" );
    StringBuffer string = new StringBuffer();

    string.append( "CounterParty" ).append( newLine );
    string.append( "Key: " + this.key ).append(newLine);
    string.append( "mnemonic: " + this.mnemonic ).append(newLine);         
    string.append( "contraName: " + this.getContraName() ).append(newLine);
    string.append( "LvId: " + this.legalVehicleId_ ).append(newLine);
    string.append( "LvName: " + this.legalVehicleName ).append(newLine);     
    string.append( "cosmosId: " + this.cosmosId_ ).append(newLine);  
    string.append( "gFCId: " + this.gFCId_ ).append(newLine); 
    string.append( "fxSettlement: " + this.fxSettlement_ ).append(newLine); 
    string.append( "b2bPortfolioKey: " + this.b2bPortfolioKey ).append(newLine);
    string.append( "b2bPortfolioName: " + this.b2bPortfolioName_ ).append(newLine);
    string.append( "addrLine1: " + this.getAddressLine1() ).append(newLine);
    string.append( "addrLine2: " + this.getAddressLine2() ).append(newLine);
    string.append( "addrLine3: " + this.getAddressLine3() ).append(newLine);
    string.append( "addrLine4: " + this.getAddressLine4() ).append(newLine);
    string.append( "addrLine5: " + this.getAddressLine5() ).append(newLine);
    string.append( "addrLine6: " + this.getAddressLine6() ).append(newLine);
    string.append( "contactName: " + this.getContactName() ).append(newLine);
    string.append( "contactPhone: " + this.getContactPhone() ).append(newLine);
    string.append( "contactFax: " + this.getContactFax() ).append(newLine);
    string.append( "activeFlag: " + this.getActiveFlag() ).append(newLine);
    string.append( "lastModified: " + this.getModTime() ).append(newLine);
    string.append( "noSpread: " + this.getNoSpread() ).append(newLine);
    string.append( "contraType: " + this.getContraType() ).append(newLine);
    string.append( "partyTypeKey: " + this.getPartyTypeKey() ).append(newLine);
    string.append( "partyTypeDesc: " + this.getPartyTypeDesc() ).append(newLine);
    string.append( "countryKey: " + this.getCountryKey() ).append(newLine);
    string.append( "countryName: " + this.getCountryName() ).append(newLine);
    string.append( "gecosCustomer: " + this.getGecosCustomer() ).append(newLine);
    string.append( "swiftCode: " + this.getSwiftCode() ).append(newLine);
    string.append( "telexAddress: " + this.getTelexAddress() ).append(newLine);
    string.append( "gcn: " + this.getGcn() ).append(newLine);
    string.append( "confirmationMethod: " + this.getConfirmationMethod() ).append(newLine);
    string.append( "confirmationLanguage: " + this.getConfirmationLanguage() ).append(newLine);    
    string.append( "Language: " + this.getLanguage() ).append(newLine);    
    string.append( "optionLiquidationFlag: " + this.getOptionLiquidationFlag() ).append(newLine);
    string.append( "fxNetFlag: " + this.getFxNetFlag() ).append(newLine);
    string.append( "premiumNetFlag: " + this.getPremiumNetFlag() ).append(newLine);
    string.append( "reuterCode: " + this.getReuterCode() ).append(newLine);
    string.append( "customerAccount: " + this.getCustomerAccount() ).append(newLine);
    string.append( "autoUpdate: " + this.getAutoUpdate() ).append(newLine);
    string.append( "optionsOnlineFlag: " + this.getOptionsOnlineFlag() ).append(newLine);
    string.append( "businessUnit: " + this.getBusinessUnit() ).append(newLine);                 
    string.append( "businessUnitDesc: " + this.getBusinessUnitDesc() ).append(newLine);                 
    
    return string.toString();
  }


}
