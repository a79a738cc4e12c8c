/*
 * Holds a class batch ID and name as strings, filled through setters after the default constructor
 * and read back through the matching getters; both are null until set.
 */
package com.lorsalix.sainikpublicschoolb.modal;

public class ModalSpinnerClasss {

    String ClassBatchMasterID;
   String  classBatchName;

    public String getClassBatchMasterID() {
        return ClassBatchMasterID;
    }

    public void setClassBatchMasterID(String classBatchMasterID) {
        ClassBatchMasterID = classBatchMasterID;
    }

    public String getClassBatchName() {
        return classBatchName;
    }

    public void setClassBatchName(String classBatchName) {
        this.classBatchName = classBatchName;
    }

}
