package com.cisco.cti.protocol;

import java.lang.reflect.Field;

/**
 * Number and label of an intercom speed dial.
 */
public final class LineIntercomSpeedDialInfo extends ProtocolElement
{
    public String number;      // Directory number of the target of the speed dial.
    public String label;       // The label assigned to the intercom speed dial button
    public UnicodeString unicodeLabel;  // The Unicode label


    /**
     * Left empty so a decoder can build the object and then fill the public fields.
     */
    public LineIntercomSpeedDialInfo()
    {
    }


    public LineIntercomSpeedDialInfo( String num, String lab, UnicodeString ulabel )
    {
        number = num;
        label = lab;
        unicodeLabel = ulabel;
    }


    //
    // Implements ProtocolElement.getSerializableFields().
    //
    final Field[] getSerializableFields()
    {
        return serializableFields;
    }


    /**
     * Number, label and Unicode label are the serialized content, taken by reflection.
     */
    private static final Field[] serializableFields = calculateSerializableFields( LineIntercomSpeedDialInfo.class );
}
