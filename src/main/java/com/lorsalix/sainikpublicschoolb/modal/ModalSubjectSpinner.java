/*
 * Holds a subject ID and a subject name string. Only the default constructor exists, so both start
 * null and are filled through the setters.
 */
package com.lorsalix.sainikpublicschoolb.modal;

public class ModalSubjectSpinner {
    String SubjectID;
    String  SubjectNameString;

    public String getSubjectID() {
        return SubjectID;
    }

    public void setSubjectID(String subjectID) {
        SubjectID = subjectID;
    }

    public String getSubjectNameString() {
        return SubjectNameString;
    }

    public void setSubjectNameString(String subjectNameString) {
        SubjectNameString = subjectNameString;
    }

}
