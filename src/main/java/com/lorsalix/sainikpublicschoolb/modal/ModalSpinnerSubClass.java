/*
 * Holds a section ID and a subclass name as strings; with only the default constructor, both stay
 * null until their setters are called.
 */
package com.lorsalix.sainikpublicschoolb.modal;

public class ModalSpinnerSubClass {

    String  SectionMasterID;
    String SubclassName;

    public String getSectionMasterID() {
        return SectionMasterID;
    }

    public void setSectionMasterID(String sectionMasterID) {
        SectionMasterID = sectionMasterID;
    }

    public String getSubclassName() {
        return SubclassName;
    }

    public void setSubclassName(String subclassName) {
        SubclassName = subclassName;
    }

}
