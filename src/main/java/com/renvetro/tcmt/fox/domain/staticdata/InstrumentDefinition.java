/*
 * Describes an instrument: its code, description, call/put type, nominal currency type and
 * behaviour. It also says which named attributes it has, their types, and whether each is
 * mandatory, optional or read-only.
 */
package com.renvetro.tcmt.fox.domain.staticdata;

import java.util.Collection;

public interface InstrumentDefinition
{
    String getCode();

    String getDescription();

    CallPutType getCallPut();

    BaseTermType getNominalCcyType();

    InstrumentBehaviour getBehaviour();

    boolean isAttributeMandatory(String attributeName);

    boolean isAttributeOptional(String attributeName);

    boolean isAttributeReadOnly(String attributeName);

    boolean isAttribute(String attributeName);

    Class getAttributeType(String attributeName);

    Collection getAttributes();
}
