/*
 * Holds an exam ID and name as strings; with only the default constructor, both stay null until
 * their setters run.
 */
package com.lorsalix.sainikpublicschoolb.modal;

public class ModalExamNameSpinner {

    String ExamId,ExamName;


    public String getExamId() {
        return ExamId;
    }

    public void setExamId(String examId) {
        ExamId = examId;
    }

    public String getExamName() {
        return ExamName;
    }

    public void setExamName(String examName) {
        ExamName = examName;
    }
}
