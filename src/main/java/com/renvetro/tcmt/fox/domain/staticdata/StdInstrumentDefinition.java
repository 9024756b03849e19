/*
 * Holds the static definition of an instrument type: its code, description, call/put type, nominal
 * currency side, behaviour and the rules for its attributes. The constructor refuses a behaviour
 * whose code or call/put type differs from the definition's own, so the two agree once an object
 * exists. Each attribute question (mandatory, optional, read-only, exists, class, full list) goes
 * straight to the AttributeDefinitionMap given at construction.
 */
package com.renvetro.tcmt.fox.domain.staticdata;

import java.io.Serializable;
import java.util.Collection;

public class StdInstrumentDefinition implements InstrumentDefinition, Serializable
{
	static final long serialVersionUID = 7836032950227833905L;
    private String                      code_;
    private String                      description_;
    private CallPutType                 callPut_;
    private BaseTermType                nominalCcyType_;
    private InstrumentBehaviour         behaviour_;
    private AttributeDefinitionMap      attributes_;

    public StdInstrumentDefinition(String code, String description, CallPutType callPut, BaseTermType nominalCcyType, InstrumentBehaviour behaviour, AttributeDefinitionMap attributes)
    {
        // Both cross-checks run before any field is set. For example, code "A" with a behaviour
        // reporting "B" throws IllegalArgumentException. A null code, callPut or behaviour fails
        // here with NullPointerException.
        if (!code.equals(behaviour.getCode())) throw new IllegalArgumentException("Instrument code in definition (" + code + ") does not match that in the behaviour (" + behaviour.getCode() + " )");
        if (!callPut.equals(behaviour.getCallPut())) throw new IllegalArgumentException("CallPut code in definition (" + callPut + ") does not match that in the behaviour (" + behaviour.getCallPut() + " )");
        code_ = code;
        description_ = description;
        callPut_ = callPut;
        nominalCcyType_ = nominalCcyType;
        behaviour_ = behaviour;
        attributes_ = attributes;
    }

    public String getCode()
    {
        return code_;
    }
    
    public String getDescription()
    {
        return description_;
    }
    
    public CallPutType getCallPut()
    {
        return callPut_;
    }
    
    public BaseTermType getNominalCcyType()
    {
        return nominalCcyType_;
    }
    
    public InstrumentBehaviour getBehaviour()
    {
        return behaviour_;
    }

    public boolean isAttributeMandatory(String attributeName)
    {
        return attributes_.isMandatory(attributeName);
    }

    public boolean isAttributeOptional(String attributeName)
    {
        return attributes_.isOptional(attributeName);
    }

    public boolean isAttributeReadOnly(String attributeName)
    {
        return attributes_.isReadOnly(attributeName);
    }

    public boolean isAttribute(String attributeName)
    {
        return attributes_.exists(attributeName);
    }

    public Class getAttributeType(String attributeName)
    {
        return attributes_.getAttributeClass(attributeName);
    }

    public Collection getAttributes()
    {
        return attributes_.getAttributes();
    }



}
