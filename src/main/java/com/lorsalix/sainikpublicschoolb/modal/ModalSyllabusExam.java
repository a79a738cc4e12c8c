/*
 * Carries one exam syllabus entry as six strings. The constructor supplies all of them, and each
 * is exposed through a getter and setter.
 */
package com.lorsalix.sainikpublicschoolb.modal;

public class ModalSyllabusExam {
    String ChapterName;
    String ClassName;
    String ExamName;
    /**
     * The ID is kept as a String, so comparisons between two entries must use equals rather than
     * ==.
     */
    String ExamSyllabusId;
    String SubjectName;
    String Year;

    /**
     * Parameters are positional Strings in the same order as the fields, so a caller who swaps
     * ExamName and SubjectName gets no compile error. Every field is assigned here, so none is
     * null unless a null is passed in.
     */
    public ModalSyllabusExam(String ChapterName,String ClassName,String ExamName,String ExamSyllabusId,String SubjectName,String Year){
        this.ChapterName=ChapterName;
        this.ClassName=ClassName;
        this.ExamName=ExamName;
        this.ExamSyllabusId=ExamSyllabusId;
        this.SubjectName=SubjectName;
        this.Year=Year;
    }

    public String getExamName() {
        return ExamName;
    }

    public void setExamName(String examName) {
        ExamName = examName;
    }


    public String getChapterName() {
        return ChapterName;
    }

    public void setChapterName(String chapterName) {
        ChapterName = chapterName;
    }


    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }


    public String getExamSyllabusId() {
        return ExamSyllabusId;
    }

    public void setExamSyllabusId(String examSyllabusId) {
        ExamSyllabusId = examSyllabusId;
    }


    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }


    public String getYear() {
        return Year;
    }

    public void setYear(String year) {
        Year = year;
    }
}
