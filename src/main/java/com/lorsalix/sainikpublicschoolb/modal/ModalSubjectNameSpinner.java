/*
 * Pairs a subject ID with its subject name. It has only the implicit no-argument constructor, so
 * both fields start null until their setters are called.
 */
package com.lorsalix.sainikpublicschoolb.modal;

public class ModalSubjectNameSpinner {
    String SubjectID;
    String SubjectName;

    public String getSubjectID() {
        return SubjectID;
    }

    public void setSubjectID(String subjectID) {
        SubjectID = subjectID;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }
}
